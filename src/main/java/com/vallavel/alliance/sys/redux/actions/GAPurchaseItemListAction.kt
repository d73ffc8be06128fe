package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.extras.GAItem

/**
 * An action representing a user's interaction with a list of purchase-ready products.
 *
 * @property itemListId ID of the list to which the user added the product, if any.
 * @property itemListName Name of the list to which the user added the product, if any.
 * @property items List of products associated with the action.
 */
data class GAPurchaseItemListAction(
    var itemListId: String?,
    var itemListName: String?,
    var items: List<GAItem>?,
) : PurchaseAction
