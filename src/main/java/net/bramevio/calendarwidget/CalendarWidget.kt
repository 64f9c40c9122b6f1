/*
 * Builds the home-screen widget's remote view from each widget's saved settings, then points its
 * background tap at an installed clock or calendar app. The provider's onUpdate runs
 * updateAppWidget once per widget id, and onDeleted removes that id's font size setting.
 * updateAppWidget applies text size and colour, builds the clock and date patterns, sets
 * visibility, and picks a tap target before pushing the views. For the tap target,
 * setOnClickLauncher asks searchComponents for the first candidate activity the package manager
 * can resolve. It then attaches that activity as a PendingIntent.
 */
package net.bramevio.calendarwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.TypedValue
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RemoteViews

/**
 * Order matters: searchComponents returns the first entry whose activity resolves, so when two
 * entries share a package name, the earlier class name is tried first.
 */
private val clockImpls = arrayOf(
        Launchable("HTC Alarm Clock", "com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl"),
        Launchable("Huawei Alarm Clock", "com.android.deskclock", "com.android.deskclock.AlarmsMainActivity"),
        Launchable("Standard Alarm Clock", "com.android.deskclock", "com.android.deskclock.AlarmClock"),
        Launchable("Froyo Nexus Alarm Clock", "com.google.android.deskclock", "com.android.deskclock.DeskClock"),
        Launchable("Moto Blur Alarm Clock", "com.motorola.blur.alarmclock", "com.motorola.blur.alarmclock.AlarmClock"),
        Launchable("Samsung Galaxy Clock", "com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage"),
        Launchable("Sony Ericsson Xperia Z", "com.sonyericsson.organizer", "com.sonyericsson.organizer.Organizer_WorldClock"),
        Launchable("ASUS Tablets", "com.asus.deskclock", "com.asus.deskclock.DeskClock"),
        Launchable("OPPO Clock", "com.coloros.alarmclock", "com.oplus.alarmclock.AlarmClock"),
        Launchable("OnePlus Clock", "com.oneplus.deskclock", "com.oplus.alarmclock.AlarmClock")
)

/**
 * If none of these resolves, updateAppWidget falls back to the system calendar selector instead.
 */
private val calendarImpls = arrayOf(
    Launchable("Proton Calendar", "me.proton.android.calendar", "me.proton.android.calendar.presentation.main.MainActivity")
)

/**
 * The home-screen widget: a clock and a date, configured by [CalendarWidgetConfigureActivity].
 */
class CalendarWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Each id is rebuilt and pushed on its own, so widgets with different settings do not
        // affect each other.
        appWidgetIds.forEach { updateAppWidget(context, appWidgetManager, it) }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Only the font size setting is removed here.
        appWidgetIds.forEach { deleteFontSizePref(context, it) }
    }
}

/**
 * Updates a single app widget from its saved settings.
 */
fun updateAppWidget(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetId: Int
) {
    // Load widget settings
    val fontSize = loadFontSize(context, appWidgetId)
    val showSeconds = loadShowSeconds(context, appWidgetId)
    val showAmPm = loadShowAmPm(context, appWidgetId)
    val fontColor = loadFontColor(context, appWidgetId)

    // Construct the RemoteViews object
    val views = RemoteViews(context.packageName, R.layout.calendar_widget)
    views.setTextViewTextSize(R.id.idDate, TypedValue.COMPLEX_UNIT_SP, fontSize)
    views.setTextViewTextSize(R.id.idClock, TypedValue.COMPLEX_UNIT_SP, fontSize)

    views.setTextColor(R.id.idDate, fontColor)
    views.setTextColor(R.id.idClock, fontColor)

    // With showSeconds true and showAmPm false this gives "h:mm:ss". The 24-hour pattern never
    // takes " a", since it has no AM/PM marker.
    views.setCharSequence(R.id.idClock, "setFormat12Hour", (if (showSeconds) "h:mm:ss" else "h:mm") + if (showAmPm) " a" else "")
    views.setCharSequence(R.id.idClock, "setFormat24Hour", if (showSeconds) "HH:mm:ss" else "HH:mm")

    val showDay = loadShowDay(context, appWidgetId)
    val showDate = loadShowDate(context, appWidgetId)
    val showMonth = loadShowMonth(context, appWidgetId)

    // Disabled parts are dropped before joining, so no stray spaces appear. For example, day and
    // month on with date off gives "EE MMM".
    val dateFormat = listOfNotNull(
        if (showDay) "EE" else null,
        if (showDate) "d" else null,
        if (showMonth) "MMM" else null,
    ).joinToString(" ")

    // With all three parts off, the date view is hidden rather than shown with an empty pattern.
    views.setViewVisibility(R.id.idDate, if (showDay or showDate or showMonth) VISIBLE else GONE)
    // Both patterns are set the same so the date text does not change with the device's 24-hour
    // preference.
    views.setCharSequence(R.id.idDate, "setFormat12Hour", dateFormat)
    views.setCharSequence(R.id.idDate, "setFormat24Hour", dateFormat)

    views.setViewVisibility(R.id.idClock, if (loadShowTime(context, appWidgetId)) VISIBLE else GONE)

    val pm = context.packageManager
    // This intent is changed by setOnClickLauncher, which sets its component to the chosen
    // activity.
    val launchIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    if (loadLaunchCalendar(context, appWidgetId)) {
        // A null result means no calendar candidate was found, so the run block attaches a chooser
        // for any app in the calendar category.
        setOnClickLauncher(pm, launchIntent, views, context, calendarImpls) ?:
            run {
                views.setOnClickPendingIntent(R.id.bgLayout,
                    PendingIntent.getActivity(
                        context,
                        0,
                        Intent.makeMainSelectorActivity(
                            Intent.ACTION_MAIN,
                            Intent.CATEGORY_APP_CALENDAR
                        ),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
    } else {
        // If no clock candidate resolves, the null result is ignored and no tap action is
        // attached.
        setOnClickLauncher(pm, launchIntent, views, context, clockImpls)
    }

    // Instruct the widget manager to update the widget
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

private fun setOnClickLauncher(
    pm: PackageManager,
    launchIntent: Intent,
    views: RemoteViews,
    context: Context,
    candidates: Array<Launchable>
): ComponentName? {
    val cName = searchComponents(pm, candidates)
    if (cName != null) {
        launchIntent.component = cName
        // Request code 0 with FLAG_IMMUTABLE; the PendingIntent cannot be altered by the launcher
        // that fires it.
        views.setOnClickPendingIntent(
            R.id.bgLayout,
            PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)
        )
    }
    return cName
}

private fun searchComponents(pm: PackageManager, candidates: Array<Launchable>): ComponentName? {
    candidates.forEach {
        try {
            val candidateCn = ComponentName(it.packageName, it.className)
            // Used only as an existence check: the returned info is discarded, and a missing
            // package or class throws NameNotFoundException.
            pm.getActivityInfo(candidateCn, PackageManager.GET_META_DATA)
            return candidateCn
        } catch (e: PackageManager.NameNotFoundException) {
            // Not installed; try the next candidate
        }
    }
    // Reached when the array is empty or no candidate is installed.
    return null
}
