/*
 * Listens for the audio-becoming-noisy broadcast and responds by starting MusicService with a
 * play/pause action intent, so the service handles the toggle itself. The filter below matches
 * only that broadcast. Registering the receiver and keeping the registered flag up to date are
 * left to the caller.
 */
package app.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log

import com.galbetec.lofi.service.MusicService

class BecomingNoisyReceiver(
    val context: Context,
    sessionToken: MediaSessionCompat.Token
) :
    BroadcastReceiver() {

    var registered = false

    val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)


    init {
        // The controller instance is not kept.
        MediaControllerCompat(context, sessionToken)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The action is checked again because onReceive gets every broadcast this receiver was
        // registered for.
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            Log.d(MusicService.tag, "becoming noise")

            val i = Intent(context, MusicService::class.java)
            i.action = "com.galbetec.lofiradio.action.PLAYPAUSE"
            context.startService(i)
        }
    }


}
