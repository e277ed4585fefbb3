package h.f.c.g.x.a

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import com.galbetec.lofi.service.MusicService

/**
 * The app's small helpers: its preferences (set by LofiApplication), the music service's actions
 * and view visibility.
 */
object Helpers {
    lateinit var prefs: SharedPreferences

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun startMusicService(context: Context, action: String) {
        context.startService(Intent(context, MusicService::class.java).setAction(action))
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
