package com.vallavel.alliance.sdks.firebasemessages.providers

import android.content.Context
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.extensions.getNotificationChannelByPreferenceKey
import com.vallavel.alliance.data.extensions.getNotificationChannelByProviderKey
import com.vallavel.alliance.sys.providers.AdeptNotificationChannelManager
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Handles subscribing to Firebase topics as represented by the notification channels defined in the
 * app store release configuration.
 *
 * Keys are looked up either by the NotificationChannel preference key or by its provider key.
 *
 * Overrides changeNotificationChannel to provide the channel's provider key to the
 * FirebaseMessaging topic manager.
 */

public class FirebaseMessagingNotificationChannelManager(c: Context) : AdeptNotificationChannelManager(c) {

    /**
     * Toggles the topic subscription of the notification channel whose preference or provider key
     * matches the key string provided.
     */
    override fun changeNotificationChannel(channelName: String, enabled: Boolean) {
        /* Look up the channel from the key passed in */
        val notificationChannel = if (channelName.contains("preference_notification_channel")) {
            // Keys containing "preference_notification_channel" are treated as preference keys;
            // any other key is matched against provider keys.
            AppPersonaProvider.getAppStoreRelease().getNotificationChannelByPreferenceKey(channelName)
        } else {
            AppPersonaProvider.getAppStoreRelease().getNotificationChannelByProviderKey(channelName)
        }
        // An unknown key matches no channel and is ignored, so no topic is changed.
        if (notificationChannel != null) {
            if (enabled) {
                // The provider key, not the key passed in, is used as the Firebase topic name.
                enableNotificationChannel(notificationChannel.providerKey)
            } else {
                disableNotificationChannel(notificationChannel.providerKey)
            }
        }
    }

    override fun syncAllNotificationChannelsWithPreferences() {
        AppPersonaProvider.getAppStoreRelease().notificationChannels?.forEach {
            // A channel with no stored preference defaults to enabled, so a fresh install
            // subscribes to every configured channel.
            changeNotificationChannel(it.preferenceKey, PreferenceUtil.getBoolean(it.preferenceKey, true))
        }

        // The favorite persona topic is only subscribed when the selector component is in the
        // release; it is never unsubscribed here.
        if (ComponentProvider.releaseComponent("favorite_persona_selector") != null) {
            AppPersonaProvider.getFavoritePersona { favoritePersona ->
                changeNotificationChannel(favoritePersona.lookupKey, true)
            }
        }

        // Runs after the channel loop, independent of whether any channel changed.
        NotificationUtil.updateLocaleLanguageCodeTopicIfNeeded()
    }

    /**
     * The argument is the topic name; subscription completes asynchronously and its result is not
     * checked.
     */
    override fun enableNotificationChannel(channelName: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(channelName)
    }

    override fun disableNotificationChannel(channelName: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(channelName)
    }
}
