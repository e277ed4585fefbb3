package app.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log

import com.galbetec.lofi.service.MusicService

import java.util.HashSet

/**
 * Turns audio-becoming-noisy broadcasts, such as headphones being unplugged, into a PLAYPAUSE
 * request to MusicService.
 */
class BecomingNoisyReceiver(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token
) :
    BroadcastReceiver() {

    private var registered = false

    private val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)


    init {
        HashSet<Any>()

        // Controller implementation picked by API level; the instance is not kept.
        if (Build.VERSION.SDK_INT >= 24) {
            MediaControllerCompat.d(context, sessionToken)
        } else if (Build.VERSION.SDK_INT >= 23) {
            MediaControllerCompat.c(context, sessionToken)
        } else {
            MediaControllerCompat.MediaControllerImplApi21(context, sessionToken)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The action is rechecked because onReceive gets every intent delivered to this receiver.
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            Log.d(MusicService.tag, "becoming noise")

            // An intent is sent through startService rather than a direct call, so the service is
            // started if it is not already running.
            val i = Intent(context, MusicService::class.java)
            i.action = "com.galbetec.lofiradio.action.PLAYPAUSE"
            context.startService(i)
        }
    }


}
