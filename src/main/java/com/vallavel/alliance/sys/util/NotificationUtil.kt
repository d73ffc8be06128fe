/*
 * Manages the app's push-notification state. It reads and migrates the master on/off preference,
 * mirrors per-channel preferences into the main notification provider's channel manager, and
 * dispatches NotificationSwitchAction events to the main store for tracking. It sends the sorted
 * list of subscribed provider keys to AppPropertiesHelper and creates or checks the Android system
 * channel named by default_notification_channel_id. Channel definitions come from the app store
 * release returned by AppPersonaProvider, and several methods branch on the configured push
 * provider ("firebase", "sfmc", "rover"). All shared state lives in PreferenceUtil, so
 * getNotificationsStatus writes the master key on its first read.
 */
package com.vallavel.alliance.sys.util

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.extensions.getNotificationChannelByPreferenceKey
import com.vallavel.alliance.data.models.configuration.NotificationChannel
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.redux.actions.NotificationSwitchAction
import com.vallavel.alliance.sys.user.helpers.AppPropertiesHelper
import com.vallavel.alliance.sys.util.android.DialogUtils
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber
import java.util.Locale

/**
 * Holds no fields of its own; every method reads or writes PreferenceUtil, AppPersonaProvider,
 * ProviderManager or CoreModule.
 */
object NotificationUtil {

    // falls back to the app context when none is given
    fun notificationsEnabled (context: Context?): Boolean {
        // The app context is used only once CoreModule is initialized; before that a null argument
        // yields false instead of failing.
        val ctx = context ?: if (CoreModule.isInitialized()) CoreModule.appContext else null
        if (ctx == null) return false
        return NotificationManagerCompat.from(ctx).areNotificationsEnabled()
    }

    /*
    Master Notification Switch (MNS)
    Preference state uses keys:

    preference
    "preference_notifications_enabled"

    When the key is missing, the value is migrated from the legacy channel preferences.
     */
    fun getNotificationsStatus (): Boolean {
        // The legacy scan runs only while the key is absent. Its result is stored, so later calls
        // read the key directly even if channel preferences change afterward.
        return if (PreferenceUtil.contains("preference_notifications_enabled")) {
            PreferenceUtil.getBoolean("preference_notifications_enabled")
        } else {
            val result = getNotificationsStatusLegacy()
            PreferenceUtil.put("preference_notifications_enabled", result)
            result
        }
    }

    /**
     * Channels with an empty providerKey are skipped. With trackOnlyEnabled set, channels whose
     * preference is false or missing are skipped too. Every remaining channel is tracked with the
     * same enabled value, not with its own preference.
     */
    fun trackNotificationForAllChannels(enabled: Boolean, cameFrom: String, trackOnlyEnabled: Boolean = false) {
        try {
            AppPersonaProvider.getAppStoreRelease { release ->
                release.notificationChannels?.forEach { notificationChannel ->
                    // push provider and channel enabled
                    if (notificationChannel.providerKey.isNotEmpty()
                        && (!trackOnlyEnabled || PreferenceUtil.getBoolean(notificationChannel.preferenceKey, false))
                    ) {
                        PreferenceUtil.getBoolean(notificationChannel.preferenceKey, false)
                        // Looks the channel up again by preference key in the release, so a key
                        // matched here is found again there.
                        trackNotification(enabled, notificationChannel.preferenceKey)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown inside the try are only logged as a warning, so callers get no
            // failure signal.
            Timber.w("There was a problem tracking notification channels")
        }
    }

    fun trackNotification(enabled: Boolean, preferenceKey: String) {
        //track event
        var tracked = false
        // find returns the first channel with this key. A null channel list or no match leaves
        // tracked false and logs a warning.
        val notificationChannel = AppPersonaProvider.getAppStoreRelease().notificationChannels?.find {
            it.preferenceKey == preferenceKey
        }

        if (notificationChannel != null) {
            this.trackNotification(notificationChannel, enabled)
            tracked = true
        }

        if (!tracked) {
            Timber.w("There was a problem tracking notification channel")
        }
    }

    private fun trackNotification(notificationChannel: NotificationChannel, value: Boolean) {
        // Sends providerKey, displayName and the on/off value as one action to
        // CoreModule.mainStore through dispatchMainThread.
        CoreModule.mainStore.dispatchMainThread(
            NotificationSwitchAction(notificationChannel.providerKey, notificationChannel.displayName, value)
        )
    }

    /*
     A true value of notifications means that user has at least one notification enabled
     */
    private fun getNotificationsStatusLegacy (): Boolean {
        var notificationStatus = false
        // Any true Boolean under the "preference_notification_channel" filter makes the result
        // true, and non-Boolean values are ignored. For example, {a=false, b=true, c="x"} gives
        // true, and no matching preferences gives false.
        PreferenceUtil.filterPreferences("preference_notification_channel").forEach {
            if (it.value is Boolean && it.value as Boolean) {
                notificationStatus = true
            }
        }
        return notificationStatus
    }

    fun updateAndTrackNotificationChannelState(key: String) {
        // A missing key counts as off here.
        val isOn = PreferenceUtil.getBoolean(key, false)
        val notificationChannel = AppPersonaProvider.getAppStoreRelease()
            .getNotificationChannelByPreferenceKey(key)

        if (notificationChannel != null) {

            // The provider channel is only changed when providerKey is non-empty. The tracking
            // event below still fires either way.
            if (!notificationChannel.providerKey.isNullOrEmpty()) {
                ProviderManager.getMainNotificationProvider()?.notificationChannelManager?.changeNotificationChannel(
                    notificationChannel.providerKey, isOn
                )
            }

            trackNotification(notificationChannel, isOn)
        }
    }


    // Debug function to log notification data
    fun logNotificationFromRemoteMessage(message: RemoteMessage) {
        // Null fields are kept in the map and logged as "null"; mutableMapOf keeps insertion order
        // for the log lines.
        val data = mutableMapOf<String, String?>()
        data["title"] = message.notification?.title
        data["body"] = message.notification?.body
        data["deeplink"] = message.data["deeplink"]
        data["google.message_id"] = message.messageId
        data["collapse_key"] = message.collapseKey
        // sentTime is a Long, so it is converted to fit the String-valued map.
        data["google.sent_time"] = message.sentTime.toString()
        logNotificationData(data)
    }

    fun logNotificationFromBundle(bundle: Bundle) {
        val data = mutableMapOf<String, String?>()
        data["deeplink"] = bundle.getString("deeplink")
        data["google.message_id"] = bundle.getString("google.message_id")
        data["google.sent_time"] = bundle.getString("google.sent_time")
        logNotificationData(data)
    }

    private fun logNotificationData(data: Map<String, String?>) {
        data.keys.forEach {
            // Verbose level, one line per key in the form "key - value".
            Timber.v("$it - ${data[it]}")
        }
    }

    // Re-sync notification channels with the stored preferences
    fun checkIfShouldResyncNotificationChannels() {
        if (!PreferenceUtil.getBoolean("has_user_seen_appintro", false)) {
            return // don't sync if user hasn't seen app intro yet
        }

        // Skipped silently when there is no main provider or channel manager. The topic update
        // below still runs.
        ProviderManager.getMainNotificationProvider()?.notificationChannelManager?.syncAllNotificationChannelsWithPreferences()

        updateFirestoreWithChannelStatuses()
    }

    fun updateFirestoreWithChannelStatuses() {
        //don't push update if the release has no notification channels
        if (AppPersonaProvider.getAppStoreRelease().notificationChannels?.isEmpty() == true) {
            return
        }
        // update firestore with channel statuses
        val topics = mutableListOf<String>()
        AppPersonaProvider.getAppStoreRelease().notificationChannels?.forEach {
            // A missing preference counts as subscribed here, unlike
            // updateAndTrackNotificationChannelState, which treats it as off.
            val subscribed = PreferenceUtil.getBoolean(it.preferenceKey, true)
            if (subscribed)
                topics.add(it.providerKey)
        }
        // For example, ["news", "alerts"] is sent as ["alerts", "news"].
        topics.sort() // always sort for a stable order
        AppPropertiesHelper.updateSubscribedNotificationChannels(topics)
    }

    fun updateFavoritePersonaTopicIfNeeded(newPersona: Persona) {

        // Runs only when the release has a "favorite_persona_selector" component.
        if (AppPersonaProvider.getAppStoreRelease().component("favorite_persona_selector") != null) {
            AppPersonaProvider.getFavoritePersona { favPersona ->
                if (newPersona.lookupKey != favPersona.lookupKey) {
                    ProviderManager.getMainNotificationProvider()?.notificationChannelManager?.disableNotificationChannel(
                        favPersona.combinedTeamAndLeagueCode
                    )
                    ProviderManager.getMainNotificationProvider()?.notificationChannelManager?.enableNotificationChannel(
                        newPersona.combinedTeamAndLeagueCode
                    )
                }
            }
        }
    }

    fun updateLocaleLanguageCodeTopicIfNeeded() {
        // The language code only, lowercased, for example "en".
        val deviceLocale = Locale.getDefault().language.lowercase()

        if (CoreModule.env.appParameters.pushProvider == "firebase" || CoreModule.env.appParameters.pushProvider == "sfmc") {
            // Holds the language whose "lang-" topic was last enabled; it is null before the first
            // run, so nothing is disabled then.
            val existingLocaleLanguageCodeTopic = PreferenceUtil.getString("preference_app_push_provider_language", null)

            if (existingLocaleLanguageCodeTopic != null && existingLocaleLanguageCodeTopic != deviceLocale) {
                ProviderManager.getMainNotificationProvider()?.notificationChannelManager?.disableNotificationChannel("lang-${existingLocaleLanguageCodeTopic}")
            }

            // For example, stored "fr" with device "en" disables "lang-fr", enables "lang-en" and
            // stores "en". Matching values do nothing. The preference is written even when no
            // provider is available.
            if (existingLocaleLanguageCodeTopic != deviceLocale) {
                ProviderManager.getMainNotificationProvider()?.notificationChannelManager?.enableNotificationChannel("lang-${deviceLocale}")
                PreferenceUtil.put("preference_app_push_provider_language", deviceLocale)
            }
        }
    }

    fun handleNotificationsEnabledClick(context: Context?): Boolean {
        // Firebase and sfmc show the dialog and return false. Rover shows it but returns true, and
        // any other provider returns true with no dialog.
        when (CoreModule.env.appParameters.pushProvider) {
            "firebase" -> {
                DialogUtils.showNotificationDialog(context)
                return false
            }
            "sfmc" -> {
                DialogUtils.showNotificationDialog(context)
                return false
            }
            "rover" -> {
                DialogUtils.showNotificationDialog(context)
            }
        }
        return true
    }

    /**
     * Verify if the main channel is setup, creating it when it is missing
     */
    fun verifyMainChannelSetup(context: Context = CoreModule.appContext) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = notificationManager.getNotificationChannel(context.getString(R.string.default_notification_channel_id))
        // The channel is created only when absent, so this method leaves an existing channel as it
        // is.
        if (channel == null) {
            createMainNotificationChannel(context)
        }
    }

    /**
     * Create the main channel notification
     */
    fun createMainNotificationChannel(context: Context) {
        // A missing master key counts as enabled, giving IMPORTANCE_HIGH; a stored false gives
        // IMPORTANCE_NONE.
        if (PreferenceUtil.getBoolean("preference_notifications_enabled", true)) {
            updateMainNotificationChannelWithPriority(context, NotificationManager.IMPORTANCE_HIGH)
        } else {
            updateMainNotificationChannelWithPriority(context, NotificationManager.IMPORTANCE_NONE)
        }
    }

    private fun updateMainNotificationChannelWithPriority(context: Context, channelPriority: Int) {
        // The description string resource is passed as the channel's name argument.
        val channel = android.app.NotificationChannel(
            context.getString(R.string.default_notification_channel_id),
            context.getString(R.string.default_notification_channel_description),
            channelPriority
        )

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Determine if the main notification channel is enabled for the configured push provider
     */
    fun isMainNotificationChannelEnabled(context: Context = CoreModule.appContext): Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var isEnabled = false
        // Any provider other than the three listed reports false.
        when (CoreModule.env.appParameters.pushProvider) {
            "firebase" -> {
                // Firebase needs both app-level notifications on and a default channel whose
                // importance is not IMPORTANCE_NONE.
                isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                            notificationManager.getNotificationChannel(ResourceProvider.getString(R.string.default_notification_channel_id)).importance != NotificationManager.IMPORTANCE_NONE
            }
            "sfmc" -> {
                // Sfmc and rover rely only on the master preference, which defaults to true when
                // missing.
                isEnabled = PreferenceUtil.getBoolean("preference_notifications_enabled", true)
            }
            "rover" -> {
                isEnabled = PreferenceUtil.getBoolean("preference_notifications_enabled", true)
            }
        }
        return isEnabled
    }

    fun cleanupNotificationChannelsIfNeeded(context: Context = CoreModule.appContext) {
      try {
          // Reads the provider from the PUSH_PROVIDER string resource rather than CoreModule.env.
          // A leftover "rover" channel is deleted only for other providers, and errors are logged
          // at verbose level and swallowed.
          if (ResourceProvider.getString(R.string.PUSH_PROVIDER) != "rover") {
              val nManager = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
              if (nManager.getNotificationChannel("rover") != null) {
                  nManager.deleteNotificationChannel("rover")
              }
          }
      }catch (ex:Exception)
      {
          Timber.v("Failed to delete rover notification channel due to an error ${ex.message}")
      }
    }
}
