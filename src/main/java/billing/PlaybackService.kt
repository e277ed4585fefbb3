package billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails

/**
 * The billing view model: creates the repository's store client and connects it, then exposes
 * whether the user is premium and the products on sale.
 */
class PlaybackService(private val repository: BillingRepository, application: Application) : ViewModel() {

    val isPremium: LiveData<Boolean> = repository.premiumLiveData

    @JvmField
    val skuDetailsList: LiveData<List<SkuDetails>> = repository.skuDetailsLiveData

    init {
        repository.playStoreBillingClient = BillingClient.newBuilder(application)
            .enablePendingPurchases().setListener(repository).build()
        repository.connectToBillingService()
    }

    fun purchase(activity: Activity, sku: SkuDetails) {
        repository.playStoreBillingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(sku).build())
    }
}
