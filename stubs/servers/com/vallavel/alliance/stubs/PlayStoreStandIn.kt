/*
 * Stand-in for the Play Store's billing service, which the served Play Billing library (7.1.1) binds
 * to on a device and which this machine lacks. A Robolectric shadow of BillingClient.Builder, named
 * in src/test/resources/robolectric.properties (so every test and the start command get it): each
 * client the app builds is a Client of one store, with the catalogue of stubs/data/play.json and the
 * purchases this device owns (none to begin with). Nobody pays here: a billing flow ends
 * USER_CANCELED, unless a test has called setPurchase(productId) first; only then does the flow for
 * that product answer OK with a new, unacknowledged purchase, which the device owns from then on.
 * The obfuscated getters (zza, zzh) are those of billing 7.1.1's parameter classes.
 */
package com.vallavel.alliance.stubs

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.*
import com.android.billingclient.api.BillingClient.BillingResponseCode
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(BillingClient.Builder::class)
class PlayStoreStandIn {
    @RealObject
    private lateinit var builder: BillingClient.Builder
    private var listener: PurchasesUpdatedListener? = null

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder {
        this.listener = listener
        return builder
    }

    @Implementation
    fun build(): BillingClient = Client(listener)

    companion object {
        private val owned = mutableListOf<JSONObject>()
        private var paidFor: String? = null

        /** A test's own call: the buyer pays in the next billing flow for this product. */
        @JvmStatic
        fun setPurchase(productId: String) {
            paidFor = productId
        }

        /** The purchases this device owns, as the Play Store would list them. */
        @JvmStatic
        fun owned(): List<Purchase> = synchronized(owned) { owned.map { Purchase(it.toString(), "") } }

        /** Nothing paid for, nothing owned. */
        @JvmStatic
        fun reset() = synchronized(owned) {
            owned.clear()
            paidFor = null
        }

        private val catalogue: List<JSONObject> by lazy {
            val text = java.io.File(GraphQLStandIns.dataDir(), "play.json").readText()
            org.json.JSONArray(text).let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
        }
    }

    class Client(private val listener: PurchasesUpdatedListener?) : BillingClient() {
        private var ready = false
        private val main = Handler(Looper.getMainLooper())

        private fun result(code: Int, message: String = "") = BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

        override fun startConnection(listener: BillingClientStateListener) {
            ready = true
            // Setup never fails here and the client is ready at once, unlike the real client,
            // which connects to the Play Store service and can report it unavailable.
            main.post { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
        }

        override fun endConnection() {
            ready = false
        }

        override fun isReady() = ready

        /**
         * This gives only CONNECTED or DISCONNECTED, never CONNECTING or CLOSED as the real client
         * can, and after endConnection this client can connect again, where the real one cannot be
         * reused.
         */
        override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            val wanted = params.zza().map { (it as QueryProductDetailsParams.Product).zza() }
            val found = catalogue.filter { it.getString("productId") in wanted }.map { json ->
                ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json.toString())
            }
            main.post { listener.onProductDetailsResponse(result(if (ready) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED), found) }
        }

        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            val product = (params.zzh().first() as BillingFlowParams.ProductDetailsParams).zza()
            synchronized(owned) {
                val unpaid = when {
                    owned.any { it.getJSONArray("productIds").getString(0) == product.productId } -> result(BillingResponseCode.ITEM_ALREADY_OWNED)
                    paidFor != product.productId -> result(BillingResponseCode.USER_CANCELED, "The buyer did not pay")
                    else -> null
                }
                if (unpaid != null) {
                    main.post { listener?.onPurchasesUpdated(unpaid, null) }
                    // The real launchBillingFlow returns whether the flow launched and tells only
                    // the listener that the buyer cancelled or already owns the item; here that
                    // outcome is also returned at once.
                    return unpaid
                }
                paidFor = null
                val n = owned.size + 1
                val purchase = JSONObject().put("orderId", "GPA.0000-0000-0000-$n").put("packageName", activity.packageName)
                    .put("productIds", org.json.JSONArray().put(product.productId)).put("type", product.productType)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", "stand-in-token-$n-${product.productId}").put("acknowledged", false)
                    .put("autoRenewing", product.productType == ProductType.SUBS).put("quantity", 1)
                owned.add(purchase)
                // Purchases here carry an empty signature, whereas the Play Store signs each
                // purchase's JSON.
                main.post { listener?.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(Purchase(purchase.toString(), ""))) }
            }
            return result(BillingResponseCode.OK)
        }

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = queryPurchasesAsync(params.zza(), listener)

        override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
            val ofType = synchronized(owned) { owned.filter { it.getString("type") == skuType }.map { Purchase(it.toString(), "") } }
            main.post { listener.onQueryPurchasesResponse(result(if (ready) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED), ofType) }
        }

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            val code = synchronized(owned) {
                owned.firstOrNull { it.getString("purchaseToken") == params.purchaseToken }?.put("acknowledged", true)
                    ?.let { BillingResponseCode.OK } ?: BillingResponseCode.ITEM_NOT_OWNED
            }
            main.post { listener.onAcknowledgePurchaseResponse(result(code)) }
        }

        // Not called by the app: this store offers none of them.
        override fun isFeatureSupported(feature: String) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = throw UnsupportedOperationException()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) = throw UnsupportedOperationException()
        override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = throw UnsupportedOperationException()
        override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = throw UnsupportedOperationException()
        override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = throw UnsupportedOperationException()
        override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = throw UnsupportedOperationException()
    }
}
