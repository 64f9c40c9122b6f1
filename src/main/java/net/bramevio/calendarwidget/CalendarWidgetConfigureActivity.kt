/*
 * Lets the user edit the display settings of one placed widget, then saves them and redraws that
 * widget. onCreate first reports a cancel result and reads the widget id from the launching
 * intent. It finishes at once if there is no id; otherwise it fills the controls from stored
 * values. The add button writes every control through the save functions, calls updateAppWidget
 * and returns RESULT_OK with the id. Each save writes a per-widget key and a bare shared key, and
 * each load falls back to the shared key, so a new widget starts with the last settings saved.
 */
package net.bramevio.calendarwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import net.bramevio.calendarwidget.databinding.CalendarWidgetConfigureBinding

/**
 * The configuration screen for the [CalendarWidget] AppWidget.
 */
class CalendarWidgetConfigureActivity : FragmentActivity() {
    /**
     * Holds the font size as free text; it is parsed to a Float only when the add button is
     * clicked.
     */
    private lateinit var appFontSize: EditText
    private lateinit var appShowSecs: CheckBox
    private lateinit var appShowDay: CheckBox
    private lateinit var appShowDate: CheckBox
    private lateinit var appShowMonth: CheckBox
    private lateinit var appShowTime: CheckBox
    private lateinit var appShowAmPm: CheckBox
    private lateinit var appLaunchCalendar: CheckBox
    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries the extra, and onCreate
     * finishes the activity in that case.
     */
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    private lateinit var binding: CalendarWidgetConfigureBinding
    /**
     * Kept only until the saved color is loaded in onCreate.
     */
    var selectedColor = DEFAULT_COLOR

    /**
     * Shows the seconds box only while the time box is checked, and the AM/PM box only when time
     * is checked and the device uses 12-hour format. INVISIBLE keeps the layout space. Checked
     * state is left alone, so hidden boxes are still saved with whatever value they hold.
     */
    private fun updateSecondsVisibility() {
        appShowSecs.visibility = if (appShowTime.isChecked) View.VISIBLE else View.INVISIBLE
        appShowAmPm.visibility =
            if (appShowTime.isChecked && !DateFormat.is24HourFormat(this)) View.VISIBLE
            else View.INVISIBLE
    }

    public override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        // Set before anything else so that a back press, or the early finish below, reports a
        // cancel to the widget host.
        setResult(RESULT_CANCELED)
        binding = CalendarWidgetConfigureBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        appFontSize = binding.appwidgetFontsize
        appShowSecs = binding.appwidgetShowSeconds
        appShowDay = binding.appwidgetShowDay
        appShowDate = binding.appwidgetShowDate
        appShowMonth = binding.appwidgetShowMonth
        appShowTime = binding.appwidgetShowTime
        appShowAmPm = binding.appwidgetShowAmpm
        appLaunchCalendar = binding.appwidgetLaunchCalendar

        // The listener is a property initialised when the activity object is built, so it already
        // exists when onCreate runs.
        binding.addButton.setOnClickListener(onClickListener)
        // Hiding or showing the seconds and AM/PM boxes must follow each toggle of the time box.
        binding.appwidgetShowTime.setOnClickListener {
            updateSecondsVisibility()
        }
        // The chosen color only updates selectedColor; nothing is written until the add button is
        // clicked.
        binding.colorPicker.setOnClickListener {
            val dialog = CalendarWidgetColorDialog()
            dialog.setSelectedColor(selectedColor)
            dialog.setHandler(object : CalendarWidgetColorDialog.OnColorChosen {
                override fun onColorChosen(color: Int) {
                    selectedColor = color
                }
            })
            dialog.show(supportFragmentManager, "colorpicker")
        }
        // Opens a fixed web page through ACTION_VIEW, which a browser or another viewer app
        // handles.
        binding.aboutButton.setOnClickListener {
            val i = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://developer.example/calendarwidget/privacypolicy.html")
            )
            startActivity(i)
        }

        // Find the widget id from the intent.
        val extras = intent.extras
        // A null extras bundle leaves appWidgetId invalid, which triggers the finish below.
        if (extras != null) {
            appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        // The Float prints with a decimal point, so the stored default shows as "24.0".
        appFontSize.setText(loadFontSize(this, appWidgetId).toString())
        appShowSecs.isChecked = loadShowSeconds(this, appWidgetId)
        appShowDay.isChecked = loadShowDay(this, appWidgetId)
        appShowDate.isChecked = loadShowDate(this, appWidgetId)
        appShowMonth.isChecked = loadShowMonth(this, appWidgetId)
        appShowTime.isChecked = loadShowTime(this, appWidgetId)
        appShowAmPm.isChecked = loadShowAmPm(this, appWidgetId)
        appLaunchCalendar.isChecked = loadLaunchCalendar(this, appWidgetId)
        // Replaces DEFAULT_COLOR with the stored color, so the color dialog opens on the saved
        // value.
        selectedColor = loadFontColor(this, appWidgetId)
        // Runs after the checkboxes are loaded so visibility matches the stored time setting.
        updateSecondsVisibility()
    }

    /**
     * Saves first and redraws after. apply() updates the in-memory preferences at once, so
     * updateAppWidget reads the new values.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener {
        val context: Context = this
        // When the button is clicked, store the settings locally
        val fontSize = appFontSize.text.toString().toFloatOrNull()
        saveFontSize(context, appWidgetId, fontSize)
        saveFontColor(context, appWidgetId, selectedColor)
        saveShowSeconds(context, appWidgetId, appShowSecs.isChecked)
        saveShowDay(context, appWidgetId, appShowDay.isChecked)
        saveShowDate(context, appWidgetId, appShowDate.isChecked)
        saveShowMonth(context, appWidgetId, appShowMonth.isChecked)
        saveShowTime(context, appWidgetId, appShowTime.isChecked)
        saveShowAmPm(context, appWidgetId, appShowAmPm.isChecked)
        saveLaunchCalendar(context, appWidgetId, appLaunchCalendar.isChecked)

        // It is the responsibility of the configuration activity to update the app widget
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // The configuration activity must draw the widget itself, so the new settings appear right
        // away.
        updateAppWidget(context, appWidgetManager, appWidgetId)

        // Make sure we pass back the original appWidgetId
        val resultValue = Intent()
        // The host expects the same widget id back with RESULT_OK.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs again because the 12/24-hour system setting may change while the activity is in the
        // background.
        updateSecondsVisibility()
    }
}

/**
 * Opaque white.
 */
const val DEFAULT_COLOR = Color.WHITE
/**
 * Per-widget keys append the id, e.g. widget 7 uses "appwidget_7" for font size and
 * "color_appwidget_7" for color. The bare prefix key holds the last value saved by any widget.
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

/**
 * One private preferences file holds the settings of all widgets.
 */
private const val PREFS_NAME = "net.bramevio.calendarwidget.CalendarWidget"

fun saveFontSize(context: Context, appWidgetId: Int, fontSize: Float?) {
    // apply() updates memory at once and writes to disk in the background, so a load right after
    // sees the new value.
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
    // A null size is stored as 24.0f under both the per-widget key and the shared key.
    prefs.putFloat(PREF_PREFIX_KEY + appWidgetId, fontSize ?: 24.0f)
    prefs.putFloat(PREF_PREFIX_KEY, fontSize ?: 24.0f)
    prefs.apply()
}

fun loadFontSize(context: Context, appWidgetId: Int): Float {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // Lookup order: the widget's own key, then the shared last-saved key, then 24.0f.
    return prefs.getFloat(PREF_PREFIX_KEY + appWidgetId, prefs.getFloat(PREF_PREFIX_KEY, 24.0f))
}

fun saveFontColor(context: Context, appWidgetId: Int, fontColor: Int?) {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
    // A null color falls back to DEFAULT_COLOR, which is opaque white, under both keys.
    prefs.putInt(PREF_PREFIX_COLOR_KEY + appWidgetId, fontColor ?: DEFAULT_COLOR)
    prefs.putInt(PREF_PREFIX_COLOR_KEY, fontColor ?: DEFAULT_COLOR)
    prefs.apply()
}

fun loadFontColor(context: Context, appWidgetId: Int): Int {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // Falls back to the shared color, then to white.
    return prefs.getInt(PREF_PREFIX_COLOR_KEY + appWidgetId, prefs.getInt(PREF_PREFIX_COLOR_KEY, DEFAULT_COLOR))
}

fun saveShowSeconds(context: Context, appWidgetId: Int, showSeconds: Boolean) {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
    // Every boolean save follows the same pattern: the widget's own key plus the shared key,
    // written in one apply().
    prefs.putBoolean(PREF_PREFIX_SECS_KEY + appWidgetId, showSeconds)
    prefs.putBoolean(PREF_PREFIX_SECS_KEY, showSeconds)
    prefs.apply()
}

fun loadShowSeconds(context: Context, appWidgetId: Int): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // Seconds default to shown when neither key exists.
    return prefs.getBoolean(PREF_PREFIX_SECS_KEY + appWidgetId, prefs.getBoolean(PREF_PREFIX_SECS_KEY, true))
}

fun saveShowDay(context: Context, appWidgetId: Int, showDay: Boolean) {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
    prefs.putBoolean(PREF_PREFIX_DAY_KEY + appWidgetId, showDay)
    prefs.putBoolean(PREF_PREFIX_DAY_KEY, showDay)
    prefs.apply()
}

fun saveShowDate(context: Context, appWidgetId: Int, showDate: Boolean) {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
    prefs.putBoolean(PREF_PREFIX_DATE_KEY + appWidgetId, showDate)
    prefs.putBoolean(PREF_PREFIX_DATE_KEY, showDate)
    prefs.apply()
}

fun saveShowMonth(context: Context, appWidgetId: Int, showMonth: Boolean) {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
    prefs.putBoolean(PREF_PREFIX_MONTH_KEY + appWidgetId, showMonth)
    prefs.putBoolean(PREF_PREFIX_MONTH_KEY, showMonth)
    prefs.apply()
}

fun loadShowDay(context: Context, appWidgetId: Int): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // With no day key of either kind, the result is whatever loadShowDate gives for this widget.
    // That call is evaluated each time, even when the per-widget key exists.
    return prefs.getBoolean(PREF_PREFIX_DAY_KEY + appWidgetId, prefs.getBoolean(PREF_PREFIX_DAY_KEY, loadShowDate(context, appWidgetId)))
}

fun loadShowDate(context: Context, appWidgetId: Int): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // Date defaults to shown; this also decides day and month for widgets that have no stored
    // values.
    return prefs.getBoolean(PREF_PREFIX_DATE_KEY + appWidgetId, prefs.getBoolean(PREF_PREFIX_DATE_KEY, true))
}

fun loadShowMonth(context: Context, appWidgetId: Int): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // Month uses the same fallback to the date setting as loadShowDay.
    return prefs.getBoolean(PREF_PREFIX_MONTH_KEY + appWidgetId, prefs.getBoolean(PREF_PREFIX_MONTH_KEY, loadShowDate(context, appWidgetId)))
}

fun saveShowTime(context: Context, appWidgetId: Int, showTime: Boolean) {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
    prefs.putBoolean(PREF_PREFIX_TIME_KEY + appWidgetId, showTime)
    prefs.putBoolean(PREF_PREFIX_TIME_KEY, showTime)
    prefs.apply()
}

fun loadShowTime(context: Context, appWidgetId: Int): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // Time defaults to shown, so the seconds and AM/PM boxes are visible on first configuration.
    return prefs.getBoolean(PREF_PREFIX_TIME_KEY + appWidgetId, prefs.getBoolean(PREF_PREFIX_TIME_KEY, true))
}

fun saveShowAmPm(context: Context, appWidgetId: Int, showAmPm: Boolean) {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
    prefs.putBoolean(PREF_PREFIX_AMPM_KEY + appWidgetId, showAmPm)
    prefs.putBoolean(PREF_PREFIX_AMPM_KEY, showAmPm)
    prefs.apply()
}

fun loadShowAmPm(context: Context, appWidgetId: Int): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // AM/PM defaults to shown, although it appears only on 12-hour devices.
    return prefs.getBoolean(PREF_PREFIX_AMPM_KEY + appWidgetId, prefs.getBoolean(PREF_PREFIX_AMPM_KEY, true))
}

fun saveLaunchCalendar(context: Context, appWidgetId: Int, launchCalendar: Boolean) {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
    prefs.putBoolean(PREF_PREFIX_LAUNCHCALENDAR_KEY + appWidgetId, launchCalendar)
    prefs.putBoolean(PREF_PREFIX_LAUNCHCALENDAR_KEY, launchCalendar)
    prefs.apply()
}

fun loadLaunchCalendar(context: Context, appWidgetId: Int): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // Unlike the other booleans, launching the calendar defaults to off.
    return prefs.getBoolean(PREF_PREFIX_LAUNCHCALENDAR_KEY + appWidgetId, prefs.getBoolean(PREF_PREFIX_LAUNCHCALENDAR_KEY, false))
}

/**
 * Removes only this widget's font size key. Its other per-widget keys and all shared keys stay in
 * the file.
 */
fun deleteFontSizePref(context: Context, appWidgetId: Int) {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
    prefs.remove(PREF_PREFIX_KEY + appWidgetId)
    prefs.apply()
}
