/*
 * Marker type that makes purchase actions rekotlin Actions, so a store can dispatch them.
 */
package com.vallavel.alliance.sys.redux.actions

import org.rekotlin.Action

interface PurchaseAction : Action
