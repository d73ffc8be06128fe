/*
 * Auth action for a login, carrying an optional name and origin, both null by default.
 */
package com.vallavel.alliance.sys.redux.actions

data class UserLoggedIn(val name: String? = null, val cameFrom: String? = null) : AuthAction
