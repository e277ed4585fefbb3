package app.settings.controls

import com.galbetec.lofi.ui.settings.SettingsActivity
import h.f.c.g.x.a.Helpers

/**
 * Shows the premium card (with its buy button) only while the user is not premium.
 */
class PremiumObserver(private val activity: SettingsActivity) : (Any?) -> Any? {
    override fun invoke(premium: Any?) {
        if (premium == true) Helpers.hide(activity.binding.cvPremium) else Helpers.show(activity.binding.cvPremium)
    }
}
