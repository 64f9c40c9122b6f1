/*
 * Binds the views of the calendar_widget layout to typed fields. inflate builds the view tree and
 * passes it to bind, which finds the two TextClock children and throws if either is absent. The
 * root LinearLayout is stored twice, as rootView and as bgLayout, and both fields point to the
 * same object, so a root of any other type fails its cast before any child is searched.
 */
package net.bramevio.calendarwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.bramevio.calendarwidget.R;

public final class CalendarWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final TextClock idClock;

  @NonNull
  public final TextClock idDate;

  private CalendarWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgLayout,
      @NonNull TextClock idClock, @NonNull TextClock idDate) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.idClock = idClock;
    this.idDate = idDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is then done by hand, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.calendar_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWidgetBinding bind(@NonNull View rootView) {
    // The root view itself is the background layout.
    LinearLayout bgLayout = (LinearLayout) rootView;

    // id is set before each lookup, so after a break it names the first view not found, for
    // example R.id.idDate when only the clock exists.
    int id;
    missingId: {
      id = R.id.idClock;
      TextClock idClock = ViewBindings.findChildViewById(rootView, id);
      if (idClock == null) {
        break missingId;
      }

      id = R.id.idDate;
      TextClock idDate = ViewBindings.findChildViewById(rootView, id);
      if (idDate == null) {
        break missingId;
      }

      return new CalendarWidgetBinding((LinearLayout) rootView, bgLayout, idClock, idDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
