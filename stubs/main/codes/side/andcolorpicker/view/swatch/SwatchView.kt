// Stand-in for the andcolorpicker library, which Maven Central does not serve: a plain view that
// shows the picked colour as its background.
package codes.side.andcolorpicker.view.swatch

import android.content.Context
import android.util.AttributeSet
import android.view.View

class SwatchView(context: Context, attrs: AttributeSet?) : View(context, attrs)
