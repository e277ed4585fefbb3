package app.radio.core.extensions

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import h.f.c.g.x.a.Helpers

/** The app's preferences, set up by LofiApplication. */
fun Fragment.prefs(): SharedPreferences = Helpers.prefs

fun Fragment.getInt(key: String, default: Int): Int = Helpers.getInt(key, default)

fun Fragment.putInt(key: String, value: Int) = Helpers.putInt(key, value)

/** Calls body with each non-null value while the fragment's view exists. */
fun <T : Any> Fragment.observe(liveData: LiveData<T>, body: (T) -> Unit) =
    liveData.observe(viewLifecycleOwner, Observer { it?.let(body) })
