/*
 * Callbacks through which BillingProvider reports connection state, purchase results and missing
 * products; only the two purchase results need an implementation, and the rest default to doing
 * nothing.
 */
package com.vallavel.alliance.sys.providers.billing

import com.vallavel.alliance.sys.ott.OfferData
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

interface IBillingActivityResponse {
    fun onPurchaseSuccess(billingResult: BillingResult, purchases: List<Purchase>?, offer: OfferData)
    fun onPurchaseFailure(billingResult: BillingResult, offer: OfferData)
    fun onProductNotFound(offer: OfferData) {

    }

    fun onBillingClientReady() {}
    fun onBillingClientConnectionFailed() {}
}
