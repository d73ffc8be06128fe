/*
 * Maps Rover notifications, in order, to the app's InboxMessage model, tagging each with
 * MessageProvider.ROVER and a fixed 0.
 */
package com.vallavel.alliance.sdks.rover.util

import com.vallavel.alliance.data.models.extras.InboxMessage
import com.vallavel.alliance.sys.providers.constants.MessageProvider

import io.rover.sdk.notifications.domain.Notification

fun List<Notification>.toInboxMessages(): List<InboxMessage> {
  val inboxMessages = ArrayList<InboxMessage>()
  // A notification with no attachment produces the string "null", because toString is called on a
  // nullable URL.
  this.forEach { notification ->
    inboxMessages.add(InboxMessage(notification.id, notification.campaignId, notification.title, notification.body,
      notification.attachment?.url.toString(), notification.tapBehavior.toString(), notification.isRead, notification.isDeleted,
       MessageProvider.ROVER, 0, notification.deliveredAt))
  }
  return inboxMessages
}
