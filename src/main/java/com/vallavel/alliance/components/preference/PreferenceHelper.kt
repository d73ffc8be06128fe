/*
 * Builds the androidx Preference rows for a settings screen from app configuration: menu items,
 * key/value maps, notification toggles and channels, categories, a developer entry and account
 * cells. Each builder gives a row a title, a key made from its text with spaces turned into
 * underscores, no icon, and a click listener that opens a deep link or URL, copies text, or runs a
 * notification handler. Rows are only built here; the caller adds them to a screen. A row whose
 * required context or configuration text is missing comes back as null or is left out.
 */
package com.vallavel.alliance.components.preference

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.configuration.NotificationChannel
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PackageUtils

import java.util.LinkedList
import java.util.Locale

object PreferenceHelper {
    /**
     * Maps each menu item to a link row in list order. A null menu gives an empty LinkedList.
     */
    fun generatePreferenceListFromMenu(
        context: Context,
        menu: List<MenuTreeItem>? = null,
        startOrder: Int = 100
    ): List<Preference> {
        // The prefix increment below runs before each item is built, so with the default 100 the
        // items get orders 101, 102, 103 and so on.
        var order = startOrder

        return menu?.map {
            return@map generateLinkPreferenceItem(context, it, ++order)
        } ?: LinkedList()
    }

    fun generatePreferenceDataListFromMap(
        context: Context,
        map: Map<String, Any?>
    ): List<Preference> {
        return mutableListOf<Preference>().apply {
            // Makes one read-only row per map entry, titled with the key and showing the value as
            // its summary.
            map.keys.forEach { key ->
                val pref = Preference(context).apply {
                    title = key
                    // For example, "User Id" becomes "preference_user_id". Here lowercase() takes
                    // no locale, while the other builders pass Locale.getDefault().
                    this.key = "preference_" + key.lowercase().replace(' ', '_')
                    icon = null
                    // A null value is shown as the text "null", because the nullable toString()
                    // extension returns that.
                    summary = map[key].toString()
                    setOnPreferenceClickListener {
                        ContextUtils.copyTextToClipboard(
                            context,
                            "Firebase Store Data",
                            this.summary ?: "",
                            true
                        )
                        // Returning true reports the click as handled once the summary has been
                        // copied.
                        true
                    }
                }
                add(pref)
            }
        }
    }

    fun generateLinkPreferenceItem(
        context: Context,
        item: MenuTreeItem,
        order: Int = Int.MAX_VALUE
    ): Preference {
        return Preference(context).apply {
            title = item.displayName
            key = "preference_" + item.displayName.lowercase(Locale.getDefault()).replace(' ', '_')
            icon = null
            this.order = order
            setOnPreferenceClickListener {
                // A deep link containing this marker opens the in-app privacy preferences instead
                // of an ACTION_VIEW intent.
                when (item.deepLink.contains("onetrust_preferences")) {
                    true -> {
                        launchOneTrustSettings(context)
                    }
                    else -> {
                        PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, Uri.parse(item.deepLink)))
                    }
                }
                // Returning false does not report the click as handled.
                false
            }
        }
    }

    private fun launchOneTrustSettings(context: Context) {
        // Does nothing if the context does not resolve to an activity, or if that activity is not
        // a FragmentActivity.
        ContextUtils.getActivity(context)?.let { activity ->
            val fragmentActivity = activity as? FragmentActivity
            fragmentActivity?.let { activityInstance ->
                AlliancePrivacyUtil.showPrivacyPreferences(activityInstance)
            }
        }
    }

    fun generateNotificationsEnabledSwitchPreference(
        context: Context
    ): SwitchPreference {
        return SwitchPreference(context).apply {
            title = ResourceProvider.getString("enable_notifications", "Enable Notifications")
            // This is the same key used by generateNotificationsEnabledClickPreference.
            key = "preference_notifications_enabled"
            icon = null
            setDefaultValue(true)
        }
    }

    fun generateNotificationsEnabledClickPreference(
        context: Context?,
        preferenceClickListener: Preference.OnPreferenceClickListener? = null
    ): Preference? {
        // A null context gives no row at all.
        context ?: return null

        return Preference(context).apply {
            title = ResourceProvider.getString("toggle_notifications", "Enable/Disable Notifications")
            key = "preference_notifications_enabled"
            icon = null

            // The summary is chosen once, when the row is built, from the notification state at
            // that moment.
            when (NotificationUtil.notificationsEnabled(context)) {
                true -> summary = ResourceProvider.getString(R.string.notifications_enabled)
                else -> summary = ResourceProvider.getString(R.string.notifications_disabled)
            }

            // let returns Unit, which is never null, so the default handler after ?: is set only
            // when no listener was passed in.
            preferenceClickListener?.let {
                setOnPreferenceClickListener(preferenceClickListener)
            } ?: setOnPreferenceClickListener {
                NotificationUtil.handleNotificationsEnabledClick(context)
            }
        }
    }

    fun generateSwitchPreference(
        context: Context,
        channel: NotificationChannel
    ): SwitchPreference {
        return SwitchPreference(context).apply {
            title = channel.displayName
            key = channel.preferenceKey
            icon = null
            setDefaultValue(true)
        }
    }

    fun generatePreferenceCategory(
        context: Context,
        group: String,
        shouldUppercaseTitle: Boolean = false
    ): PreferenceCategory {
        return PreferenceCategory(context).apply {
            // The title comes from LanguageProvider, but the key is built from the raw group
            // string.
            title = LanguageProvider.getString(group, shouldUppercaseTitle)
            key = "preference_category_" + group.lowercase(Locale.getDefault()).replace(' ', '_')
            icon = null
        }
    }

    fun generateDeveloperPreference(context: Context?): Preference? {
        context ?: return null

        return Preference(context).apply {
            title = "Developer Tools"
            // Fixed order 3, so this row sorts among other rows by that value.
            order = 3
            setOnPreferenceClickListener {
                PackageUtils.safeLaunchIntent(
                    context,
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(context.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME) + "://advanced-settings")
                    )
                )
                false
            }
        }
    }

    fun getAccountPreferenceList(
        context: Context,
        component: Component,
        loggedIn: Boolean = false
    ): List<Preference> {
        // Builds at most three cells: two chosen by login state, plus a third that is tried in
        // both cases. A cell is skipped when its text or deep link is missing.
        val accountCells = mutableListOf<Preference>()

        if (loggedIn) {
            generateAccountPreferenceItem(
                context,
                component.getStringConfigurationOrNull("cell_one_logged_in_text"),
                component.getStringConfigurationOrNull("cell_one_logged_in_on_tap_deeplink")
            )?.let {
                accountCells.add(it)
            }


            generateAccountPreferenceItem(
                context,
                component.getStringConfigurationOrNull("cell_two_logged_in_text"),
                component.getStringConfigurationOrNull("cell_two_logged_in_on_tap_deeplink")
            )?.let {
                accountCells.add(it)
            }
        } else {
            generateAccountPreferenceItem(
                context,
                component.getStringConfigurationOrNull("cell_one_logged_out_text"),
                component.getStringConfigurationOrNull("cell_one_logged_out_on_tap_deeplink")
            )?.let {
                accountCells.add(it)
            }

            generateAccountPreferenceItem(
                context,
                component.getStringConfigurationOrNull("cell_two_logged_out_text"),
                component.getStringConfigurationOrNull("cell_two_logged_out_on_tap_deeplink")
            )?.let {
                accountCells.add(it)
            }
        }

        generateAccountPreferenceItem(
            context,
            component.getStringConfigurationOrNull("cell_three_text"),
            component.getStringConfigurationOrNull("cell_three_on_tap_deeplink")
        )?.let {
            accountCells.add(it)
        }

        return accountCells
    }

    private fun generateAccountPreferenceItem(
        context: Context,
        title: String?,
        deeplink: String?,
        order: Int = 0,
    ): Preference? {
        when {
            // A null or empty title or deep link yields null, so the caller drops that cell.
            title.isNullOrEmpty() || deeplink.isNullOrEmpty() -> return null
            else -> {
                return Preference(context).apply {
                    this.title = title
                    this.order = order
                    icon = null
                    // Unlike the other keys, this one is not lowercased, so "My Account" becomes
                    // "preference_My_Account".
                    key = "preference_" + title.replace(' ', '_')

                    setOnPreferenceClickListener {
                        PackageUtils.safeLaunchUrl(context, deeplink)
                        true
                    }
                }
            }
        }
    }

}
