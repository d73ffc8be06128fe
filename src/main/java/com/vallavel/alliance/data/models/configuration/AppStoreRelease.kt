/*
 * Holds one app release's configuration (components, notification channels and personas) and
 * derives filtered views and lookups from them. The companion's box builds an instance from a
 * release query result but fills only the force-update flag, the id and the notification channels,
 * so components, status and personas keep their defaults. The empty getter returns a fresh release
 * whose status is the marker that isEmpty checks.
 */
package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.config.ReleaseQuery
import com.vallavel.alliance.config.fragment.AppReleaseFragment
import com.vallavel.alliance.config.fragment.ReleaseFragment
import com.vallavel.alliance.data.util.ConversionUtil

class AppStoreRelease {
    var id: String? = null
    var shouldForceUpdate = false
    var status: String? = null
    var components: MutableList<Component> = arrayListOf()
    var notificationChannels: List<NotificationChannel>? = arrayListOf()
    var personas: MutableMap<String, Persona> = hashMapOf()

    /**
     * The match ignores case, so "ARCHIVED" also counts, and a null status gives false.
     */
    val isArchived: Boolean
        get() = status.equals("archived", ignoreCase = true)

    val appConfig: Component?
        get() = components.firstOrNull { it.lookupKey == "app_config" }

    val leaguePersonas: List<Persona>
        get() = personas.filterValues { it.teamCode.isNullOrEmpty() }.values.toList()

    val leftRailPersonas: List<Persona>
        get() = personas.filterValues { it.isShownInMenu == true }.values.sortedBy { it.position }

    val teamPersonas: List<Persona>
        get() = personas.filterValues { !it.teamCode.isNullOrEmpty() }.values.toList()

    val visiblePersonas: List<Persona>
        get() = personas.filterValues { it.isShownInMenu == true }.values.toList()

    /**
     * A league is a persona with no team code but a non-empty league code, so this is a subset of
     * leaguePersonas.
     */
    val leagues: List<Persona>
        get() = personas.filterValues { it.teamCode.isNullOrEmpty() && !it.leagueCode.isNullOrEmpty() }.values.toList()

    fun getNotificationChannelsByGroup(group: String): List<NotificationChannel>? {
        // The group comparison ignores case, and the result is null rather than empty when there
        // is no channel list.
        return notificationChannels?.filter { it.groupByKey.equals(group, true) }
    }

    fun component(lookupKey: String?): Component? {
        return components.firstOrNull { it.lookupKey == lookupKey }
    }

    fun componentByKeyAndId(key: String, guid: String): Component? {
        return components.firstOrNull { (it.lookupKey == key && it.groupUuid == guid)}
    }

    /**
     * The comparison is exact and case-sensitive, so only the marker status set by empty counts.
     */
    fun isEmpty(): Boolean {
        return status == "INVALID"
    }

    /**
     * Validity depends only on an app_config component being present, so a release from box is not
     * valid until components are added.
     */
    fun isValid(): Boolean {
        return appConfig != null
    }

    fun hasBottomNav(): Boolean {
        return appConfig?.getStringConfigurationOrNull("main_menu_type") == "footer"
    }

    companion object {

        @JvmStatic
        fun box(pItem: Any?): AppStoreRelease? {

            // Any input other than a release query result gives null, not an instance.
            val fragment = getReleaseFragmentFromItem(pItem) ?: return null
            val release = AppStoreRelease()

            release.shouldForceUpdate = fragment.should_force_update ?: false

            // If the nested app release is missing or of another type, id stays null and the
            // channel list stays empty.
            val appReleaseFragment = getFragmentFromItem(fragment.app_release)
            if (appReleaseFragment != null) {
                release.id = appReleaseFragment.id
                release.notificationChannels = loadNotificationChannels(appReleaseFragment.notification_channels)
            }

            return release
        }

        @JvmStatic
        val empty: AppStoreRelease
            get() {
                val release = AppStoreRelease()
                release.status = "INVALID"
                return release
            }

        @JvmStatic
        private fun loadNotificationChannels(channels: List<AppReleaseFragment.Notification_channel?>?): List<NotificationChannel> {
            // Entries that are not NotificationChannel instances are dropped, so the result never
            // contains nulls.
            return ConversionUtil.boxList(channels).filterIsInstance<NotificationChannel>()
        }

        @JvmStatic
        private fun getReleaseFragmentFromItem(mItem: Any?): ReleaseFragment? {
            if (mItem is ReleaseQuery.GetRelease) {
                return mItem.releaseFragment
            } else {
                return null
            }
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): AppReleaseFragment? {
            if (mItem is ReleaseFragment.App_release) {
                return mItem.appReleaseFragment
            } else {
                return null
            }
        }
    }
}
