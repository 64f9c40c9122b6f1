/*
 * Robolectric tests send CalendarWidget the broadcasts a host would send, for one widget made per
 * test. They then inspect what results: the view the shadow AppWidgetManager builds from the
 * provider's remote views, the activity that a tap on it starts, and the settings read back after
 * a delete. Each broadcast is followed by draining the main looper, so the provider has run before
 * the view is read.
 */
package net.bramevio.calendarwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarWidgetTest {
    private val context = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    private val id = widgets.createWidget(CalendarWidget::class.java, R.layout.calendar_widget)

    /** Sends what the home screen sends to the provider, and returns the widget's view. */
    private fun broadcast(action: String): View {
        context.sendBroadcast(Intent(action).setComponent(ComponentName(context, CalendarWidget::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        shadowOf(Looper.getMainLooper()).idle()
        return widgets.getViewFor(id)
    }

    private fun tap(): Intent? {
        broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE).performClick()
        // Gives null when the click starts nothing.
        return shadowOf(context).nextStartedActivity
    }

    private fun install(packageName: String, className: String) =
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(packageName, className))

    @Test
    fun showsTheSavedSettingsOnClockAndDate() {
        saveFontSize(context, id, 30f)
        saveFontColor(context, id, Color.RED)
        saveShowSeconds(context, id, false)
        saveShowDay(context, id, false)
        // Seconds off is expected to drop ":ss" from both patterns, and day off to leave the date
        // as "d MMM"; both clocks get the saved size and red.
        var view = broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        for (clockId in listOf(R.id.idClock, R.id.idDate)) {
            val clock = view.requireViewById<TextClock>(clockId)
            assertEquals(30f, clock.textSize, 0f)
            assertEquals(Color.RED, clock.currentTextColor)
            assertEquals(View.VISIBLE, clock.visibility)
        }
        var clock = view.requireViewById<TextClock>(R.id.idClock)
        assertEquals("h:mm a", clock.format12Hour)
        assertEquals("HH:mm", clock.format24Hour)
        assertEquals("d MMM", view.requireViewById<TextClock>(R.id.idDate).format12Hour)

        saveShowSeconds(context, id, true)
        saveShowAmPm(context, id, false)
        saveShowTime(context, id, false)
        // With seconds on and AM/PM off, the 12-hour pattern loses " a" and gains ":ss"; time off
        // hides the clock as GONE.
        view = broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        clock = view.requireViewById(R.id.idClock)
        assertEquals("h:mm:ss", clock.format12Hour)
        assertEquals("HH:mm:ss", clock.format24Hour)
        assertEquals(View.GONE, clock.visibility)
    }

    @Test
    fun dateIsHiddenWhenDayDateAndMonthAreOff() {
        // Unset day and month flags follow the date flag.
        saveShowDate(context, id, false)
        // Besides GONE, an empty pattern is expected once day, date and month are all off.
        val date = broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE).requireViewById<TextClock>(R.id.idDate)
        assertEquals(View.GONE, date.visibility)
        assertEquals("", date.format12Hour)
    }

    @Test
    fun tapOpensTheFirstInstalledClock() {
        // With no clock app installed, the tap starts nothing.
        assertNull(tap())
        install("com.oneplus.deskclock", "com.oplus.alarmclock.AlarmClock")
        // The com.android package is expected although it is installed second, so the provider's
        // own order of candidates decides, not the order of installation.
        install("com.android.deskclock", "com.android.deskclock.AlarmClock")
        assertEquals(ComponentName("com.android.deskclock", "com.android.deskclock.AlarmClock"), tap()!!.component)
    }

    @Test
    fun tapOpensACalendarWhenLaunchCalendarIsOn() {
        saveLaunchCalendar(context, id, true)
        // With no calendar installed, the tap's intent carries a selector for any app in the
        // calendar category; once a known calendar is installed, the intent names its package.
        val selector = tap()!!.selector!!
        assertEquals(Intent.ACTION_MAIN, selector.action)
        assertEquals(setOf(Intent.CATEGORY_APP_CALENDAR), selector.categories)
        install("me.proton.android.calendar", "me.proton.android.calendar.presentation.main.MainActivity")
        assertEquals("me.proton.android.calendar", tap()!!.component!!.packageName)
    }

    @Test
    fun deletingAWidgetDropsOnlyItsFontSize() {
        saveFontSize(context, id, 30f)
        saveFontColor(context, id, Color.RED)
        saveFontSize(context, id + 1, 40f)
        saveFontColor(context, id + 1, Color.BLUE)
        // The delete is for id only, so the settings saved under id + 1 stay.
        broadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED)
        // Its own size is gone, so the last saved one shows through; its colour stays.
        assertEquals(40f, loadFontSize(context, id), 0f)
        assertEquals(Color.RED, loadFontColor(context, id))
    }
}
