/*
 * Root store state: one nullable, mutable slice per feature area, combined into a single StateType
 * for the ReKotlin store.
 */
package com.vallavel.alliance.sys.redux.state

import org.rekotlin.StateType

data class AppState (
    var authState: AuthState?,
    var lifecycleState: LifecycleState?,
    var trackingState: TrackingState?,
    var userState: UserState?,
    var viewState: ViewState?,
    var purchaseState: PurchaseState?,
    var remoteConfigState: RemoteConfigState?
) : StateType
