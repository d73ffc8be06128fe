// Stand-in for the Rover SDK (io.rover.sdk, not served): the inbox's store and row view model.
package io.rover.sdk.notifications.ui.concerns

import io.rover.sdk.notifications.domain.Notification
import io.rover.sdk.core.streams.Publisher

interface NotificationStoreInterface {
    /** The notifications not deleted, newest first: now, then after every change. */
    fun notifications(): Publisher<List<Notification>>
    fun unreadCount(): Publisher<Int>
    /** Adds the given notifications, replacing those with the same id. */
    fun mergeRetrievedNotifications(notifications: List<Notification>)
    fun delete(notification: Notification)
}

interface NotificationItemViewModelInterface {
    val notificationForDisplay: Notification
}
