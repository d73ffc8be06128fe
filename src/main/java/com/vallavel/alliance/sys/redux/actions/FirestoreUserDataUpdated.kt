/*
 * Carries Firestore user data, whose values may be null, as a user action.
 */
package com.vallavel.alliance.sys.redux.actions

data class FirestoreUserDataUpdated(val firestoreUserData: Map<String, Any?>) : UserAction {}
