/*
 * Holds the details of one purchase-related event as a single ReKotlin state object. It covers the
 * event source and type, the event, venue, artist and attraction concerned, order and transfer
 * identifiers, money amounts, and a list of GAItem entries. Every field is nullable and defaults
 * to null, so PurchaseState() with no arguments holds no purchase data.
 */
package com.vallavel.alliance.sys.redux.state

import com.vallavel.alliance.data.models.extras.GAItem
import org.rekotlin.StateType

/**
 * Because this is a data class, equals, hashCode and copy cover every constructor field. All
 * fields are var, so changing one in place also changes how this state compares with an earlier
 * copy.
 */
data class PurchaseState(
    var source: PurchaseEventSource? = null,
    var event: PurchaseEventType? = null,
    var persona: String? = null,
    var cameFrom: String? = null,
    var affiliation: String? = null,
    var eventId: String? = null,
    var eventName: String? = null,
    var date: String? = null,
    var eventInfo: String? = null,
    var eventImageUrl: String? = null,
    var attractionId: String? = null,
    var attractionName: String? = null,
    var venueId: String? = null,
    var venueName: String? = null,
    var artistId: String? = null,
    var artistName: String? = null,
    var orderId: String? = null,
    var isResale: Boolean? = null,
    var basePriceTotal: Double? = null,
    var grandTotal: Double? = null,
    var discount: Double? = null,
    var tips: Double? = null,
    var tax: Double? = null,
    var currencyCode: String? = null,
    var price: Double? = null,
    var quantity: Long? = null,
    var itemListId: String? = null,
    var itemListName: String? = null,
    var itemId: String? = null,
    var itemName: String? = null,
    var itemCategory: String? = null,
    var itemVariant: String? = null,
    var items: List<GAItem>? = null,
    var transactionId: String? = null,
    var value: Double? = null,
    var currency: String? = null,
    var dismissReason: String? = null,
    var transferId: String? = null,
    var transferOrderId: String? = null,
    var postingId: String? = null,
    var buyerFees: Double? = null,
    var originalPrice: Double? = null,
    var sellerPayout: Double? = null,
    var sellerFees: Double? = null,
    var bidType: String? = null,
    var paymentType: String? = null,
    var shippingTier: String? = null
) : StateType
