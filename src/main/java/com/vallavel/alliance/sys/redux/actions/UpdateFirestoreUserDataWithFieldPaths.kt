/*
 * Same shape as UpdateFirestoreUserData, so only the type tells the two requests apart.
 */
package com.vallavel.alliance.sys.redux.actions

data class UpdateFirestoreUserDataWithFieldPaths(
    val updateMap: Map<String, Any?>? = null
) : UserAction
