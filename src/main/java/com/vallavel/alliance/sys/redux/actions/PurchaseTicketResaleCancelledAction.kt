/*
 * Action with mutable nullable event, artist and posting fields; only date and eventInfo default
 * to null, so callers that skip them must name the later arguments.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketResaleCancelledAction constructor(
    var eventId: String?,
    var eventName: String?,
    var date: String? = null,
    var eventInfo: String? = null,
    var artistId: String?,
    var artistName: String?,
    var postingId: String?
) : PurchaseAction
