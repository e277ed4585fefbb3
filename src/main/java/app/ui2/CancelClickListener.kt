package app.ui2

import android.view.View

import com.galbetec.lofi.utils.TimerFragment

class CancelClickListener(private val fragment: TimerFragment, @Suppress("UNUSED_PARAMETER") hours: Array<String>,
                          @Suppress("UNUSED_PARAMETER") minutes: Array<String>): View.OnClickListener {


    /**
     * Dismisses the dialog like confirm, but delivers no time.
     */
    override fun onClick(view: View?) {
        fragment.dismiss()
    }
}
