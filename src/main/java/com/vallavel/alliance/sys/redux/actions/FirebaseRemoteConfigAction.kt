/*
 * Narrows Firebase actions to those about Remote Config, adding no members.
 */
package com.vallavel.alliance.sys.redux.actions

interface FirebaseRemoteConfigAction : FirebaseAction {}
