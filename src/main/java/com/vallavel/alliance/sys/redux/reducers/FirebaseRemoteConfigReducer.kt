/*
 * Holds the latest remote config map and replaces it whenever a FirebaseRemoteConfigUpdated action
 * arrives.
 */
package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.sys.redux.actions.FirebaseRemoteConfigAction
import com.vallavel.alliance.sys.redux.actions.FirebaseRemoteConfigUpdated
import com.vallavel.alliance.sys.redux.state.RemoteConfigState
import org.rekotlin.Action

fun firebaseRemoteConfigReducer(action: Action, state: RemoteConfigState?): RemoteConfigState? {
    if (action !is FirebaseRemoteConfigAction) { return state }
    // The update is written to the copy, and a missing state starts from an empty map.
    val copy = state?.copy() ?: initialRemoteConfigState()
    when (action) {
        is FirebaseRemoteConfigUpdated -> copy.remoteConfig = action.remoteConfig
    }
    return copy
}

fun initialRemoteConfigState() = RemoteConfigState(
    mapOf()
)
