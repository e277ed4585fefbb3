package app.ui

import android.content.Context
import android.content.DialogInterface
import h.f.c.g.x.a.k1

/**
 * Stops the running sleep timer.
 */
class CancelTimerListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        k1.x0(context, "com.galbetec.lofiradio.action.CANCELTIMER")
    }
}
