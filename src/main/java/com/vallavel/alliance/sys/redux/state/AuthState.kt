/*
 * Auth slice of the store state; it records only whether the user is logged in.
 */
package com.vallavel.alliance.sys.redux.state

import org.rekotlin.StateType

data class AuthState (
    var loggedIn: Boolean
) : StateType
