/*
 * Plain class action with a nullable event id; since it is not a data class, instances compare by
 * identity.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketBarcodeViewAction constructor(
    var eventId: String?
) : PurchaseAction
