package app.ui

import android.content.Context
import android.view.View
import h.f.c.g.x.a.k1

/**
 * The play button: INIT starts the stream, or stops it when it is already streaming.
 */
class InitServiceClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(view: View) {
        k1.x0(context, "com.galbetec.lofiradio.action.INIT")
    }
}
