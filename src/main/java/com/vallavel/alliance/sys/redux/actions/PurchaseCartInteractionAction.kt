/*
 * Carries one cart interaction, flagged by isAdded, with item details, as a PurchaseAction.
 */
package com.vallavel.alliance.sys.redux.actions

/**
 * All fields except isAdded may be null, so consumers must handle missing data.
 */
data class PurchaseCartInteractionAction(
    var isAdded: Boolean,
    var itemId: String?,
    var itemName: String?,
    var itemCategory: String?,
    var itemVariant: String?,
    var price: Double?,
    var quantity: Long?,
) : PurchaseAction
