package app.ui

import android.content.Context
import android.view.View
import h.f.c.g.x.a.Helpers

/**
 * The play button: INIT starts the stream, or stops it when it is already streaming.
 */
class InitServiceClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(view: View) {
        Helpers.startMusicService(context, "com.galbetec.lofiradio.action.INIT")
    }
}
