/*
 * Switches named notification channels on or off, singly or all together, syncs them with
 * preferences, and answers whether a channel is enabled.
 */
package com.vallavel.alliance.sys.providers.interfaces.messaging

interface NotificationChannelManager {
  fun enableNotificationChannel(channelName: String)
  fun disableNotificationChannel(channelName: String)
  fun changeNotificationChannel(channelName: String, enabled: Boolean)
  
  fun enableAllNotificationChannels()
  fun disableAllNotificationChannels()
  fun syncAllNotificationChannelsWithPreferences()

  fun isChannelEnabled(channelName: String): Boolean
}
