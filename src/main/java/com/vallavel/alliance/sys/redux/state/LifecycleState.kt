/*
 * Lifecycle slice: the phase starts at none, and the launch count and Firebase message are both
 * null by default.
 */
package com.vallavel.alliance.sys.redux.state

import com.google.firebase.messaging.RemoteMessage
import org.rekotlin.StateType

data class LifecycleState(
    var currentLifeCycleState: CurrentLifeCycleState = CurrentLifeCycleState.none,
    var launchCount: Int? = null,
    var remoteMessage: RemoteMessage? = null
) : StateType
