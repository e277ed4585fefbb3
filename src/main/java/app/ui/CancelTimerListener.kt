/*
 * Dialog button handler that sends the CANCELTIMER action through Helpers.startMusicService,
 * whichever button was pressed.
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import h.f.c.g.x.a.Helpers

/**
 * Stops the running sleep timer.
 */
class CancelTimerListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        Helpers.startMusicService(context, "com.galbetec.lofiradio.action.CANCELTIMER")
    }
}
