/*
 * Connects to Google Play Billing on demand and acknowledges purchases that are in the PURCHASED
 * state but not yet acknowledged. Each public entry point first goes through connectBillingClient,
 * then queries purchases on IO coroutines and sends any matches to a single awaited
 * acknowledgement or to a batch of unawaited ones, reporting a Boolean through the caller's
 * callback. One shared billingClient field is built lazily and set back to null on service
 * disconnect or by closeBillingClient, which ends the connection 4000 ms after it is called.
 */
package com.vallavel.alliance.sys.providers.billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

object AcknowledgePurchaseProvider {
    /**
     * Shared client for every call in this object; null means none has been built yet, or the last
     * one disconnected or was closed, and connectBillingClient builds a fresh one in that case.
     */
    internal var billingClient: BillingClient? = null

    //Purchase updates are not handled by this provider
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { _, _ -> }

    /**
     * Passes false if the connection fails; otherwise the callback gets the outcome of scanning
     * subscriptions and then in-app purchases.
     */
    fun connectBillingClientAndFindUnacknowledgedPurchases(callback: (Boolean) -> Unit) {
        connectBillingClient { connectionSuccess ->
            if (connectionSuccess) {
                findAllUnacknowledgedPurchases(callback)
            } else {
                callback(false)
            }
        }
    }

    fun acknowledgeSinglePurchase(
        offerType: String?,
        purchaseToken: String?,
        callback: (Boolean) -> Unit,
    ) {
        // Both values must be non-null, or the callback gets false without any connection attempt.
        if (offerType != null && purchaseToken != null) {
            Timber.d("acknowledgeSinglePurchase - We have a valid offer type and purchase token. Connecting Billing client")
            connectBillingClient { success ->
                if (success) {
                    // Only a purchase whose token equals purchaseToken, within the product type
                    // mapped from offerType, is considered.
                    findUnacknowledgedPurchaseWithTokenAndType(offerType, purchaseToken, callback)
                } else {
                    Timber.w("acknowledgeSinglePurchase UNABLE TO CONNECT BILLING CLIENT - RETURNING")
                    callback(false)
                }
            }
        } else {
            Timber.e("acknowledgeSinglePurchase - We have no offer type or purchase token. WTF?")
            callback(false)
        }
    }

    fun closeBillingClient() {
        //Only bother if we HAVE a billing client
        if (billingClient != null) {
            //Close the connection after a delay
            val handler = Handler(Looper.getMainLooper())
            // The close runs on the main looper after the delay, and the field is cleared so the
            // next connect builds a new client; an exception from endConnection is logged and not
            // rethrown.
            handler.postDelayed(
                {
                    //Close the connection
                    try {
                        billingClient?.endConnection()
                    } catch (ex: Exception) {
                        Timber.w("There was a problem ending the billing connection")
                    }

                    //Clear our existing one
                    billingClient = null
                },
                4000,
            )
        }
    }

    /**
     * Reuses the existing client when the field is set, but calls startConnection on every call;
     * the application context is used so the client does not hold an Activity.
     */
    private fun connectBillingClient(
        context: Context = CoreModule.appContext,
        callback: (Boolean) -> Unit,
    ) {
        if (this.billingClient == null) {

            this.billingClient =
                BillingClient.newBuilder(context.applicationContext)
                    .enablePendingPurchases()
                    .setListener(purchasesUpdatedListener)
                    .build()
        }

        this.billingClient?.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Only response code OK counts as success; any other code, such as an
                    // unavailable billing service, gives false.
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            callback(true)
                        }
                        else -> {
                            callback(false)
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Timber.d("Acknowledgement Billing Service Disconnected")
                    // Clearing the field here makes the next connectBillingClient build a new
                    // client; the pending callback is not invoked on disconnect.
                    this@AcknowledgePurchaseProvider.billingClient = null
                }
            },
        )
    }

    private fun findAllUnacknowledgedPurchases(callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Subscriptions are queried first and in-app purchases only after that query reports
            // back; the value passed to the caller comes from the in-app query alone.
            queryAndHandlePurchasesOfType(
                purchaseType = BillingClient.ProductType.SUBS,
                callback = { subsResultSuccess ->
                    queryAndHandlePurchasesOfType(
                        purchaseType = BillingClient.ProductType.INAPP,
                        callback = { inAppResultSuccess -> callback(inAppResultSuccess) },
                    )
                },
            )
        }
    }

    private fun findUnacknowledgedPurchaseWithTokenAndType(
        offerType: String,
        purchaseToken: String,
        callback: (Boolean) -> Unit,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // For example "subscription" or SUBS maps to SUBS, "pass" maps to INAPP, and any other
            // string falls back to SUBS.
            val billingType = getBillingTypeFromOfferType(offerType)
            queryAndHandlePurchasesOfType(
                purchaseType = billingType,
                purchaseToken = purchaseToken,
                callback = { resultSuccess -> callback(resultSuccess) },
            )
        }
    }

    /**
     * With a null purchaseToken every unacknowledged PURCHASED purchase of the type is handled;
     * with a token, only the purchase carrying that token. A non-OK query response gives false
     * without acknowledging anything.
     */
    private fun queryAndHandlePurchasesOfType(
        purchaseType: String,
        purchaseToken: String? = null,
        callback: (Boolean) -> Unit,
    ) {
        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder().setProductType(purchaseType).build()
        billingClient?.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    Timber.d(
                        "queryAndHandlePurchasesOfType. User has made ${purchases.size} of type $purchaseType.")

                    //Get the unacknowledged purchases and figure out what to do with them
                    val unacknowledgedPurchases =
                        if (purchaseToken != null) {
                            purchases.filter {
                                it.purchaseState == Purchase.PurchaseState.PURCHASED &&
                                    !it.isAcknowledged &&
                                    it.purchaseToken == purchaseToken
                            }
                        } else {
                            purchases.filter {
                                it.purchaseState == Purchase.PurchaseState.PURCHASED &&
                                    !it.isAcknowledged
                            }
                        }

                    // For example three matches go to the batch path, one match goes to the
                    // awaited single acknowledgement, and zero matches report true because nothing
                    // is left to acknowledge.
                    if (unacknowledgedPurchases.size > 1) {
                        handlePurchases(unacknowledgedPurchases, callback)
                    } else if (unacknowledgedPurchases.size == 1) {
                        acknowledgePurchaseWithCallback(unacknowledgedPurchases.first(), callback)
                    } else {
                        callback(true)
                    }
                }
                else -> {
                    //Error - Do not handle purchases
                    callback(false)
                }
            }
        }
    }

    /**
     * Each purchase gets its own launched coroutine that is not awaited, so callback(true) runs
     * before any acknowledgement result arrives.
     */
    private fun handlePurchases(purchases: List<Purchase>, callback: (Boolean) -> Unit) {
        //TODO - This should return based on the results of the acknowledgement
        for (purchase in purchases) {
            acknowledgePurchase(purchase)
        }
        callback(true)
    }

    /**
     * Fire-and-forget acknowledgement: a purchase already acknowledged is skipped, and the
     * response code is only logged.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        CoroutineScope(Dispatchers.IO).launch {
            if (purchase.isAcknowledged) {
                return@launch
            }

            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)

            val acknowledgePurchaseResult =
                withContext(Dispatchers.IO) {
                    // The suspend extension from the billing KTX library; the result is null when
                    // billingClient has been cleared, which the log shows as a null code.
                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build())
                }
            Timber.d(
                "acknowledgePurchase. Got Acknowledgement Result ${acknowledgePurchaseResult?.responseCode} for purchase token ${purchase.purchaseToken}.")
        }
    }

    /**
     * Same acknowledgement steps as acknowledgePurchase, but the callback gets true only when the
     * response code is OK, and false for other codes or a null client.
     */
    private fun acknowledgePurchaseWithCallback(purchase: Purchase, callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            if (purchase.isAcknowledged) {
                return@launch
            }

            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)

            val acknowledgePurchaseResult =
                withContext(Dispatchers.IO) {
                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build())
                }
            Timber.d(
                "acknowledgePurchaseWithCallback. Got Acknowledgement Result ${acknowledgePurchaseResult?.responseCode} for purchase token ${purchase.purchaseToken}.")

            callback(
                acknowledgePurchaseResult?.responseCode == BillingClient.BillingResponseCode.OK)
        }
    }

    /**
     * Translates the caller's offer type into a Play Billing product type used to choose which
     * purchases to query.
     */
    private fun getBillingTypeFromOfferType(offerType: String): String {
        return when (offerType) {
            BillingClient.ProductType.SUBS,
            "subscription" -> {
                BillingClient.ProductType.SUBS
            }
            "pass" -> {
                BillingClient.ProductType.INAPP
            }
            else -> {
                BillingClient.ProductType.SUBS
            }
        }
    }
}
