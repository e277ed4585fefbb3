/*
 * Handles Play Billing's reply to acknowledging one purchase, which
 * BillingRepository.processPurchases sends for each purchase whose signature checked out. On OK it
 * posts true to the repository's premiumLiveData when the SKU matches. On a failure whose debug
 * message says the item is not owned, it consumes the purchase token and posts false. Both paths
 * post from a new IO coroutine, so observers see the change asynchronously.
 */
package billing

import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Keeps the purchase being acknowledged so the callback knows its SKU and token; processPurchases
 * creates one instance per valid purchase.
 */
class AcknowledgeListener(
    private val purchase: Purchase,
    private val repository: BillingRepository
) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.d(
            "BillingRepository",
            "validarCompras response " + billingResult.responseCode + " " + billingResult.debugMessage
        )
        when (billingResult.responseCode) {
            //Si la compra fue un éxito da la recompensa
            BillingClient.BillingResponseCode.OK -> {
                Log.d("BillingRepository", "dar recompensa")
                repository.apply {
                    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                        // Only these two SKU strings grant premium; any other SKU acknowledged
                        // with OK leaves premiumLiveData unchanged.
                        when (purchase.sku) {
                            "version_premium" -> {
                                Log.d("BillingRepository", "livedata premium = true")
                                premiumLiveData.postValue(true)
                            }
                            "android.test.purchased" -> {
                                premiumLiveData.postValue(true)
                            }
                        }
                    }
                }
            }
            //Si el usuario no posee el item se consume la compra y se marca el status como no premium
            else -> {
                Log.d("BillingRepository", "Item is not owned by the user")
                // Other failure codes, or messages without this text, are only logged and change
                // no state.
                if (billingResult.debugMessage.contains("Item is not owned by the user")) {
                    repository.apply {
                        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                            // The token and developer payload are taken from the purchase that
                            // failed acknowledgement.
                            val consumeParams =
                                ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .setDeveloperPayload(purchase.developerPayload)
                                    .build()
                            // The callback ignores the consume result, so false is posted whether
                            // or not consumption succeeds.
                            playStoreBillingClient.consumeAsync(consumeParams) { billingResult: BillingResult, s: String ->
                                premiumLiveData.postValue(false)
                            }
                        }
                    }
                }
            }
        }
    }
}
