/*
 * Carries a purchase's payment details: payment type, total, currency code and items, each mutable
 * and defaulting to null.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.extras.GAItem

data class GAPurchaseAddPaymentAction(
    var paymentType: String? = null,
    var total: Double? = null,
    var currencyCode: String? = null,
    var items: List<GAItem>? = null
) : PurchaseAction {}
