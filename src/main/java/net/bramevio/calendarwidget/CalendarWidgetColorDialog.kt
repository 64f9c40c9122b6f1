package net.bramevio.calendarwidget

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.core.graphics.ColorUtils
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import net.bramevio.calendarwidget.databinding.CalendarWidgetColorDialogBinding
import kotlin.math.roundToInt

/**
 * The color picker of [CalendarWidgetConfigureActivity]: hue, saturation and lightness bars, a hex
 * field and a swatch, each kept in step with the others. Confirm hands the color to the handler;
 * Cancel drops it.
 */
class CalendarWidgetColorDialog : DialogFragment() {
    interface OnColorChosen {
        fun onColorChosen(color: Int)
    }

    private var selectedColor = DEFAULT_COLOR
    private var handler: OnColorChosen? = null
    private lateinit var binding: CalendarWidgetColorDialogBinding
    /** Set while the inputs are filled in by code, so that their listeners ignore it. */
    private var updating = false

    fun setSelectedColor(color: Int) {
        selectedColor = color
    }

    fun setHandler(handler: OnColorChosen) {
        this.handler = handler
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = CalendarWidgetColorDialogBinding.inflate(LayoutInflater.from(requireContext()))
        pick(selectedColor)
        val barListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!updating) pick(ColorUtils.HSLToColor(floatArrayOf(binding.hueSeekBar.progress.toFloat(),
                    binding.saturationSeekBar.progress / 100f, binding.lightnessSeekBar.progress / 100f)), fromBars = true)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        binding.hueSeekBar.setOnSeekBarChangeListener(barListener)
        binding.saturationSeekBar.setOnSeekBarChangeListener(barListener)
        binding.lightnessSeekBar.setOnSeekBarChangeListener(barListener)
        binding.hexSelector.doAfterTextChanged { text ->
            // Text that is not yet a whole color changes nothing.
            val color = try { Color.parseColor(text.toString()) } catch (e: IllegalArgumentException) { null }
            if (!updating && color != null) pick(color, fromHex = true)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.color_picker)
            .setView(binding.root)
            .setPositiveButton(R.string.confirm) { _, _ -> handler?.onColorChosen(selectedColor) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    /** Shows [color] on every input but the one it came from. */
    private fun pick(color: Int, fromBars: Boolean = false, fromHex: Boolean = false) {
        selectedColor = color
        updating = true
        if (!fromBars) {
            val hsl = FloatArray(3)
            ColorUtils.colorToHSL(color, hsl)
            binding.hueSeekBar.progress = hsl[0].roundToInt()
            binding.saturationSeekBar.progress = (hsl[1] * 100).roundToInt()
            binding.lightnessSeekBar.progress = (hsl[2] * 100).roundToInt()
        }
        if (!fromHex) binding.hexSelector.setText(String.format("#%06X", color and 0xFFFFFF))
        binding.swatchView.setBackgroundColor(color)
        updating = false
    }
}
