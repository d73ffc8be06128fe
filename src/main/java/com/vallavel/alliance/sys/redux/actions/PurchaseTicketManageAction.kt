/*
 * Action with an event id and name that are required but nullable; date, quantity, eventInfo and
 * orderId default to null.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketManageAction constructor(
    var eventId: String?,
    var eventName: String?,
    var date: String? = null,
    var quantity: Long? = null,
    var eventInfo: String? = null,
    var orderId: String? = null,
) : PurchaseAction
