/*
 * Names one activity to launch: a vendor label, a package name and an activity class.
 */
package net.bramevio.calendarwidget

data class Launchable(val vendor: String, val packageName: String, val className: String)
