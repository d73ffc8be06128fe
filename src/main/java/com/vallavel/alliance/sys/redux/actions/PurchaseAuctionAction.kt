package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.sys.redux.state.PurchaseAuctionActionType

/**
 * PurchaseAuctionAction
 *
 * Actions for purchase auction.
 */
data class PurchaseAuctionAction(
    var actionType: PurchaseAuctionActionType,
    var orderId: String?,
    var itemId: String?,
    var itemName: String?,
    var itemCategory: String?,
    var price: Double?,
    var quantity: Long?,
    var total: Double?,
    var currencyCode: String?,
    var bidType: String? = null
) : PurchaseAction
