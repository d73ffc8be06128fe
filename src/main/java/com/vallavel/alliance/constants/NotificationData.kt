/*
 * Names the keys read from push notification data; MID and SENT_TIME use google-prefixed keys.
 */
package com.vallavel.alliance.constants

/** String representations for push notifications */
object NotificationData {
  const val BODY = "body"
  const val TITLE = "title"
  const val IMAGE = "image"
  const val COLLAPSE_KEY = "collapse_key"
  const val DEEPLINK = "deeplink"
  const val MID = "google.message_id"
  const val SENT_TIME = "google.sent_time"
}
