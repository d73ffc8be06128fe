/*
 * Builds the app's settings screen from an XML preference resource, then adds entries driven by
 * the remote "settings" component: notification channel switches grouped by category, account
 * actions, links from a navigation menu and, when development mode is stored, a developer entry.
 * onCreatePreferences inflates the resource and runs loadPreferences. onResume refreshes the
 * notification summary and the account actions and starts listening to the default shared
 * preferences, which onPause stops. Changes to notification channel keys or the logging key are
 * passed on to NotificationUtil or CoreModule. Twelve taps on the version entry open a password
 * dialog; accepted input stores development flags and rebuilds the whole screen.
 */
package com.vallavel.alliance.components.preference

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceClickListener
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

import org.apache.commons.lang3.StringUtils

/**
 * The fragment is its own shared-preference listener, so the same instance is registered in
 * onResume and unregistered in onPause.
 */
class AlliancePreferenceFragment :
    PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        @JvmStatic
        fun create(args: Bundle = Bundle()) = AlliancePreferenceFragment().apply {
            arguments = args
        }
    }

    /**
     * One toast is kept and reused across taps, so its text changes in place instead of a new
     * toast queuing on each tap. It is cancelled on detach.
     */
    private var mAdvancedSettingsToast: Toast? = null
    private var mRootKey: String? = null
    /**
     * Counts version taps since the last dialog and returns to 0 when the target is reached. It
     * lives only in this instance, so a recreated fragment starts again from 0.
     */
    private var versionCount = 0
    private val TARGET_VERSION_COUNT = 12
    private val NO_IDENTIFIER = "No Identifier"
    /**
     * This value is read once per instance and picks the branch in loadNotificationChannels. Any
     * value other than the three handled there adds no notification entries.
     */
    private val pushProvider = CoreModule.env.appParameters.pushProvider

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Changes are only observed between onResume and onPause, so edits made while the
            // fragment is paused never reach onSharedPreferenceChanged.
            PreferenceManager.getDefaultSharedPreferences(it)
                .registerOnSharedPreferenceChangeListener(this)
        }
        // Runs on every resume, so the summary picks up a notification setting changed in system
        // settings while the app was away.
        updateNotificationsEnabledStatusIfNeeded()
        // Runs again on every resume so the account actions follow the current login state. If an
        // earlier call removed the account category, findPreference no longer finds it and it
        // stays gone.
        loadAccountPreferences(ComponentProvider.releaseComponent("settings"))
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            PreferenceManager.getDefaultSharedPreferences(it)
                .unregisterOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        mRootKey = rootKey
        setPreferencesFromResource(R.xml.alliance_preferences, rootKey)
        // Dynamic entries are added only after the XML hierarchy exists, because each loader looks
        // up its category by key.
        loadPreferences()
    }

    private fun loadPreferences() {
        loadComponent()
        loadExtras()

        // The developer entry is shown only when the stored flag is set, which the password dialog
        // does.
        if (PreferenceUtil.getBoolean("preference_development_mode", false)) {
            PreferenceHelper.generateDeveloperPreference(context)?.let { pref ->
                findPreference<PreferenceCategory>("application_preferences")?.addPreference(pref)
            }
        }
    }

    private fun loadComponent() {
        // All work happens in this callback. If no "settings" component is available, no analytics
        // event is sent and nothing is added.
        AppPersonaProvider.getAppStoreRelease { appStoreRelease ->
            ComponentProvider.releaseComponent("settings")?.let { parent ->
                dispatchMainThread(
                    store = CoreModule.mainStore,
                    action = ScreenViewedAnalyticsAction(name = parent.trackingName, component = parent),
                )

                // When the component has no channel-group configuration, the notification screen
                // gets no toggle and no channel switches.
                parent.getStringConfiguration("user_notification_channel_groups")?.let { channelGroups ->
                    loadNotificationChannels(channelGroups, appStoreRelease)
                }

                // Called here and again from onResume, which is why loadAccountPreferences clears
                // its category before adding.
                loadAccountPreferences(parent)

                findPreference<PreferenceCategory>("other_preferences")?.let { preferenceCategory ->
                    context?.let { ctx ->
                        PreferenceHelper.generatePreferenceListFromMenu(ctx, parent.navigation("primary_in_screen_navigations")?.menu)
                            ?.forEach {
                                preferenceCategory.addPreference(it)
                            }
                    }
                }
            }
        }
    }

    private fun loadNotificationChannels(notificationChannelGroups: String, appStoreRelease: AppStoreRelease) {
        // Entries are added only when the "notification_preferences" entry is itself a nested
        // PreferenceScreen; the safe cast yields null otherwise.
        preferenceScreen.findPreference<Preference>("notification_preferences")
            ?.let { it as? PreferenceScreen }?.let { preferenceScreen ->
                context?.let { context ->
                    when (pushProvider) {
                        "firebase" -> {
                            // For firebase the toggle is added without a click listener here. The
                            // sfmc and rover branches attach one that handles the click and then
                            // syncs every channel with its stored preference.
                            PreferenceHelper.generateNotificationsEnabledClickPreference(context)?.also {
                                preferenceScreen.addPreference(it)
                            }
                            // Groups are separated by "|". For example "alerts|news" yields two
                            // groups, each looked up and added in that order.
                            for (preferenceItem in notificationChannelGroups.split("|")) {
                                addNotificationChannelGroup(appStoreRelease, preferenceScreen, preferenceItem)
                            }
                        }
                        "sfmc" -> {
                            PreferenceHelper.generateNotificationsEnabledClickPreference(context)?.also {
                                it.setOnPreferenceClickListener {
                                    NotificationUtil.handleNotificationsEnabledClick(context)
                                    ProviderManager.getMainNotificationProvider()?.notificationChannelManager?.syncAllNotificationChannelsWithPreferences()
                                    // Returning true marks the click as handled.
                                    true
                                }
                                preferenceScreen.addPreference(it)
                                for (preferenceItem in notificationChannelGroups.split("|")) {
                                    addNotificationChannelGroup(appStoreRelease, preferenceScreen, preferenceItem)
                                }
                            }
                        }
                        "rover" -> {
                            PreferenceHelper.generateNotificationsEnabledClickPreference(context)?.also {
                                it.setOnPreferenceClickListener {
                                    NotificationUtil.handleNotificationsEnabledClick(context)
                                    ProviderManager.getMainNotificationProvider()?.notificationChannelManager?.syncAllNotificationChannelsWithPreferences()
                                    true
                                }
                                preferenceScreen.addPreference(it)
                                for (preferenceItem in notificationChannelGroups.split("|")) {
                                    addNotificationChannelGroup(appStoreRelease, preferenceScreen, preferenceItem)
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
    }

    private fun addNotificationChannelGroup(appStoreRelease: AppStoreRelease, preferenceScreen: PreferenceScreen, group: String) {
        // A group whose channel list is null or empty adds no category, so empty groups never show
        // a header.
        val notificationChannels = appStoreRelease.getNotificationChannelsByGroup(group)
        context?.let { context ->
            if (!notificationChannels.isNullOrEmpty()) {
                PreferenceHelper.generatePreferenceCategory(context, group, true)
                    .also { preferenceCategory ->
                        preferenceScreen.addPreference(preferenceCategory)
                        for (channel in notificationChannels) {
                            // Each channel gets its own switch inside the group's category.
                            preferenceCategory.addPreference(PreferenceHelper.generateSwitchPreference(context, channel))
                        }
                    }
            }
        }
    }

    private fun loadAccountPreferences(parent: Component?) {
        if (parent == null) return

        context?.let { context ->
            findPreference<PreferenceCategory>("account_preferences")?.let { preferenceCategory ->
                if (parent.getBooleanConfiguration("show_account_actions")) {
                    // Clearing first keeps repeated calls from onResume and loadComponent from
                    // stacking duplicate account entries.
                    preferenceCategory.removeAll()
                    PreferenceHelper.getAccountPreferenceList(context, parent, UserProvider.isLoggedIn).let { preferenceList ->
                        if (preferenceList.isEmpty()) {
                            // An empty list removes the whole category rather than leaving an
                            // empty header. The early return skips the adding loop.
                            preferenceScreen.removePreference(preferenceCategory)
                            return
                        }

                        preferenceList.forEach { preference ->
                            preferenceCategory.addPreference(preference)
                        }
                    }
                } else {
                    // With account actions turned off in the component, the category is removed
                    // from the screen.
                    preferenceScreen.removePreference(preferenceCategory)
                }
            }
        }
    }

    private fun loadExtras() {
        findPreference<Preference>("preference_open_source")?.onPreferenceClickListener = OnPreferenceClickListener {
            startActivity(Intent(context, OssLicensesMenuActivity::class.java))
            // Returning false tells the preference framework the click was not fully handled here.
            false
        }

        findPreference<Preference>("preference_application_info")?.onPreferenceClickListener = OnPreferenceClickListener {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The "package" URI built from this app's package name makes the system open
                    // this app's details page.
                    data = Uri.fromParts("package", context?.packageName, null)
                }
            )
            false
        }

        // Repeated taps on the version entry lead to the advanced settings password dialog
        findPreference<Preference>("preference_version_info")?.let { preference ->
            preference.summary = PackageUtils.getVersionInformation(context)
            // Each tap only advances the counter; the dialog opens once the count reaches
            // TARGET_VERSION_COUNT.
            preference.onPreferenceClickListener = OnPreferenceClickListener {
                incrementAdvancedSettingsCount()
                false
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when {
            // Any key containing this substring counts, so every per-channel switch is tracked and
            // the full status set is pushed after each change.
            key != null && key.contains("preference_notification_channel_") -> {
                NotificationUtil.updateAndTrackNotificationChannelState(key)
                NotificationUtil.updateFirestoreWithChannelStatuses()
            }
            // key is nullable here; equals on a null key returns false, so null keys fall through
            // both branches.
            key.equals("preference_logging_enabled", ignoreCase = true) ->
                if (sharedPreferences.getBoolean("preference_logging_enabled", false) == true) {
                    CoreModule.plantTimberLoggingTree()
                } else {
                    CoreModule.uprootTimberLoggingTree()
                }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The padding values are raw pixels, not density-independent units.
        view?.findViewById<View?>(android.R.id.list)?.setPadding(10, 10, 10, 10)
    }

    override fun onDetach() {
        mAdvancedSettingsToast?.cancel()
        mAdvancedSettingsToast = null
        super.onDetach()
    }

    private fun incrementAdvancedSettingsCount() {
        // Example: taps 9, 10 and 11 leave 3, 2 and 1 steps and show the toast. Tap 12 resets the
        // count to 0 and opens the dialog. Taps 1 to 8 show nothing.
        versionCount++
        if (versionCount == TARGET_VERSION_COUNT) {
            versionCount = 0
            mAdvancedSettingsToast?.cancel()
            mAdvancedSettingsToast = null
            showAdvancedSettingsPasswordDialog()
        } else if (TARGET_VERSION_COUNT - versionCount < 4) {
            if (mAdvancedSettingsToast == null) {
                mAdvancedSettingsToast =
                    Toast.makeText(context, "You are " + (TARGET_VERSION_COUNT - versionCount) + " steps away from unlocking advanced settings.", Toast.LENGTH_SHORT)
            }
            // The text is set on every tap so a reused toast shows the new remaining count.
            mAdvancedSettingsToast?.setText("You are " + (TARGET_VERSION_COUNT - versionCount) + " steps away from unlocking advanced settings.")
            mAdvancedSettingsToast?.show()
        }
    }

    private fun showAdvancedSettingsPasswordDialog() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_password, null)
        // If the layout lacks this view or it is not an EditText, the cast gives null and no
        // entered text can match.
        val passwordText = view.findViewById<View?>(R.id.dialog_login_password) as? EditText
        AlertDialog.Builder(requireContext())
            .setView(view)
            .setTitle("Enter Password")
            .setMessage("Please enter a password for advanced settings")
            .setPositiveButton("Submit") { _, _ ->
                if (StringUtils.equals(passwordText?.text?.toString(), "ShowDevInfo")) {
                    Toast.makeText(context, "Developer Information Unlocked.", Toast.LENGTH_LONG).show()
                    PreferenceUtil.put("preference_development_mode", true)
                    // Clearing the screen makes addPreferencesFromResource inflate a fresh
                    // hierarchy instead of appending to the old one. loadPreferences then re-adds
                    // the dynamic entries, now including the developer entry because the flag was
                    // just stored.
                    preferenceScreen = null
                    addPreferencesFromResource(R.xml.alliance_preferences)
                    loadPreferences()
                } else if (StringUtils.equals(passwordText?.text?.toString(), "44adept44")) {
                    Toast.makeText(context, "Advanced Developer Settings Unlocked.", Toast.LENGTH_LONG).show()
                    PreferenceUtil.put("preference_development_mode", true)
                    // This branch also sets the advanced flag. Input matching neither string just
                    // closes the dialog without changes.
                    PreferenceUtil.put("preference_advanced_development_mode", true)
                    preferenceScreen = null
                    addPreferencesFromResource(R.xml.alliance_preferences)
                    loadPreferences()
                }
            }
            .show()
    }

    private fun updateNotificationsEnabledStatusIfNeeded() {
        findPreference<Preference>("preference_notifications_enabled")?.let {
            val notificationsEnabled = NotificationUtil.notificationsEnabled(context)
            it.summary = ResourceProvider.getString(if (notificationsEnabled) R.string.notifications_enabled else R.string.notifications_disabled)
            // Storing the system state keeps the stored preference value in line with what the
            // summary shows.
            PreferenceUtil.put("preference_notifications_enabled", notificationsEnabled)
        }
    }
}
