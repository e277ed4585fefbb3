package app.ui2

import android.view.View

import com.galbetec.lofi.utils.TimerFragment

import app.ui.binding.PickerHost
import h.f.c.g.x.a.Helpers

class PickerConfirmListener(private val host: PickerHost,
                            private val fragment: TimerFragment,
                            @Suppress("UNUSED_PARAMETER") hours: Array<String>,
                            @Suppress("UNUSED_PARAMETER") minutes: Array<String>): View.OnClickListener {


    override fun onClick(view: View?) {
        // A zero duration is not accepted: bump minutes to 1 and wait for another confirm.
        if(host.selectedHours.value == 0 && host.selectedMinutes.value == 0) {
            host.selectedMinutes.value = 1
            host.minutesPicker.value = 1
            return
        }
        // Hours and minutes to milliseconds: 1 h 30 min = (60 + 30) * 60 * 1000 = 5,400,000.
        val selectedMillis = (host.selectedHours.value * 60 + host.selectedMinutes.value) * 60 * 1000
        Helpers.putInt("hours", host.selectedHours.value)
        Helpers.putInt("minutes", host.selectedMinutes.value)
        // The listener may be null. The time is then not delivered, but the dialog is still dismissed.
        fragment.temporizadorListener?.onTimeSelected(selectedMillis)
        fragment.dismiss()
    }
}
