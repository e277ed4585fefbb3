/*
 * Builds the timer dialog from PickerHost. Each picker gets its labels, its last stored value from
 * Helpers and a listener that copies every change into the matching Selection. The confirm and
 * cancel buttons get listeners that are given the fragment and both label arrays, and the confirm
 * listener also gets the host. temporizadorListener is null until a caller sets it.
 */
package com.galbetec.lofi.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.ui.binding.PickerHost
import app.ui2.CancelClickListener
import app.ui2.PickerConfirmListener
import app.ui2.Selection
import com.galbetec.lofiradio.R
import h.f.c.g.x.a.Helpers

/**
 * The sleep timer dialog: hour and minute pickers that start at the last confirmed choice.
 */
class TimerFragment : DialogFragment() {

    interface TimerListener {
        fun onTimeSelected(millis: Int)
    }

    var temporizadorListener: TimerListener? = null

    override fun getTheme(): Int = R.style.ThemeOverlay_App_MaterialAlertDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Index equals value: hours run 0 to 23 and minutes 0 to 59, so a picker's index is the
        // number it shows.
        val hours = Array(24) { "$it h" }
        val minutes = Array(60) { "$it min" }
        val host = PickerHost.inflate(inflater, container)
        host.hoursPicker.show(hours, host.selectedHours, Helpers.getInt("hours", 0))
        host.minutesPicker.show(minutes, host.selectedMinutes, Helpers.getInt("minutes", 0))
        host.confirmButton.setOnClickListener(PickerConfirmListener(host, this, hours, minutes))
        host.cancelButton.setOnClickListener(CancelClickListener(this, hours, minutes))
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_corner_dialog)
        return host.rootView
    }

    private fun NumberPicker.show(values: Array<String>, selection: Selection, initial: Int) {
        minValue = 0
        maxValue = values.size - 1
        displayedValues = values
        // Set after the range, so the stored value is held to 0 to size−1. The selection is then
        // seeded, so confirming without scrolling uses the shown value.
        value = initial
        selection.value = value
        setOnValueChangedListener { _, _, newValue -> selection.value = newValue }
    }
}
