/*
 * Routes FCM token refreshes and incoming messages to receivers held in a map sorted by ascending
 * priority number, with 100 as the default. Every receiver gets token refreshes. A message goes
 * only to the first receiver that can handle it and passes the notification toggle check. The map
 * is shared process-wide and unsynchronized, so registration and dispatch must not run
 * concurrently.
 */
package com.vallavel.alliance.sys.providers

import android.content.Context

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.interfaces.messaging.FirebaseMessageReceiver
import com.vallavel.alliance.sys.util.NotificationUtil
import com.google.firebase.messaging.RemoteMessage

import kotlin.collections.sortedMapOf

import java.util.SortedMap

/**
 * FCMProviderManager is *NOT* thread safe!
 */
object FCMProviderManager {
    private const val DEFAULT_PRIORITY = 100
    /**
     * Iteration follows ascending keys, so priority 10 receivers run before priority 100
     * receivers, and within a priority they run in registration order.
     */
    private var mFCMReceivers: SortedMap<Int, MutableList<FirebaseMessageReceiver>> = sortedMapOf()

    fun registerReceiver(receiver: FirebaseMessageReceiver) {
        registerReceiverWithPriority(DEFAULT_PRIORITY, receiver)
    }

    fun registerReceiverWithPriority(priority: Int, receiver: FirebaseMessageReceiver) {
        if (!mFCMReceivers.containsKey(priority)) {
            mFCMReceivers[priority] = mutableListOf()
        }

        // Duplicates are rejected only within one priority, so the same receiver registered at two
        // priorities is called twice.
        if (mFCMReceivers[priority]?.contains(receiver) == false) {
            mFCMReceivers[priority]?.add(receiver)
        }
    }

    fun tokenRefreshed(token: String) {
        mFCMReceivers.forEach { (_, receivers) ->
            receivers.forEach { it.onTokenRefresh(token) }
        }
    }

    fun messageReceived(message: RemoteMessage, context: Context = CoreModule.appContext) {
        mFCMReceivers.forEach { (_, receivers) ->
            receivers.forEach {
                if (it.canHandleMessage(message) && shouldAllowNotification(context, it)) {
                    it.onMessageReceived(message)
                    // This return leaves messageReceived itself, so no later receiver sees the
                    // message; if none matches, the message is dropped silently.
                    return
                }
            }
        }
    }

    private fun shouldAllowNotification(context: Context, receiver: FirebaseMessageReceiver) =
        if (receiver.shouldRespectNotificationToggle()) NotificationUtil.notificationsEnabled(context) else true
}
