package app.ui

import com.galbetec.lofi.MainActivity
import com.galbetec.lofiradio.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

/**
 * Premium removes the banner and sets the premium flag; otherwise the banner is shown and the
 * interstitial that comes before the timer dialog is loaded.
 */
class PremiumAdsHandler(private val activity: MainActivity) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val premium = value == true
        val container = MainActivity.getBinding(activity).adviewContainer
        MainActivity.premium = premium
        if (premium) {
            activity.adView?.let { container.removeView(it); it.destroy() }
            activity.adView = null
        } else if (activity.adView == null) {
            activity.adView = AdView(activity).also {
                it.adSize = AdSize.BANNER
                it.adUnitId = activity.getString(R.string.banner_ad_unit_id)
                container.addView(it)
                it.loadAd(AdRequest.Builder().build())
            }
            activity.interstitialAd = InterstitialAd(activity).apply {
                adUnitId = activity.getString(R.string.interstitial_ad_unit_id)
                // Once the ad is closed the timer dialog opens and the next ad is loaded.
                adListener = object : AdListener() {
                    override fun onAdClosed() {
                        MainActivity.showTimerDialog(activity)
                        loadAd(AdRequest.Builder().build())
                    }
                }
                loadAd(AdRequest.Builder().build())
            }
        }
        return Unit
    }
}
