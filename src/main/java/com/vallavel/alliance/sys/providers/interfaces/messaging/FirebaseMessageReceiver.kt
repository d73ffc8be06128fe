/*
 * Defines how a provider receives push messages and refreshed tokens; unless overridden, it claims
 * to honour the notification toggle and to handle every message.
 */
package com.vallavel.alliance.sys.providers.interfaces.messaging

import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.google.firebase.messaging.RemoteMessage

interface FirebaseMessageReceiver: ProviderBase {

  fun onMessageReceived(message: RemoteMessage)
  fun onTokenRefresh(token: String)

  fun shouldRespectNotificationToggle(): Boolean { return true }
  fun canHandleMessage(message: RemoteMessage): Boolean { return true }
}
