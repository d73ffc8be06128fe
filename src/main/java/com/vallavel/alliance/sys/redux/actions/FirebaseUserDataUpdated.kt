/*
 * Carries a mutable map of Firebase user data as a user action.
 */
package com.vallavel.alliance.sys.redux.actions

data class FirebaseUserDataUpdated(val firebaseUserData: MutableMap<String, Any>) : UserAction {}
