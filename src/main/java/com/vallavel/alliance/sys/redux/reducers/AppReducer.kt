/*
 * Builds the root reducer by passing each action to every slice reducer along with that slice of
 * the previous state.
 */
package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.sys.redux.state.AppState
import org.rekotlin.Action

/**
 * On the first dispatch appState is null, so every slice reducer receives null for its previous
 * slice.
 */
fun appReducer(action: Action, appState: AppState?): AppState = AppState(
    authState = authReducer(action, appState?.authState),
    lifecycleState = lifecycleReducer(action, appState?.lifecycleState),
    trackingState = trackingReducer(action, appState?.trackingState),
    userState = userReducer(action, appState?.userState),
    viewState = viewReducer(action, appState?.viewState),
    purchaseState = purchaseReducer(action, appState?.purchaseState),
    remoteConfigState = firebaseRemoteConfigReducer(action, appState?.remoteConfigState)
)
