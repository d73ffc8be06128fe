/*
 * Action with no fields that implements PurchaseAction; as a plain class, each instance is
 * distinct under equality.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketTransferAcceptedAction constructor() : PurchaseAction
