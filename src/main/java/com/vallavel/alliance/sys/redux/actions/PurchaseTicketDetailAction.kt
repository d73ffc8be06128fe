/*
 * Action holding a nullable event id; it is not a data class, so equality is by reference.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketDetailAction constructor(
    var eventId: String?
) : PurchaseAction
