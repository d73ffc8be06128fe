/*
 * Carries event details, quantity and price for a started transfer; date and event info default to
 * null.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketTransferInitiatedAction(
    var eventId: String?,
    var eventName: String?,
    var date: String? = null,
    var eventInfo: String? = null,
    var quantity: Long?,
    var price: Double?,
) : PurchaseAction
