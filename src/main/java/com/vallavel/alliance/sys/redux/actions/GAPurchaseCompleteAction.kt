/*
 * Holds one finished purchase as a PurchaseAction data class; every field is a var, so callers can
 * change it after creation.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.extras.GAItem

/**
 * Only isMobileOrder, orderId, grandTotal, currencyCode and items lack defaults and must be
 * passed; all but isMobileOrder may be null.
 */
data class GAPurchaseCompleteAction(
    var isMobileOrder: Boolean,
    var date: String? = null,
    var venueId: String? = null,
    var venueName: String? = null,
    var orderId: String?,
    var isResale: Boolean? = null,
    var basePriceTotal: Double? = null,
    var grandTotal: Double?,
    var tips: Double? = null,
    var tax: Double? = null,
    var currencyCode: String?,
    var affiliation: String? = null,
    var cameFrom: String? = null,
    var items: List<GAItem>?
) : PurchaseAction
