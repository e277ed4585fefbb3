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
object k1 {
    lateinit var a_4: SharedPreferences

    fun D(key: String, default: Int): Int = a_4.getInt(key, default)

    fun q0(key: String, value: Int) = a_4.edit().putInt(key, value).apply()

    fun x0(context: Context, action: String) {
        context.startService(Intent(context, MusicService::class.java).setAction(action))
    }

    fun U(view: View) {
        view.visibility = View.GONE
    }

    fun P0(view: View) {
        view.visibility = View.VISIBLE
    }
}
