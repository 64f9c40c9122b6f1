package net.bramevio.calendarwidget

import android.content.Context
import android.content.SharedPreferences

/**
 * ARGB int 0xFFFFFFFF, opaque white.
 */
const val DEFAULT_COLOR = -0x1
/**
 * This bare prefix doubles as the font-size key: "appwidget_12" holds widget 12's size, and
 * "appwidget_" alone holds the last size saved by any widget.
 */
private const val PREF_PREFIX_KEY = "appwidget_"
private const val PREF_PREFIX_DATE_KEY = "date_$PREF_PREFIX_KEY"
private const val PREF_PREFIX_TIME_KEY = "time_$PREF_PREFIX_KEY"
private const val PREF_PREFIX_AMPM_KEY = "ampm_$PREF_PREFIX_KEY"
private const val PREF_PREFIX_SECS_KEY = "secs_$PREF_PREFIX_KEY"
private const val PREF_PREFIX_COLOR_KEY = "color_$PREF_PREFIX_KEY"
private const val PREF_PREFIX_DAY_KEY = "day_$PREF_PREFIX_KEY"
private const val PREF_PREFIX_MONTH_KEY = "month_$PREF_PREFIX_KEY"
private const val PREF_PREFIX_LAUNCHCALENDAR_KEY = "launchcalendar_$PREF_PREFIX_KEY"

private const val PREFS_NAME = "net.bramevio.calendarwidget.CalendarWidget"

/**
 * Every save writes two keys: the per-widget one, and an unsuffixed one that newly added widgets
 * inherit as their default. A null size stores 24.
 */
fun saveFontSize(context: Context, appWidgetId: Int, fontSize: Float?) {
    // Mode 0 is MODE_PRIVATE. apply() updates memory at once and writes to disk in the background,
    // so a load right after sees the new value.
    val prefs = context.getSharedPreferences(PREFS_NAME, 0).edit()
    prefs.putFloat(PREF_PREFIX_KEY + appWidgetId, fontSize ?: 24.0f)
    prefs.putFloat(PREF_PREFIX_KEY, fontSize ?: 24.0f)
    prefs.apply()
}

fun loadFontSize(context: Context, appWidgetId: Int): Float {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0)
    // Lookup order is this widget's key, then the last value saved by any widget, then 24.
    return prefs.getFloat(PREF_PREFIX_KEY + appWidgetId, prefs.getFloat(PREF_PREFIX_KEY, 24.0f))
}

fun saveFontColor(context: Context, appWidgetId: Int, fontColor: Int?) {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0).edit()
    prefs.putInt(PREF_PREFIX_COLOR_KEY + appWidgetId, fontColor ?: DEFAULT_COLOR)
    prefs.putInt(PREF_PREFIX_COLOR_KEY, fontColor ?: DEFAULT_COLOR)
    prefs.apply()
}

fun loadFontColor(context: Context, appWidgetId: Int): Int {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0)
    return prefs.getInt(PREF_PREFIX_COLOR_KEY + appWidgetId, prefs.getInt(PREF_PREFIX_COLOR_KEY, DEFAULT_COLOR))
}

fun saveShowSeconds(context: Context, appWidgetId: Int, showSeconds: Boolean) {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0).edit()
    prefs.putBoolean(PREF_PREFIX_SECS_KEY + appWidgetId, showSeconds)
    prefs.putBoolean(PREF_PREFIX_SECS_KEY, showSeconds)
    prefs.apply()
}

fun loadShowSeconds(context: Context, appWidgetId: Int): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0)
    return prefs.getBoolean(PREF_PREFIX_SECS_KEY + appWidgetId, prefs.getBoolean(PREF_PREFIX_SECS_KEY, true))
}

fun saveShowDay(context: Context, appWidgetId: Int, showDate: Boolean) {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0).edit()
    prefs.putBoolean(PREF_PREFIX_DAY_KEY + appWidgetId, showDate)
    prefs.putBoolean(PREF_PREFIX_DAY_KEY, showDate)
    prefs.apply()
}

fun saveShowDate(context: Context, appWidgetId: Int, showDate: Boolean) {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0).edit()
    prefs.putBoolean(PREF_PREFIX_DATE_KEY + appWidgetId, showDate)
    prefs.putBoolean(PREF_PREFIX_DATE_KEY, showDate)
    prefs.apply()
}

fun saveShowMonth(context: Context, appWidgetId: Int, showDate: Boolean) {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0).edit()
    prefs.putBoolean(PREF_PREFIX_MONTH_KEY + appWidgetId, showDate)
    prefs.putBoolean(PREF_PREFIX_MONTH_KEY, showDate)
    prefs.apply()
}

fun loadShowDay(context: Context, appWidgetId: Int): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0)
    // With no day flag stored, neither per-widget nor shared, the day follows the date flag, which
    // itself defaults to true.
    return prefs.getBoolean(PREF_PREFIX_DAY_KEY + appWidgetId, prefs.getBoolean(PREF_PREFIX_DAY_KEY, loadShowDate(context, appWidgetId)))
}

fun loadShowDate(context: Context, appWidgetId: Int): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0)
    return prefs.getBoolean(PREF_PREFIX_DATE_KEY + appWidgetId, prefs.getBoolean(PREF_PREFIX_DATE_KEY, true))
}

fun loadShowMonth(context: Context, appWidgetId: Int): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0)
    // Same fallback as the day: an unset month flag mirrors the date flag.
    return prefs.getBoolean(PREF_PREFIX_MONTH_KEY + appWidgetId, prefs.getBoolean(PREF_PREFIX_MONTH_KEY, loadShowDate(context, appWidgetId)))
}

fun saveShowTime(context: Context, appWidgetId: Int, showTime: Boolean) {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0).edit()
    prefs.putBoolean(PREF_PREFIX_TIME_KEY + appWidgetId, showTime)
    prefs.putBoolean(PREF_PREFIX_TIME_KEY, showTime)
    prefs.apply()
}

fun loadShowTime(context: Context, appWidgetId: Int): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0)
    return prefs.getBoolean(PREF_PREFIX_TIME_KEY + appWidgetId, prefs.getBoolean(PREF_PREFIX_TIME_KEY, true))
}

fun saveShowAmPm(context: Context, appWidgetId: Int, showTime: Boolean) {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0).edit()
    prefs.putBoolean(PREF_PREFIX_AMPM_KEY + appWidgetId, showTime)
    prefs.putBoolean(PREF_PREFIX_AMPM_KEY, showTime)
    prefs.apply()
}

fun loadShowAmPm(context: Context, appWidgetId: Int): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0)
    return prefs.getBoolean(PREF_PREFIX_AMPM_KEY + appWidgetId, prefs.getBoolean(PREF_PREFIX_AMPM_KEY, true))
}

fun saveLaunchCalendar(context: Context, appWidgetId: Int, showTime: Boolean) {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0).edit()
    prefs.putBoolean(PREF_PREFIX_LAUNCHCALENDAR_KEY + appWidgetId, showTime)
    prefs.putBoolean(PREF_PREFIX_LAUNCHCALENDAR_KEY, showTime)
    prefs.apply()
}

fun loadLaunchCalendar(context: Context, appWidgetId: Int): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0)
    // Unlike the other flags this defaults to false, so taps open a clock app unless it is
    // enabled.
    return prefs.getBoolean(PREF_PREFIX_LAUNCHCALENDAR_KEY + appWidgetId, prefs.getBoolean(PREF_PREFIX_LAUNCHCALENDAR_KEY, false))
}

/**
 * Removes only the font-size entry for this widget; its color and display flags, and the shared
 * defaults, stay stored.
 */
fun deleteTitlePref(context: Context, appWidgetId: Int) {
    val prefs = context.getSharedPreferences(PREFS_NAME, 0).edit()
    prefs.remove(PREF_PREFIX_KEY + appWidgetId)
    prefs.apply()
}
