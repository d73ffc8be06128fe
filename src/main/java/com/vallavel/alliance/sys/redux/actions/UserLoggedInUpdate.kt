/*
 * Auth action carrying only a login flag, true or false, with no user details.
 */
package com.vallavel.alliance.sys.redux.actions

data class UserLoggedInUpdate (val isLoggedIn: Boolean) : AuthAction
