package app.settings.controls

import android.widget.SeekBar
import com.galbetec.lofi.service.MusicService
import com.galbetec.lofi.ui.settings.SettingsActivity
import h.f.c.g.x.a.Helpers

/**
 * Stores the volume (0 to 100) under "VOLUME" and tells a started MusicService to apply it.
 */
class VolumeSeekListener(private val activity: SettingsActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        Helpers.putInt("VOLUME", progress)
        if (MusicService.started) Helpers.startMusicService(activity, "com.galbetec.lofiradio.action.VOLUMEN")
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
