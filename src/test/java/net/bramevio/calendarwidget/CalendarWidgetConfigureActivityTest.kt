/*
 * Robolectric tests drive CalendarWidgetConfigureActivity against a shadow AppWidgetManager that
 * holds one widget made for the test instance. Helpers open the activity with that widget's id,
 * click a view and then drain the main looper so posted work has run, and reach the colour dialog
 * through its fragment tag. Each test checks one of four things: the form, the settings read back
 * with the load functions, the widget view the shadow renders, or the result the activity finishes
 * with.
 */
package net.bramevio.calendarwidget

import android.app.Activity
import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextClock
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarWidgetConfigureActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh widget id; tests that
     * save under id + 1 use an id that no created widget has.
     */
    private val id = widgets.createWidget(CalendarWidget::class.java, R.layout.calendar_widget)

    /**
     * setup() takes the activity through create, start and resume, so its form is filled before
     * get() returns; passing a bare Intent leaves out the widget id.
     */
    private fun open(intent: Intent = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)) =
        Robolectric.buildActivity(CalendarWidgetConfigureActivity::class.java, intent).setup().get()

    private fun Activity.click(viewId: Int) {
        requireViewById<View>(viewId).performClick()
        // Clicks can post work, such as the fragment transaction that shows the dialog; idling
        // runs it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun CalendarWidgetConfigureActivity.colorDialog(): AlertDialog {
        click(R.id.color_picker)
        // The fragment exists only once the click has been idled; without that, findFragmentByTag
        // gives null and the cast throws.
        return (supportFragmentManager.findFragmentByTag("colorpicker") as DialogFragment).dialog as AlertDialog
    }

    private fun widgetClock() = widgets.getViewFor(id).requireViewById<TextClock>(R.id.idClock)

    @Test
    fun showsTheSavedSettingsAndAddSavesThem() {
        // Saved by another widget: a new one inherits them.
        saveFontSize(context, id + 1, 30f)
        saveShowSeconds(context, id + 1, false)
        val activity = open()
        val fontSize = activity.requireViewById<EditText>(R.id.appwidget_fontsize)
        val seconds = activity.requireViewById<CheckBox>(R.id.appwidget_show_seconds)
        assertEquals("30.0", fontSize.text.toString())
        assertFalse(seconds.isChecked)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.appwidget_show_ampm).visibility)

        // Unchecking show time is expected to hide the seconds box, and the second click shows it
        // again.
        activity.click(R.id.appwidget_show_time)
        assertEquals(View.INVISIBLE, seconds.visibility)
        activity.click(R.id.appwidget_show_time)
        assertEquals(View.VISIBLE, seconds.visibility)

        // An empty font size is expected to fall back to 24, both in the stored setting and on the
        // widget's clock.
        fontSize.setText("")
        // One click is expected to turn show day off, so the box starts checked.
        activity.click(R.id.appwidget_show_day)
        activity.click(R.id.add_button)
        assertEquals(24f, loadFontSize(context, id), 0f)
        assertFalse(loadShowDay(context, id))
        assertEquals(24f, widgetClock().textSize, 0f)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    @Test
    fun withoutAWidgetIdFinishesCanceled() {
        val activity = open(Intent())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun amPmIsOfferedOnlyOnA12HourClock() {
        // TIME_12_24 set to "24" makes the system clock 24-hour; the AM/PM box is then expected to
        // be INVISIBLE, not GONE.
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        assertEquals(View.INVISIBLE, open().requireViewById<View>(R.id.appwidget_show_ampm).visibility)
    }

    @Test
    fun colorPickerHandsBackTheColorThatAddStores() {
        val activity = open()
        var dialog = activity.colorDialog()
        val hex = dialog.requireViewById<EditText>(R.id.hexSelector)
        assertEquals("#FFFFFF", hex.text.toString())
        // Setting progress from code still reaches the bar listener, which does not check
        // fromUser. White is HSL (0, 0, 1), so lightness 50 gives HSL (0, 0, 0.5), and 0.5 × 255 =
        // 127.5 rounds to 128, which is 0x80 in each channel.
        dialog.requireViewById<SeekBar>(R.id.lightnessSeekBar).progress = 50
        assertEquals("#808080", hex.text.toString())
        hex.setText("#00FF00")
        // Typed hex is parsed and mapped back onto the bars: pure green has hue 120.
        assertEquals(120, dialog.requireViewById<SeekBar>(R.id.hueSeekBar).progress)
        // Color.parseColor accepts only six or eight hex digits after #, so "#00F" throws, the
        // listener ignores it, and the selected colour stays green for Confirm.
        hex.setText("#00F")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Cancel keeps the colour confirmed before.
        dialog = activity.colorDialog()
        // A new dialog is expected to start from the colour confirmed last.
        assertEquals("#00FF00", dialog.requireViewById<EditText>(R.id.hexSelector).text.toString())
        dialog.requireViewById<EditText>(R.id.hexSelector).setText("#0000FF")
        // Cancel has no listener, so the handler is not called and #0000FF is dropped.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        activity.click(R.id.add_button)
        // parseColor of a six-digit code sets alpha to FF, so the stored value equals Color.GREEN.
        assertEquals(Color.GREEN, loadFontColor(context, id))
        assertEquals(Color.GREEN, widgetClock().currentTextColor)
    }

    @Test
    fun aboutOpensThePrivacyPolicy() {
        val activity = open()
        // The about button is expected to start a VIEW intent for the privacy policy page.
        activity.click(R.id.about_button)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://developer.example/calendarwidget/privacypolicy.html", intent.dataString)
    }
}
