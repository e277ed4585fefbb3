package app.settings.controls.colorpicker

import com.galbetec.lofi.ui.settings.colorPicker.ColorPickerFragment

/**
 * Closes the picker, then hands the picked index to its listener (which may recreate the
 * activity, so the dialog is dismissed first and is not restored).
 */
class ColorPickedCallback(private val fragment: ColorPickerFragment) : (Int) -> Unit {
    override fun invoke(color: Int) {
        val listener = fragment.colorListener
        fragment.dismiss()
        listener?.onColorPicked(color)
    }
}
