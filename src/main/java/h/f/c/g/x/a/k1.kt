package h.f.c.g.x.a

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.galbetec.lofi.service.MusicService
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.module

/**
 * The app's small helpers: its preferences (set by LofiApplication), the music service's actions,
 * view visibility and the Koin calls.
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

    /** Koin's module(createdAtStart, override, declaration); mask marks the defaults a call left out. */
    fun j0(createdAtStart: Boolean, override: Boolean, declaration: (Module) -> Unit, @Suppress("UNUSED_PARAMETER") mask: Int) =
        module(createdAtStart, override, declaration)

    fun A0(definition: BeanDefinition<*>) = definition.setIsViewModel()

    fun <T : ViewModel> N(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?) =
        owner.getViewModel(clazz, qualifier, parameters)
}
