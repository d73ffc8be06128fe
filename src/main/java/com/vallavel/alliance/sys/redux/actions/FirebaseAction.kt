/*
 * Groups Firebase-related actions so they can be dispatched as ReKotlin actions.
 */
package com.vallavel.alliance.sys.redux.actions

import org.rekotlin.Action

interface FirebaseAction : Action {}
