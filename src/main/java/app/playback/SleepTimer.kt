/*
 * A countdown that ends the service's sleep timer when it finishes: it clears the service's timer
 * state, then stops the stream or drops foreground status.
 */
package app.playback

import android.os.CountDownTimer
import android.util.Log

import com.galbetec.lofi.service.MusicService

class SleepTimer(service: MusicService, startDelay: Long, millisInFuture :Long, countDownInterval: Long) : CountDownTimer(millisInFuture,countDownInterval ) {
    private val service = service

    override fun onFinish() {
        service.timerActive = false
        // The !! throws if the service already set sleepTimer to null before this finish.
        service.sleepTimer!!.cancel()
        service.sleepTimer = null
        if(MusicService.streaming) service.stopStream()
        else service.stopForeground(true)
    }

    override fun onTick(millisUntilFinished: Long) {
        Log.d(MusicService.tag,"tiempo restante: ${millisUntilFinished}")
    }
}
