package net.bramevio.calendarwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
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
    private lateinit var appWidgetText: EditText
    private lateinit var appShowSecs: CheckBox
    private lateinit var appShowDay: CheckBox
    private lateinit var appShowDate: CheckBox
    private lateinit var appShowMonth: CheckBox
    private lateinit var appShowTime: CheckBox
    private lateinit var appShowAmPm: CheckBox
    private lateinit var appLaunchCalendar: CheckBox
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    private lateinit var binding: CalendarWidgetConfigureBinding
    /**
     * Opaque white in ARGB (0xFFFFFFFF.toInt() is -1), kept only until the saved color is loaded
     * in onCreate.
     */
    var selectedColor = 0xFFFFFFFF.toInt()

    private fun updateSecondsVisibility() {
        // INVISIBLE rather than GONE keeps the rows' space, so the layout does not shift when Show
        // time is toggled. AM/PM is offered only when time is shown on a 12-hour clock.
        appShowSecs.visibility = if (appShowTime.isChecked) View.VISIBLE else View.INVISIBLE
        appShowAmPm.visibility =
            if (appShowTime.isChecked && !DateFormat.is24HourFormat(this)) View.VISIBLE
            else View.INVISIBLE
    }

    public override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        // Set up front so that backing out, or finishing for a missing id, reports cancellation to
        // the widget host, which then drops the new widget. Only the add button replaces it with
        // RESULT_OK.
        setResult(RESULT_CANCELED)
        binding = CalendarWidgetConfigureBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        appWidgetText = binding.appwidgetFontsize
        appShowSecs = binding.appwidgetShowSeconds
        appShowDay = binding.appwidgetShowDay
        appShowDate = binding.appwidgetShowDate
        appShowMonth = binding.appwidgetShowMonth
        appShowTime = binding.appwidgetShowTime
        appShowAmPm = binding.appwidgetShowAmpm
        appLaunchCalendar = binding.appwidgetLaunchCalendar

        binding.addButton.setOnClickListener(onClickListener)
        // This is a click listener, so the programmatic isChecked assignments below do not fire
        // it.
        binding.appwidgetShowTime.setOnClickListener {
            updateSecondsVisibility()
        }
        binding.colorPicker.setOnClickListener {
            val dialog = CalendarWidgetColorDialog()
            // The dialog starts from the current color; selectedColor changes only through the
            // callback.
            dialog.setSelectedColor(selectedColor)
            dialog.setHandler(object : CalendarWidgetColorDialog.OnColorChosen {
                override fun onColorChosen(color: Int) {
                    selectedColor = color
                }
            })
            dialog.show(supportFragmentManager, "colorpicker")
        }
        binding.aboutButton.setOnClickListener {
            val i = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://developer.example/calendarwidget/privacypolicy.html")
            )
            startActivity(i)
        }

        // Find the widget id from the intent.
        val intent = intent
        val extras = intent.extras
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
        appWidgetText.setText(loadFontSize(this, appWidgetId).toString())
        appShowSecs.isChecked = loadShowSeconds(this, appWidgetId)
        appShowDay.isChecked = loadShowDay(this, appWidgetId)
        appShowDate.isChecked = loadShowDate(this, appWidgetId)
        appShowMonth.isChecked = loadShowMonth(this, appWidgetId)
        appShowTime.isChecked = loadShowTime(this, appWidgetId)
        appShowAmPm.isChecked = loadShowAmPm(this, appWidgetId)
        appLaunchCalendar.isChecked = loadLaunchCalendar(this, appWidgetId)
        selectedColor = loadFontColor(this, appWidgetId)
        // Needed here because loading the checkboxes does not trigger the click listener.
        updateSecondsVisibility()
    }

    private val onClickListener: View.OnClickListener = View.OnClickListener {
        val context: Context = this
        // When the button is clicked, store the settings locally
        val widgetText = appWidgetText.getText().toString().toFloatOrNull()
        saveFontSize(context, appWidgetId, widgetText)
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
        // The widget host does not send its own update after configuration.
        updateAppWidget(context, appWidgetManager, appWidgetId)

        // Make sure we pass back the original appWidgetId
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The 24-hour setting may have changed while the screen was in the background.
        updateSecondsVisibility()
    }
}
