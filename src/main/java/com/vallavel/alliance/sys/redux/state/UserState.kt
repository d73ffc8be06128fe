/*
 * Holds the user slice of the redux state: a tag naming the latest change and three string-keyed
 * maps, each empty by default.
 */
package com.vallavel.alliance.sys.redux.state

import org.rekotlin.StateType

data class UserState  (

    var currentAction : UserStateAction? = null,

    var userProperties : Map<String, Any?> = mapOf(),
    var firebaseDataMap : Map<String, Any?> = mapOf(),

    var localUserDataMap : Map<String, Any?> = mapOf()

) : StateType
