/*
 * Finds subscription offers that the user holds a Play purchase for but has no entitlement to, and
 * can post a receipt for each one. A public entry point connects the shared BillingClient first.
 * On success, findUnsyncedPurchases loads offers and entitlements in an IO coroutine, then queries
 * subscription purchases. handlePurchases matches those purchases to offers and reports the offer
 * ids. The single nullable billingClient field is created lazily and cleared on disconnect or
 * after each query, so every public call reconnects.
 */
package com.vallavel.alliance.sys.providers.billing

import android.content.Context
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.ott.OfferData
import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.providers.SSOProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UpdatePurchaseProvider {

    private var billingClient: BillingClient? = null

    /**
     * Purchase updates are ignored; only purchases returned by the query in findUnsyncedPurchases
     * are examined.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult: BillingResult, purchases: List<Purchase>? -> } // Do Nothing

    fun getUnsyncedPurchases(
        context: Context = CoreModule.appContext,
        callback: (unsyncedPurchases: List<String>) -> Unit = { unsyncedPurchases -> }
    ) {
        connectBillingClient { connectionSuccessful ->
            if (connectionSuccessful) {
                findUnsyncedPurchases(
                    shouldSyncWithCleeng = false,
                    callback = callback
                )
            } else {
                // A failed connection still invokes the callback with an empty list.
                callback(emptyList())
            }
        }
    }

    fun syncPurchases() {
        // Same flow with receipt posting enabled and no callback; a failed connection ends
        // silently.
        connectBillingClient { connectionSuccessful ->
            if (connectionSuccessful) {
                findUnsyncedPurchases(
                    shouldSyncWithCleeng = true
                )
            }
        }
    }

    private fun connectBillingClient(
        context: Context = CoreModule.appContext,
        callback: (connectionSuccessful: Boolean) -> Unit
    ) {
        // An existing client is reused, but startConnection runs on every call.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context.applicationContext)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build()
        }

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    callback(true)
                } else {
                    callback(false)
                }
            }

            // Clearing the field makes the next call build a new client; the pending callback is
            // never invoked in this case.
            override fun onBillingServiceDisconnected() {
                billingClient = null
            }
        })
    }

    private fun findUnsyncedPurchases(
        shouldSyncWithCleeng: Boolean = false,
        callback: (unsyncedPurchases: List<String>) -> Unit = { unsyncedPurchases -> }
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val allOffers: List<OfferData> = SSOProvider.getOffers()
            val userEntitlements: List<String> = SSOProvider.getUserEntitlements()

            // Example: offers A, B and C with entitlements [B] leave A and C as suspects.
            val unfulfilledOffers = allOffers.filter { offer ->
                !userEntitlements.contains(offer.offerId)
            }

            val unfulfilledOfferIds = unfulfilledOffers.map { offer ->
                offer.offerId
            }.takeIf {
                it.isNotEmpty()
            } ?: run {
                // With nothing unfulfilled, the callback gets an empty list and no purchase query
                // is made.
                callback(emptyList())
                return@launch
            }

            // Only subscription purchases are checked, not one-time products.
            billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    handlePurchases(
                        unfulfilledOffers,
                        purchases!!,
                        shouldSyncWithCleeng,
                        callback
                    )
                } else {
                    callback(emptyList())
                }

                // The connection is closed after every query result, success or not.
                billingClient?.endConnection()
                billingClient = null
            }
        }
    }

    /**
     * An offer counts as unsynced only when some purchase's skus contain its Android product id.
     * The first matching purchase is used, and offers without a match are skipped.
     */
    private fun handlePurchases(
        suspectOffers: List<OfferData?>,
        purchases: List<Purchase>,
        shouldSyncWithCleeng: Boolean,
        callback: (unsyncedPurchases: List<String>) -> Unit = { unsyncedPurchases -> }
    ) {
        val unsyncedOffers: MutableList<String?> = mutableListOf()
        suspectOffers.forEach { offer ->
            val matchingPurchase = purchases.firstOrNull { purchase ->
                purchase.skus.contains(offer?.appStoreProductIds?.android)
            } ?: return@forEach
            if (shouldSyncWithCleeng) {
                // The receipt post runs in its own coroutine and is not awaited, so the callback
                // may fire before posting finishes.
                sendReceiptForPurchase(offer?.offerId, offer?.offerType, matchingPurchase)
            }
            unsyncedOffers.add(offer?.offerId)
        }
        // Null offer ids added above are dropped here.
        callback.invoke(unsyncedOffers.filterNotNull())
    }

    private fun sendReceiptForPurchase(offerId: String?, offerType: String?, purchase: Purchase) {
        CoroutineScope(Dispatchers.IO).launch {
            // Only the first sku of the purchase is sent as productId.
            SSOProvider.postReceipt(
                ReceiptRequest(
                    offerId = offerId,
                    packageName = purchase.packageName,
                    productId = purchase.skus.firstOrNull(),
                    purchaseToken = purchase.purchaseToken,
                    orderId = purchase.orderId,
                    offerType = offerType
                )
            )
        }
    }
}
