/*
 * Holds nullable item fields; as a data class, two actions with equal fields compare equal.
 */
package com.vallavel.alliance.sys.redux.actions

data class PurchaseViewItemAction(
    var itemId: String?,
    var itemName: String?,
    var itemCategory: String?,
    var itemVariant: String?,
    var price: Double?
) : PurchaseAction
