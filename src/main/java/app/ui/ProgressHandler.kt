package app.ui

import com.galbetec.lofi.MainActivity
import com.galbetec.lofiradio.R
import h.f.c.g.x.a.Helpers

/**
 * Shows the listener count on the fragment_live badge and ends the loading animation.
 */
class ProgressHandler(private val activity: MainActivity) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val binding = MainActivity.getBinding(activity)
        val badge = binding.bottomNavigation.getOrCreateBadge(R.id.fragment_live)
        badge.number = value as Int
        badge.isVisible = true
        binding.loadingAnimation.cancelAnimation()
        Helpers.hide(binding.loadingAnimation)
        return Unit
    }
}
