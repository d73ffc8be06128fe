package com.vallavel.alliance.sys.providers.interfaces.messaging

import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.vallavel.alliance.sys.providers.interfaces.VersionableProvider

/**
 * Combines FCM handling, SDK version reporting and the inbox so one object serves as a full push
 * provider.
 */
interface PushProvider: FirebaseMessageReceiver, ProviderBase, VersionableProvider, MessageInboxProvider {
  /**
   * Defines if this push provider is the master push provider or not
   */
  var isMainProvider: Boolean
  var notificationChannelManager: NotificationChannelManager

  /**
   * No-op by default; override it to react to newly granted permissions.
   */
  fun onPermissionsGranted(permissions: ArrayList<String>) {}
}
