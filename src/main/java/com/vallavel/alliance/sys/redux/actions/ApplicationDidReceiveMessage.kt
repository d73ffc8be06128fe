/*
 * Lifecycle action carrying a received Firebase RemoteMessage, compared by value as a data class.
 */
package com.vallavel.alliance.sys.redux.actions

import com.google.firebase.messaging.RemoteMessage

data class ApplicationDidReceiveMessage(val remoteMessage: RemoteMessage) : LifecycleAction
