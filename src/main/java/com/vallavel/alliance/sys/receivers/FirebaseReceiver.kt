package com.vallavel.alliance.sys.receivers

import android.util.Log
import com.vallavel.alliance.sys.providers.FCMProviderManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Handles FCM
 */
class FirebaseReceiver : FirebaseMessagingService() {
  /**
   * Handles the receiving of a remote message
   */
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    // Logs the whole data payload at info level before handing it off.
    Log.i(TAG, "Message received ${remoteMessage.data}")
    // Passes the application context rather than the service, so handlers never hold the
    // short-lived service instance.
    FCMProviderManager.messageReceived(remoteMessage, applicationContext)
  }

  /**
   * Handles the refreshing of a token
   */
  override fun onNewToken(token: String) {
    // Routing goes through the manager so every registered receiver sees the new token.
    FCMProviderManager.tokenRefreshed(token)
  }

  companion object {
    private const val TAG = "FirebaseReceiver"
  }
}
