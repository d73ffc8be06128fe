/*
 * Listener that is given the new unread notification count whenever it changes.
 */
package com.vallavel.alliance.sys.providers.interfaces.messaging.callbacks

interface NotificationCountCallback {
    fun onUnreadNotificationCountChanged(count: Int)
}
