/*
 * Rebuilds the Rover user's "tags" attribute from the app's notification preferences. Each sync
 * writes the provider keys of all enabled channels in one update.
 */
package com.vallavel.alliance.sdks.rover.providers

import android.content.Context
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.providers.AdeptNotificationChannelManager
import io.rover.sdk.core.Rover
import io.rover.sdk.core.events.UserInfoInterface
import timber.log.Timber

class RoverNotificationChannelManager(c: Context) : AdeptNotificationChannelManager(c){

 override fun syncAllNotificationChannelsWithPreferences() {
  try {
   AppPersonaProvider.getAppStoreRelease { instance ->
    val activeChannelList = mutableListOf<String?>()

    // Step 1: See if notifications are globally enabled
    if (isChannelEnabled("preference_notifications_enabled")) {
     // If so, check for each rover_channel to see if it should be added to active list
     instance.notificationChannels?.forEach { channel ->
      if (isChannelEnabled(channel.preferenceKey)) {
       activeChannelList.add(channel.providerKey)
      }
     }
    }

     // If Rover is not set up, or the user info service does not resolve, the list is built but
     // never sent.
     Rover.failableShared?.let { rover ->
         rover.resolveSingletonOrFail(UserInfoInterface::class.java)?.let { userInfo ->
             userInfo.update { attributes -> attributes["tags"] = activeChannelList }
         }
     }
   }
  } catch (e: Exception) {
   Timber.w("Something likely went wrong and we lost app context")
  }
 }

 /**
  * Both arguments are ignored: any single change triggers a full resync from the stored
  * preferences.
  */
 override fun changeNotificationChannel(channelName: String, enabled: Boolean) {
  syncAllNotificationChannelsWithPreferences()
 }
}
