/*
 * Keeps each notification channel's on/off state in the default shared preferences and passes it
 * to the channel provider through changeNotificationChannel, which does nothing in this class and
 * is open for subclasses to override. The bulk and sync methods walk the release's notification
 * channels from the AppPersonaProvider.getAppStoreRelease callback. They read or write the stored
 * state under each channel's preferenceKey and pass its providerKey to the provider. Exceptions
 * caught around these calls are logged as warnings and swallowed.
 */
package com.vallavel.alliance.sys.providers

import android.content.Context

import androidx.preference.PreferenceManager

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.providers.interfaces.messaging.NotificationChannelManager
import com.vallavel.alliance.sys.util.PreferenceUtil

import timber.log.Timber

open class AdeptNotificationChannelManager(c: Context) : NotificationChannelManager {
    /**
     * Holding the application context instead of c keeps the manager from holding a shorter-lived
     * context such as an activity.
     */
    protected val mContext: Context = c.applicationContext

    override fun enableNotificationChannel(channelName: String) {
        // An empty name is ignored, and this path does not write the preference.
        if (channelName.isNotEmpty()) changeNotificationChannel(channelName, true)
    }

    override fun disableNotificationChannel(channelName: String) {
        if (channelName.isNotEmpty()) changeNotificationChannel(channelName, false)
    }

    override fun isChannelEnabled(channelName: String): Boolean {
        // A channel with no stored value counts as enabled.
        return PreferenceUtil.getBoolean(channelName, true)
    }

    override fun syncAllNotificationChannelsWithPreferences() {
        try {
            // A release with a null channel list changes nothing.
            AppPersonaProvider.getAppStoreRelease { release ->
                release.notificationChannels?.forEach { channel ->
                    changeNotificationChannel(
                        channel.providerKey,
                        PreferenceUtil.getBoolean(channel.preferenceKey, true)
                    )
                }
            }
        } catch (ex: Exception) {
            Timber.w("There was a problem syncing all notification channels")
        }
    }

    override fun disableAllNotificationChannels() {
        updateAllNotificationChannels(false)
    }

    override fun enableAllNotificationChannels() {
        updateAllNotificationChannels(true)
    }

    private fun updateAllNotificationChannels(enabled: Boolean) {
        try {
            AppPersonaProvider.getAppStoreRelease { release ->
                val editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                release.notificationChannels?.forEach { channel ->
                    editor.putBoolean(channel.preferenceKey, enabled)
                    changeNotificationChannel(channel.providerKey, enabled)
                }
                editor.apply()
            }
        } catch (ex: Exception) {
            Timber.w("There was a problem update all notification channels. enabled: $enabled")
        }
    }

    /**
     * Does nothing here, so in this class only the preferences change.
     */
    override fun changeNotificationChannel(channelName: String, enabled: Boolean) {}
}
