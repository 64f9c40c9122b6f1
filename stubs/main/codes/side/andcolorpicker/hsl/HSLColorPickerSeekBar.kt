// Stand-in for the andcolorpicker library, which Maven Central does not serve: a plain SeekBar for
// one HSL component; the layout sets its range (hue 0-360, saturation or lightness 0-100).
package codes.side.andcolorpicker.hsl

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

class HSLColorPickerSeekBar(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs)
