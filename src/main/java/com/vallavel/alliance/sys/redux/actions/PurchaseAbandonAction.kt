/*
 * Holds abandoned-purchase details in var fields, so they can be reassigned; only cameFrom has a
 * default, which is null.
 */
package com.vallavel.alliance.sys.redux.actions

data class PurchaseAbandonAction(var eventId: String?, var eventName: String?, var dismissReason: String?, var cameFrom: String? = null) : PurchaseAction
