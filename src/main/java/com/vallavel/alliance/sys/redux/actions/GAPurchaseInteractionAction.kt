package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.extras.GAItem

/**
 * An action representing a user's interaction with a product that's being purchased.
 *
 * @param isCheckout Flag indicating whether the interaction is part of the checkout process or not.
 * @param eventId Unique ID of the event associated with the interaction, if any.
 * @param eventName Name of the event associated with the interaction, if any.
 * @param date Date of the purchase, if applicable.
 * @param attractionId Unique ID of the attraction associated with the interaction, if any.
 * @param attractionName Name of the attraction associated with the interaction, if any.
 * @param venueId Unique ID of the venue associated with the interaction, if any.
 * @param venueName Name of the venue associated with the interaction, if any.
 * @param currency Currency code for the monetary value associated with the interaction, if any.
 * @param value Monetary value associated with the interaction, if any.
 * @param cameFrom Where the interaction originated from, if known.
 * @param itemListId ID of the list from which the interacted-with product was selected, if any.
 * @param itemListName Name of the list from which the interacted-with product was selected, if any.
 * @param items List of products associated with the interaction.
 */
data class GAPurchaseInteractionAction(
    var isCheckout: Boolean,
    var eventId: String? = null,
    var eventName: String? = null,
    var date: String? = null,
    var attractionId: String? = null,
    var attractionName: String? = null,
    var venueId: String? = null,
    var venueName: String? = null,
    var currency: String?,
    var value: Double?,
    var cameFrom: String? = null,
    var itemListId: String? = null,
    var itemListName: String? = null,
    var items: List<GAItem>?,
) : PurchaseAction
