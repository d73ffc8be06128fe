/*
 * Tracks whether the user is logged in, and updates a copy of the auth state only when an auth
 * action arrives.
 */
package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.sys.redux.actions.AuthAction
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedInUpdate
import com.vallavel.alliance.sys.redux.actions.UserLoggedOut
import com.vallavel.alliance.sys.redux.state.AuthState
import com.vallavel.alliance.sys.user.UserProvider
import org.rekotlin.Action

fun authReducer(action: Action, state: AuthState?): AuthState? {
    // Any other action returns the incoming state unchanged, which may still be null.
    if (action !is AuthAction) { return state }
    // When there is no previous state, the starting value is read from UserProvider.isLoggedIn.
    val copy = state?.copy() ?: initialAuthState()
    when (action) {
        is UserLoggedIn -> copy.loggedIn = true
        is UserLoggedOut -> copy.loggedIn = false
        is UserLoggedInUpdate -> copy.loggedIn = action.isLoggedIn
    }
    return copy
}

fun initialAuthState() = AuthState(
    UserProvider.isLoggedIn
)
