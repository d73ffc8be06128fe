package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.extras.GAItem

/**
 * An action triggered when a user views a product's details page.
 *
 * @property currency Currency code for the monetary value associated with the action, if any.
 * @property value Monetary value associated with the action, if any.
 * @property items List of products associated with the user's action.
 */
data class GAPurchaseViewItemAction(
    var currency: String?,
    var value: Double?,
    var items: List<GAItem>?,
) : PurchaseAction
