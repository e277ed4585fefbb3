package app.settings.controls.colorpicker

/** Receives the index of the colour picked in ColorPickerFragment. */
interface ColorPickedListener {
    fun onColorPicked(color: Int)
}
