/*
 * Inbox operations a provider may support: listing, counting, marking read, deleting and tracking
 * messages. Every member except supportsInboxCount has a default that does nothing or reports
 * emptiness.
 */
package com.vallavel.alliance.sys.providers.interfaces.messaging

import android.content.Context
import com.vallavel.alliance.data.models.extras.InboxMessage

interface MessageInboxProvider {
  // Indicates if a real unread count is supported
  var supportsInboxCount: Boolean

  fun handleInboxMessageClicked(context: Context, message: InboxMessage) {}

  suspend fun getInboxMessages(): List<InboxMessage> {
    return ArrayList()
  }
  /**
   * The count comes back through the callback; the default calls it at once with 0.
   */
  fun getUnreadMessageCount(callback: (Int) -> Unit) {
    callback(0)
  }
  fun markMessageAsRead(message: InboxMessage) {}

  fun markAllMessagesAsRead() {}
  fun deleteMessage(message: InboxMessage) {}
  fun deleteAllMessages() {}

  fun trackInboxMessagesViewed(messages: List<InboxMessage>) {}
  fun trackInboxMessageClicked(message: InboxMessage) {}
}
