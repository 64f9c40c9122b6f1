/*
 * Gives typed access to the color dialog's views: a hex EditText, hue, lightness and saturation
 * seek bars, and a swatch view. inflate turns the calendar_widget_color_dialog layout into a view
 * tree and passes it to bind. bind looks up each child in a fixed order and builds the binding
 * only when all five are present; otherwise it throws, naming the first absent id. The root must
 * be a LinearLayout, and that cast is checked only after every lookup succeeds.
 */
package net.bramevio.calendarwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import codes.side.andcolorpicker.hsl.HSLColorPickerSeekBar;
import codes.side.andcolorpicker.view.swatch.SwatchView;

import net.bramevio.calendarwidget.R;

public final class CalendarWidgetColorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText hexSelector;

  @NonNull
  public final HSLColorPickerSeekBar hueSeekBar;

  @NonNull
  public final HSLColorPickerSeekBar lightnessSeekBar;

  @NonNull
  public final HSLColorPickerSeekBar saturationSeekBar;

  @NonNull
  public final SwatchView swatchView;

  private CalendarWidgetColorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText hexSelector, @NonNull HSLColorPickerSeekBar hueSeekBar,
      @NonNull HSLColorPickerSeekBar lightnessSeekBar,
      @NonNull HSLColorPickerSeekBar saturationSeekBar, @NonNull SwatchView swatchView) {
    this.rootView = rootView;
    this.hexSelector = hexSelector;
    this.hueSeekBar = hueSeekBar;
    this.lightnessSeekBar = lightnessSeekBar;
    this.saturationSeekBar = saturationSeekBar;
    this.swatchView = swatchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWidgetColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWidgetColorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params suited to it. Attaching is done by
    // hand afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_widget_color_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWidgetColorDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records its id here, and a break out of the labeled block leaves id at the
    // failing view. For example, if hex and hue are found but lightness is not, id is
    // R.id.lightnessSeekBar and saturation and swatch are never searched.
    int id;
    missingId: {
      id = R.id.hexSelector;
      EditText hexSelector = ViewBindings.findChildViewById(rootView, id);
      if (hexSelector == null) {
        break missingId;
      }

      id = R.id.hueSeekBar;
      HSLColorPickerSeekBar hueSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (hueSeekBar == null) {
        break missingId;
      }

      id = R.id.lightnessSeekBar;
      HSLColorPickerSeekBar lightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.saturationSeekBar;
      HSLColorPickerSeekBar saturationSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (saturationSeekBar == null) {
        break missingId;
      }

      id = R.id.swatchView;
      SwatchView swatchView = ViewBindings.findChildViewById(rootView, id);
      if (swatchView == null) {
        break missingId;
      }

      return new CalendarWidgetColorDialogBinding((LinearLayout) rootView, hexSelector, hueSeekBar,
          lightnessSeekBar, saturationSeekBar, swatchView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
