/*
 * Holds resale edit details: event data, a quantity, price and fee amounts as nullable Doubles,
 * artist fields and a posting id. Only date and eventInfo default to null, and instances compare
 * by identity.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketResaleEditedAction constructor(
    var eventId: String?,
    var eventName: String?,
    var date: String? = null,
    var eventInfo: String? = null,
    var quantity: Long?,
    var price: Double?,
    var buyerFees: Double?,
    var originalPrice: Double?,
    var sellerPayout: Double?,
    var sellerFees: Double?,
    var artistId: String?,
    var artistName: String?,
    var postingId: String?,
) : PurchaseAction
