/*
 * Receives broadcasts and forwards the play/pause or stop action string unchanged to
 * Helpers.startMusicService, which is given the receiving context.
 */
package com.galbetec.lofi.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import h.f.c.g.x.a.Helpers

class ControlActionsListener : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // An intent with no action, or with any other action, is ignored.
        intent.action?.let {
            when (it) {
                "com.galbetec.lofiradio.action.PLAYPAUSE", "com.galbetec.lofiradio.action.STOP" -> Helpers.startMusicService(context, it)
            }
        }
    }
}
