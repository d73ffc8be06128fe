/*
 * Holds one cart change as a PurchaseAction data class, so its equality, copy and toString follow
 * its fields.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.extras.GAItem

/**
 * Only isAdded, currency, value and items lack defaults and must be passed; every field but
 * isAdded may be null.
 */
data class GAPurchaseCartInteractionAction(
    var isAdded: Boolean,
    var date: String? = null,
    var venueId: String? = null,
    var venueName: String? = null,
    var currency: String?,
    var value: Double?,
    var cameFrom: String? = null,
    var itemListId: String? = null,
    var itemListName: String? = null,
    var items: List<GAItem>?
) : PurchaseAction
