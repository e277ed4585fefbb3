package app.settings.controls

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.galbetec.lofi.service.MusicService
import com.galbetec.lofi.ui.settings.SettingsActivity
import com.galbetec.lofiradio.R
import h.f.c.g.x.a.Helpers

/**
 * Offers the three stream qualities; the choice is stored under "audioquality" (0 low, 1 normal,
 * the default, 2 high) and a started MusicService is told to restart a playing stream with it.
 */
class QualityClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val qualities = arrayOf(activity.getString(R.string.calidad_baja), activity.getString(R.string.calidad_normal), activity.getString(R.string.calidad_alta))
        AlertDialog.Builder(activity).setTitle(R.string.calidad_audio)
            .setSingleChoiceItems(qualities, Helpers.getInt("audioquality", 1)) { dialog, which ->
                Helpers.putInt("audioquality", which)
                if (MusicService.started) Helpers.startMusicService(activity, "com.galbetec.lofiradio.action.CALIDAD")
                dialog.dismiss()
            }.show()
    }
}
