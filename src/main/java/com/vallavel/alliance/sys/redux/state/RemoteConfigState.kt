/*
 * Remote config values keyed by name; this defaults to an empty map, though it is nullable.
 */
package com.vallavel.alliance.sys.redux.state

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

data class RemoteConfigState (
    var remoteConfig: Map<String, FirebaseRemoteConfigValue>? = mapOf()
)
