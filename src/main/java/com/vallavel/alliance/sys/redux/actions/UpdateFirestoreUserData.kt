/*
 * Holds an optional map from string keys to nullable values as a user action.
 */
package com.vallavel.alliance.sys.redux.actions

data class UpdateFirestoreUserData(
    val updateMap: Map<String, Any?>? = null
) : UserAction
