package app.common.util.ext.view.support

import android.content.ComponentCallbacks
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.util.loadRoundedImage
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.Koin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object AppUtils {

    /** Calls body with each non-null value the live data takes while owner is active. */
    fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, body: (T) -> Unit) =
        data.observe(owner, Observer { it?.let(body) })

    /** Fades the list's rows in again on its next layout. */
    fun runLayoutAnimation(list: RecyclerView) {
        list.layoutAnimation = LayoutAnimationController(AnimationUtils.loadAnimation(list.context, android.R.anim.fade_in))
        list.scheduleLayoutAnimation()
    }

    fun loadRoundedImage(view: ImageView, url: String?, cornerRadius: Int) = view.loadRoundedImage(url, cornerRadius)

    fun getKoin(component: ComponentCallbacks) = component.getKoin()

    fun <T : ViewModel> getViewModel(koin: Koin, owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?) =
        koin.getViewModel(owner, clazz, qualifier, parameters)

    /** The owner's Koin scope, which holds the view models that AppModuleInit defines for its class. */
    fun getKoinScope(owner: LifecycleOwner) = owner.lifecycleScope

    fun <T : ViewModel> getScopedViewModel(scope: Scope, owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?) =
        scope.getViewModel(owner, clazz, qualifier, parameters)
}
