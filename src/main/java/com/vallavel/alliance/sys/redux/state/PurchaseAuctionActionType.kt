/*
 * Names the three auction actions: a bid, a buy or a promotion.
 */
package com.vallavel.alliance.sys.redux.state

enum class PurchaseAuctionActionType {
    Bid,
    Buy,
    Promotion
}
