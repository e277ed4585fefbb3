package billing

import android.app.Application
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import androidx.lifecycle.MutableLiveData

import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

//clave pública de la app en Google Play para validar las firmas
private const val BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY"

class BillingRepository(private val application: Application) :
    PurchasesUpdatedListener, BillingClientStateListener {

    lateinit var playStoreBillingClient: BillingClient

    //guardamos la referencia al producto
    val skuDetailsLiveData = MutableLiveData<List<SkuDetails>>()

    //se notifica que la compra fue exitosa
    val premiumLiveData = MutableLiveData<Boolean>()

    object Skus {
        val premiumSkus = listOf("version_premium")
    }

    /* Inicialización del billing
    conexión a google play y query de compras */

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                Log.d("BillingRepository", "onBillingSetupFinished")
                val skuList = Skus.premiumSkus
                Log.d("BillingRepository", "querySkuDetailsAsync for inapp")
                val skuDetailsParams = SkuDetailsParams.newBuilder().apply {
                    setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
                }

                //se buscan los detalles del producto en el store
                playStoreBillingClient.querySkuDetailsAsync(
                    skuDetailsParams.build(),
                    SkuDetailsListener(this)
                )

                //  consulta las compras y restaura si cambia de celular o se desinstala
                queryPurchases()
            }
            BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.d("BillingRepository", billingResult.debugMessage)
            }
            else -> {
                Log.d("BillingRepository", billingResult.debugMessage)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        connectToBillingService()
    }

    fun connectToBillingService(): Boolean {
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
            return true
        }
        return false
    }


    /*Procesamiento de las compras realizadas
     validacion, emisión de recompensa y consumo */

    private fun processPurchases(purchasesSet: Set<Purchase>) = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    ).launch {
        val validPurchases = HashSet<Purchase>(purchasesSet.size)
        purchasesSet.forEach { purchase ->
            // checks the purchase state
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    val isValidSignature = isSignatureValid(purchase)

                    //si es una compra válida se agrega a la lista
                    if (isValidSignature) {
                        validPurchases.add(purchase)
                        Log.d("BillingRepository", "Firma válida")
                    } else {
                        Log.d("BillingRepository", "Firma inválida")
                    }
                }
                Purchase.PurchaseState.PENDING -> {
                    Log.d("BillingRepository", "Pending purchase")
                }
            }
        }
        val purchases = validPurchases.toList()

        /* La lista de compras está vacia se notifica que el usuario no es premium
        sino se procede a validar una a una las compras (Aqui solo es uno pero puedes tener varios)*/
        if (purchases.isEmpty()) {
            premiumLiveData.postValue(false)
        } else {
            Log.d("BillingRepository", "Validando compras")
            for (purchase in purchases) {
                // Acknowledge purchase and grant the item to the user
                val acknowledgePurchaseParams = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                playStoreBillingClient.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    AcknowledgeListener(purchase, this@BillingRepository)
                )
            }
        }
    }

    /*Validación de la firma de una compra con la clave pública de la app.
    Una compra sin firma se acepta como válida */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        val signedData: String? = purchase.originalJson
        val signature = purchase.signature
        if (signedData == null) {
            Log.e("IABUtil/Security", "data is null")
            return false
        }
        if (!TextUtils.isEmpty(signature)) {
            val publicKey = generatePublicKey(BASE_64_ENCODED_PUBLIC_KEY)
            if (!verify(publicKey, signedData, signature)) {
                Log.w("IABUtil/Security", "signature does not match data.")
                return false
            }
        }
        return true
    }

    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        try {
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            val msg = "Invalid key specification: $e"
            Log.w("IABUtil/Security", msg)
            throw IOException(msg)
        }
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes: ByteArray
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Log.w("IABUtil/Security", "Base64 decoding failed.")
            return false
        }
        try {
            val signatureAlgorithm = Signature.getInstance("SHA1withRSA")
            signatureAlgorithm.initVerify(publicKey)
            signatureAlgorithm.update(signedData.toByteArray(Charsets.UTF_8))
            if (signatureAlgorithm.verify(signatureBytes)) {
                return true
            }
            Log.w("IABUtil/Security", "Signature verification failed...")
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            Log.w("IABUtil/Security", "Invalid key specification.")
        } catch (e: SignatureException) {
            Log.w("IABUtil/Security", "Signature exception.")
        }
        return false
    }

    /*Restauración de las compras*/
    private fun queryPurchases() {
        val purchaseResult = playStoreBillingClient.queryPurchases(BillingClient.SkuType.INAPP)
        Log.d(
            "BillingRepository",
            "queryPurchasesAsync INAPP results: ${purchaseResult.purchasesList?.size}"
        )
        val purchasesList: MutableList<Purchase> = ArrayList()
        purchaseResult.purchasesList?.let {
            purchasesList.addAll(it)
        }
        processPurchases(purchasesList.toSet())
    }


    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when (billingResult.responseCode) {
            //disponible
            BillingResponseCode.OK -> {
                //se procesan las compras validando localmente
                //las firmas provenientes del Play Store
                purchases?.apply { processPurchases(this.toSet()) }
            }
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                connectToBillingService()
            }
            //Ya cuentas con el item comprado
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.d("BillingRepository", billingResult.debugMessage)
                queryPurchases()
            }
            else -> {
                Log.i("BillingRepository", billingResult.debugMessage)
            }
        }
    }
}
