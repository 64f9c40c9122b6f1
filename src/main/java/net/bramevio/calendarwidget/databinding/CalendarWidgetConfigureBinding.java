/*
 * Binds the widget configuration screen: a ScrollView root holding a font size EditText, seven
 * CheckBoxes, and about, add and color picker buttons. inflate creates the view tree from
 * calendar_widget_configure and delegates to bind. bind resolves the eleven children in the order
 * of the constructor's parameters and builds the binding only if each one is found. A missing
 * child raises NullPointerException naming its resource, and a root that is not a ScrollView fails
 * at the cast once all lookups succeed. Callers reach the controls through the public fields.
 */
package net.bramevio.calendarwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.bramevio.calendarwidget.R;

public final class CalendarWidgetConfigureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button aboutButton;

  @NonNull
  public final Button addButton;

  @NonNull
  public final EditText appwidgetFontsize;

  @NonNull
  public final CheckBox appwidgetLaunchCalendar;

  @NonNull
  public final CheckBox appwidgetShowAmpm;

  @NonNull
  public final CheckBox appwidgetShowDate;

  @NonNull
  public final CheckBox appwidgetShowDay;

  @NonNull
  public final CheckBox appwidgetShowMonth;

  @NonNull
  public final CheckBox appwidgetShowSeconds;

  @NonNull
  public final CheckBox appwidgetShowTime;

  @NonNull
  public final Button colorPicker;

  /**
   * The constructor is private, so bind is its single caller, and it passes only views it has
   * already found.
   */
  private CalendarWidgetConfigureBinding(@NonNull ScrollView rootView, @NonNull Button aboutButton,
      @NonNull Button addButton, @NonNull EditText appwidgetFontsize,
      @NonNull CheckBox appwidgetLaunchCalendar, @NonNull CheckBox appwidgetShowAmpm,
      @NonNull CheckBox appwidgetShowDate, @NonNull CheckBox appwidgetShowDay,
      @NonNull CheckBox appwidgetShowMonth, @NonNull CheckBox appwidgetShowSeconds,
      @NonNull CheckBox appwidgetShowTime, @NonNull Button colorPicker) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.addButton = addButton;
    this.appwidgetFontsize = appwidgetFontsize;
    this.appwidgetLaunchCalendar = appwidgetLaunchCalendar;
    this.appwidgetShowAmpm = appwidgetShowAmpm;
    this.appwidgetShowDate = appwidgetShowDate;
    this.appwidgetShowDay = appwidgetShowDay;
    this.appwidgetShowMonth = appwidgetShowMonth;
    this.appwidgetShowSeconds = appwidgetShowSeconds;
    this.appwidgetShowTime = appwidgetShowTime;
    this.colorPicker = colorPicker;
  }

  /**
   * Returns the ScrollView passed to the constructor, which is the same view bind received.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so this form suits
   * callers that place the root themselves.
   */
  @NonNull
  public static CalendarWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because attaching would make it return the parent instead
    // of the layout's root, and bind needs the root for its ScrollView cast. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.calendar_widget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWidgetConfigureBinding bind(@NonNull View rootView) {
    // id tracks the view being searched. Breaking out of the labeled block skips the constructor
    // and leaves id at the first missing view, for example R.id.appwidget_show_day when all checks
    // before it passed.
    int id;
    missingId: {
      id = R.id.about_button;
      Button aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.appwidget_fontsize;
      EditText appwidgetFontsize = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetFontsize == null) {
        break missingId;
      }

      id = R.id.appwidget_launch_calendar;
      CheckBox appwidgetLaunchCalendar = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetLaunchCalendar == null) {
        break missingId;
      }

      id = R.id.appwidget_show_ampm;
      CheckBox appwidgetShowAmpm = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetShowAmpm == null) {
        break missingId;
      }

      id = R.id.appwidget_show_date;
      CheckBox appwidgetShowDate = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetShowDate == null) {
        break missingId;
      }

      id = R.id.appwidget_show_day;
      CheckBox appwidgetShowDay = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetShowDay == null) {
        break missingId;
      }

      id = R.id.appwidget_show_month;
      CheckBox appwidgetShowMonth = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetShowMonth == null) {
        break missingId;
      }

      id = R.id.appwidget_show_seconds;
      CheckBox appwidgetShowSeconds = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetShowSeconds == null) {
        break missingId;
      }

      id = R.id.appwidget_show_time;
      CheckBox appwidgetShowTime = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetShowTime == null) {
        break missingId;
      }

      id = R.id.color_picker;
      Button colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all eleven views are found, so a wrong root type shows
      // up as ClassCastException rather than as a missing-id message.
      return new CalendarWidgetConfigureBinding((ScrollView) rootView, aboutButton, addButton,
          appwidgetFontsize, appwidgetLaunchCalendar, appwidgetShowAmpm, appwidgetShowDate,
          appwidgetShowDay, appwidgetShowMonth, appwidgetShowSeconds, appwidgetShowTime,
          colorPicker);
    }
    // getResourceName renders the id as package:type/name, so the message names the exact view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
