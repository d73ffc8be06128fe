/*
 * Has the same fields as the edited resale action except postingId; prices and fees are nullable
 * Doubles, and only date and eventInfo have defaults, so skipping them requires named later
 * arguments.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketResaleInitiatedAction constructor(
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
    var artistName: String?
) : PurchaseAction
