/*
 * Data class action with four nullable item fields, each passed explicitly because none has a
 * default.
 */
package com.vallavel.alliance.sys.redux.actions

data class PurchaseItemListAction constructor(
    var itemId: String?,
    var itemName: String?,
    var itemCategory: String?,
    var itemListName: String?
) : PurchaseAction
