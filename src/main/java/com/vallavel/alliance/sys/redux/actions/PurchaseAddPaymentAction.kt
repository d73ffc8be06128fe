/*
 * A PurchaseAction with no fields; because it is not a data class, instances are equal only when
 * they are the same object.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseAddPaymentAction : PurchaseAction
