package com.vallavel.alliance.sys.redux.actions

/**
 * The map's values are non-null Any; null values cannot be stored.
 */
data class UserPropertiesUpdated(val userProperties: Map<String,Any>) : UserAction
