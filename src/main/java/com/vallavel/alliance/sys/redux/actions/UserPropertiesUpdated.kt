package com.vallavel.alliance.sys.redux.actions

/**
 * The map's values may be null, as in UserProvider's maps.
 */
data class UserPropertiesUpdated(val userProperties: Map<String,Any?>) : UserAction
