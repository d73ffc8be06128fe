/*
 * Records the app's most recent lifecycle event as a CurrentLifeCycleState, together with the
 * launch count and the last received remote message. Only LifecycleAction instances change the
 * state. Each one overwrites currentLifeCycleState on a copy, so only the latest event is kept and
 * the earlier sequence is lost.
 */
package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.sys.redux.actions.ApplicationDidFinishOnBoarding
import com.vallavel.alliance.sys.redux.actions.ApplicationDidReceiveMessage
import com.vallavel.alliance.sys.redux.actions.ApplicationLaunchFinished
import com.vallavel.alliance.sys.redux.actions.ApplicationOnCreate
import com.vallavel.alliance.sys.redux.actions.ApplicationOnDestroy
import com.vallavel.alliance.sys.redux.actions.ApplicationOnPause
import com.vallavel.alliance.sys.redux.actions.ApplicationOnResume
import com.vallavel.alliance.sys.redux.actions.ApplicationOnStart
import com.vallavel.alliance.sys.redux.actions.ApplicationOnStop
import com.vallavel.alliance.sys.redux.actions.InitialRoutingReady
import com.vallavel.alliance.sys.redux.actions.LifecycleAction
import com.vallavel.alliance.sys.redux.state.CurrentLifeCycleState
import com.vallavel.alliance.sys.redux.state.LifecycleState
import org.rekotlin.Action

fun lifecycleReducer(action: Action, state: LifecycleState?): LifecycleState? {
    // Non-lifecycle actions leave the state as it is, even when it is null.
    if (action !is LifecycleAction) { return state }
    // When there is no previous state, the default LifecycleState constructor supplies the
    // starting values.
    val copy = state?.copy() ?: LifecycleState()
    when (action) {
        is ApplicationLaunchFinished -> {
            copy.currentLifeCycleState = CurrentLifeCycleState.launchFinished
            // launchCount is set only here, and every other branch leaves the copy's value
            // untouched.
            copy.launchCount = action.launchCount
        }
        is ApplicationOnCreate -> copy.currentLifeCycleState = CurrentLifeCycleState.created
        is ApplicationOnStart -> copy.currentLifeCycleState = CurrentLifeCycleState.started
        is ApplicationOnResume -> copy.currentLifeCycleState = CurrentLifeCycleState.resumed
        is ApplicationOnPause -> copy.currentLifeCycleState = CurrentLifeCycleState.paused
        is ApplicationOnDestroy -> copy.currentLifeCycleState = CurrentLifeCycleState.destroyed
        is ApplicationOnStop -> copy.currentLifeCycleState = CurrentLifeCycleState.stopped
        is ApplicationDidFinishOnBoarding -> copy.currentLifeCycleState = CurrentLifeCycleState.didFinishOnBoarding
        is ApplicationDidReceiveMessage -> {
            copy.currentLifeCycleState = CurrentLifeCycleState.didReceiveMessage
            // remoteMessage stays set after later lifecycle events because no other branch clears
            // it.
            copy.remoteMessage = action.remoteMessage
        }
        is InitialRoutingReady -> copy.currentLifeCycleState = CurrentLifeCycleState.readyForRouting
    }
    return copy
}
