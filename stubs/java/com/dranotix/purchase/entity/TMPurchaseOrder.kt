// Stand-in for the Ticketmaster-like purchase SDK (com.dranotix.purchase, not served): a completed
// order.
package com.dranotix.purchase.entity

data class TMPurchaseOrder(
    val identifier: String?,
    val ticketQuantity: Int?,
    val basePriceTotal: Double?,
    val grandTotal: Double?,
    val currencyCode: String?,
    val isResale: Boolean?
)
