/*
 * Receives the product details queried in onBillingSetupFinished and publishes them through the
 * repository's skuDetailsLiveData; failures are only logged.
 */
package billing

import android.util.Log

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SkuDetailsListener(private val repository: BillingRepository) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                val itemList = skuDetailsList ?: emptyList()
                // A null or empty list posts nothing, so observers keep whatever details they last
                // received.
                if (itemList.isNotEmpty()) {
                    repository.apply {
                        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                            // postValue hands the list to the main thread, so observers get it
                            // after this coroutine runs, not inside this callback.
                            skuDetailsLiveData.postValue(skuDetailsList)
                        }
                    }
                }
            }
            else -> {
                Log.e("BillingRepository", billingResult.debugMessage)
            }
        }
    }
}
