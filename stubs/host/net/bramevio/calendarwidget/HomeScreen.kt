// Home-screen stand-in, not part of the app: the host that starts it. Run under Robolectric by
// `mvn -q test -Dtest=HomeScreen`, it adds a CalendarWidget, opens the configure screen that
// res/xml/calendar_widget_info names with the new widget's id, and prints what a person would see.
package net.bramevio.calendarwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextClock
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser

/**
 * Acts as a Robolectric widget host: it opens the configure activity directly and never checks its
 * result, whereas a launcher removes the widget if configuration is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreen {
    /**
     * Only check boxes, text fields and buttons print; labels, seek bars and other views a person
     * would see print nothing.
     */
    private fun show(view: View) {
        val hidden = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        when (view) {
            is CheckBox -> println("  [${if (view.isChecked) "x" else " "}] ${view.text}$hidden")
            is EditText -> println("  ${view.hint}: ${view.text}$hidden")
            is Button -> println("  <${view.text}>$hidden")
            is ViewGroup -> for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
    }

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val id = widgets.createWidget(CalendarWidget::class.java, R.layout.calendar_widget)

        val info = context.resources.getXml(R.xml.calendar_widget_info)
        while (info.next() != XmlPullParser.START_TAG) continue
        val configure = info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure")
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClassName(context, configure)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(configure) as Class<Activity>, intent).setup().get()
        println("${activity.title}, widget $id:")
        show(activity.requireViewById(android.R.id.content))

        val view = widgets.getViewFor(id)
        println("Widget $id on the home screen:")
        for ((name, clockId) in listOf("clock" to R.id.idClock, "date" to R.id.idDate)) {
            val clock = view.requireViewById<TextClock>(clockId)
            val pattern = if (clock.is24HourModeEnabled) clock.format24Hour else clock.format12Hour
            println("  $name: ${if (clock.visibility == View.VISIBLE) "shown" else "hidden"}, pattern \"$pattern\" " +
                "(\"${clock.text}\"), ${clock.textSize / context.resources.displayMetrics.scaledDensity} sp, " +
                "colour #%08X".format(clock.currentTextColor))
        }
        view.performClick()
        val started = shadowOf(context).nextStartedActivity
        println("  a tap starts: ${started?.component ?: started?.selector ?: "nothing"}")
    }
}
