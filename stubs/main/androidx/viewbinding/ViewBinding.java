// Stand-in for androidx.viewbinding, which Maven Central does not serve: only what the generated
// binding classes in net.bramevio.calendarwidget.databinding call.
package androidx.viewbinding;

import android.view.View;

/** A typed handle to the views of one layout. */
public interface ViewBinding {
  View getRoot();
}
