package app.common.util.ext.view.support

import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.util.loadRoundedImage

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
}
