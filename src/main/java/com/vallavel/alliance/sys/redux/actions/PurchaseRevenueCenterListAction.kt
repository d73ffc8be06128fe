/*
 * Data class action holding one nullable item category, so two actions with the same category are
 * equal.
 */
package com.vallavel.alliance.sys.redux.actions

data class PurchaseRevenueCenterListAction constructor(
    var itemCategory: String?
) : PurchaseAction
