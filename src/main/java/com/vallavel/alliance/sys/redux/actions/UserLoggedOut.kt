/*
 * Auth action for logout with no fields; as a plain class, two instances are equal only if they
 * are the same object.
 */
package com.vallavel.alliance.sys.redux.actions

class UserLoggedOut : AuthAction
