/*
 * Carries a cancelled transfer's id and an optional order id, both nullable.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketTransferCancelledAction(
    var transferId: String?,
    var transferOrderId: String? = null
) : PurchaseAction
