/*
 * Data class action with two required purchase flags and optional event, attraction and venue
 * fields that default to null; it compares by value and supports copy.
 */
package com.vallavel.alliance.sys.redux.actions

data class PurchaseInteractionAction constructor(
    var isMobileOrder: Boolean,
    var isCheckout: Boolean,
    var eventId: String? = null,
    var eventName: String? = null,
    var date: String? = null,
    var attractionId: String? = null,
    var attractionName: String? = null,
    var venueId: String? = null,
    var venueName: String? = null,
) : PurchaseAction
