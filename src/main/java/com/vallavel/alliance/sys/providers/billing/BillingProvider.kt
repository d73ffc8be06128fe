/*
 * Wraps the Play Billing client in a process-wide singleton that connects, finds an offer's store
 * product, launches the purchase window and reports results to one registered
 * IBillingActivityResponse. A caller registers through setActivityAndConnect, which builds the
 * client if needed and retries the connection. After onBillingClientReady, purchaseFlow checks
 * state, queries product details and passes the match to purchase. purchase stores the offer in
 * currentOffer before launching, and the shared purchasesUpdatedListener reads it back, because
 * the store's update carries only a result and purchases. Many exits also end the logger's
 * Purchase span.
 */
package com.vallavel.alliance.sys.providers.billing

import android.app.Activity
import android.content.Context
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.ott.OfferData
import com.vallavel.alliance.sys.util.logging.CrumbLevel
import com.vallavel.alliance.sys.util.logging.LoggingSpan
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

object BillingProvider {
    /**
     * Null until init runs; set back to null when the billing service disconnects, and rebuilt by
     * setActivityAndConnect or disconnect.
     */
    internal var billingClient: BillingClient? = null
    /**
     * Receives every callback. It is cleared by disconnect and by service disconnection, so
     * results that arrive after that are dropped.
     */
    internal var currentActivity: IBillingActivityResponse? = null
    /**
     * Set only in purchase, just before the billing window opens. It is cleared after a successful
     * update or when no activity is registered; a failed update leaves it in place.
     */
    private var currentOffer: OfferData? = null

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        currentActivity?.run {
            val offer = currentOffer
            if (offer != null) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    onPurchaseSuccess(billingResult, purchases, offer)
                    // Because it is cleared here, a later update with no new launch falls into the
                    // null-offer branch below.
                    currentOffer = null

                } else {
                    onPurchaseFailure(billingResult, offer)
                }
            } else {
                RemoteLogger.logger?.breadcrumb(
                    CrumbLevel.ERROR,
                    "Unknown error with billing flow. Offer is null???"
                )
                RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            }
        }
            ?: let {
                RemoteLogger.logger?.breadcrumb(
                    CrumbLevel.ERROR,
                    "Unknown error with billing flow. Activity is null????"
                )
                RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
                currentOffer = null
            }
    }

    /**
     * The application context is used so the client never keeps an Activity alive; this must run
     * before connect or purchaseFlow can do anything.
     */
    fun init(context: Context) {
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases().build()
    }

    /**
     * Replaces any previously registered receiver, so only the latest one gets callbacks.
     */
    fun setActivityAndConnect(activity: IBillingActivityResponse) {
        if (billingClient == null) {
            init(CoreModule.appContext)
        }
        currentActivity = activity
        connect()
    }

    /**
     * It gives up only when attempts > maxAttempts, so the defaults allow tries 0, 1, 2 and 3,
     * four in all, and the fifth call reports failure. If billingClient is null, nothing happens
     * and no callback fires.
     */
    internal fun connect(attempts: Int = 0, maxAttempts: Int = 3) {
        if (attempts > maxAttempts) {
            // failed
            currentActivity?.onBillingClientConnectionFailed()
            return
        }

        RemoteLogger.logger?.breadcrumb("Attempting Connection to billing client. Attempt $attempts")

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    RemoteLogger.logger?.breadcrumb(
                        "Billing Client Successfully Connected on attempt $attempts"
                    )
                    currentActivity?.onBillingClientReady()
                } else {
                    RemoteLogger.logger?.breadcrumb(
                        CrumbLevel.WARNING,
                        "Billing Client Connection Attempt $attempts Failed with Response Code: ${billingResult.responseCode}"
                    )
                    // The retry starts at once inside the callback, with no delay between tries.
                    connect(attempts + 1, maxAttempts)
                }
            }

            // Nothing reconnects here; a new client is built only on the next
            // setActivityAndConnect or disconnect.
            override fun onBillingServiceDisconnected() {
                currentActivity = null
                billingClient = null
            }

        })
    }

    fun isConnected(): Boolean = billingClient?.isReady == true

    fun purchaseFlow(activity: Activity?, offer: OfferData) {
        RemoteLogger.logger?.breadcrumb("Starting Purchase Flow for product: ${offer.offerId}")
        // A null client doesn't count as not ready, because null == false is false. With no client
        // the checks pass and the later query is skipped without any callback.
        if (billingClient?.isReady == false) {
            RemoteLogger.logger?.breadcrumb(
                CrumbLevel.ERROR,
                "User Attempting to Purchase ${offer.offerId} but billing client not ready"
            )
            RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            // The expression is Unit either way; this form calls the receiver and exits in one
            // statement.
            return currentActivity?.onBillingClientConnectionFailed() ?: Unit
        }
        if (activity == null) {
            RemoteLogger.logger?.breadcrumb(
                CrumbLevel.ERROR,
                "Activity is null. Ending Purchase for product: ${offer.offerId} with product id ${offer.appStoreProductIds.android}"
            )
            RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            // A missing Activity is reported to the receiver as product not found.
            return currentActivity?.onProductNotFound(offer) ?: Unit
        }

        if (offer.appStoreProductIds.android.isNullOrEmpty()) {
            RemoteLogger.logger?.breadcrumb(
                CrumbLevel.ERROR,
                "Product Not Found In Offer. Ending Purchase for product: ${offer.offerId}."
            )
            RemoteLogger.logger?.w("Play Store Product for offer ${offer.title} with id ${offer.offerId} not found.")
            RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            return currentActivity?.onProductNotFound(offer) ?: Unit
        }

        // "pass" maps to a one-time product and "subscription" to a subscription. Any other type
        // reports not found without logging or ending the span.
        val productType: String = when (offer.offerType) {
            "pass" -> BillingClient.ProductType.INAPP
            "subscription" -> BillingClient.ProductType.SUBS
            else -> {
                return currentActivity?.onProductNotFound(offer) ?: Unit
            }
        }
        val tmpProductList = mutableListOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(offer.appStoreProductIds.android ?: "")
                .setProductType(productType).build()
        )
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(tmpProductList)
                .build()


        RemoteLogger.logger?.breadcrumb("Querying Billing Client for Product With id ${offer.appStoreProductIds.android}")

        billingClient?.queryProductDetailsAsync(queryProductDetailsParams)
        { result, productDetailsList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only an exact productId match proceeds. For example, if the store returns
                // details for a different id, the result is not found.
                productDetailsList.firstOrNull { it.productId == offer.appStoreProductIds.android }
                    ?.let { product ->
                        RemoteLogger.logger?.breadcrumb("Billing Client Found Product! Proceeding to purchase!")
                        purchase(activity, productType, product, offer)
                        return@queryProductDetailsAsync
                    }
                    ?: run {
                        RemoteLogger.logger?.breadcrumb(
                            CrumbLevel.WARNING,
                            "Billing Client Found A Product, but SKU doesn't match???"
                        )
                        currentActivity?.onProductNotFound(offer)
                        return@queryProductDetailsAsync
                    }
            } else {
                // A failed query is also reported as not found; the result code is not passed on.
                currentActivity?.onProductNotFound(offer)
            }
        }
    }

    private fun purchase(activity: Activity?, productType: String, productDetails: ProductDetails, offer: OfferData) {
        if (activity == null) {
            RemoteLogger.logger?.breadcrumb(
                CrumbLevel.ERROR,
                "Activity is null, stopping purchase flow"
            )
            RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            return
        }

        RemoteLogger.logger?.breadcrumb("Launching Billing Window For ${productDetails.title}")

        val p =
            if (productType == BillingClient.ProductType.SUBS) {
                // Only the first subscription offer's token is used, even if the product lists
                // several.
                val token =
                    productDetails.subscriptionOfferDetails?.getOrNull(0)?.offerToken ?: ""

                if (token.isNotEmpty()) {
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setOfferToken(token)
                            .setProductDetails(productDetails).build()
                    )
                } else {
                    RemoteLogger.logger?.breadcrumb(
                        CrumbLevel.ERROR,
                        "User is trying to purchase a subscription, but got no offer tokens back"
                    )
                    RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
                    // Ends without any receiver callback, and currentOffer is left unchanged.
                    return
                }
            } else {
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails).build()
                )
            }
        val billingFlowParams =
            BillingFlowParams.newBuilder().setProductDetailsParamsList(p).build()

        // Must be set before the launch, because the listener depends on it to route the store's
        // answer.
        currentOffer = offer

        billingClient?.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Handles the case, per its log, where the store says the offer is already owned. It queries
     * only subscription purchases, so owned one-time passes are not listed. On success the list is
     * delivered through onPurchaseSuccess, letting the caller treat the existing ownership as a
     * completed purchase.
     */
    fun queryPurchasedProductsForOffer(activity: Activity?, offer: OfferData) {
        RemoteLogger.logger?.breadcrumb(
            CrumbLevel.ERROR,
            "User is attempting to purchase product for offer ${offer.offerId} but already owns it according to the store"
        )
        if (activity == null) {
            RemoteLogger.logger?.breadcrumb(
                CrumbLevel.ERROR,
                "Activity is null, stopping query products flow"
            )
            RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            return
        }
        RemoteLogger.logger?.breadcrumb(CrumbLevel.ERROR, "Querying All Purchases")
        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()

        billingClient?.queryPurchasesAsync(queryPurchasesParams) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                RemoteLogger.logger?.breadcrumb(CrumbLevel.ERROR, "Successfully Queried all purchases")
                currentActivity?.onPurchaseSuccess(billingResult, list, offer)
            } else {
                RemoteLogger.logger?.breadcrumb(
                    CrumbLevel.ERROR,
                    "Failed to query purchases with response code ${billingResult.responseCode}"
                )
                currentActivity?.onPurchaseFailure(billingResult, offer)
            }
        }
    }

    fun disconnect() {
        // If no client exists, a fresh one is built only to be ended at once. currentOffer is
        // kept.
        if (billingClient == null) {
            BillingProvider.init(CoreModule.appContext)
        }
        RemoteLogger.logger?.breadcrumb("Billing Client Disconnect")
        billingClient?.endConnection()
        currentActivity = null
    }
}
