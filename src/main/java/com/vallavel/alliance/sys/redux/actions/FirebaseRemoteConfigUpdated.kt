/*
 * Delivers a map of Remote Config values, each under its string key, as a Remote Config action.
 */
package com.vallavel.alliance.sys.redux.actions

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

data class FirebaseRemoteConfigUpdated(val remoteConfig: Map<String, FirebaseRemoteConfigValue>) : FirebaseRemoteConfigAction {}
