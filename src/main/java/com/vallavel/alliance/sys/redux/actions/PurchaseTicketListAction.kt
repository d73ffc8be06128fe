/*
 * Action with no fields that implements PurchaseAction; each instance is distinct because it is
 * neither an object nor a data class.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketListAction constructor() : PurchaseAction
