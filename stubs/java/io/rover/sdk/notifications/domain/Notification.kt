// Stand-in for the Rover SDK (io.rover.sdk, not served): an inbox notification. tapBehavior is the
// link a tap opens ("" for none).
package io.rover.sdk.notifications.domain

import java.util.Date

data class Notification(
    val id: String,
    val campaignId: String?,
    val title: String?,
    val body: String?,
    val attachment: NotificationAttachment?,
    val tapBehavior: String,
    val isRead: Boolean,
    val isDeleted: Boolean,
    val deliveredAt: Date
)

data class NotificationAttachment(val url: String)
