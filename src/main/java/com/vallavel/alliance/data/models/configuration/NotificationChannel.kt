package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.config.fragment.AppReleaseFragment
import kotlin.jvm.JvmStatic

class NotificationChannel {
    /**
     * The id of the channel.
     */
    var id: String? = null

    /**
     * The provider's name for the channel.
     */
    var providerKey: String = ""

    /**
     * The name of the channel group.
     */
    var groupByKey: String? = null

    /**
     * The positional information for how the channel ranks.
     */
    var position: Int = 0

    /**
     * The name of the channel.
     */
    var displayName: String = ""

    /**
     * Built from id, so a null id yields "preference_notification_channel_null" and an empty one
     * leaves the key ending in an underscore.
     */
    val preferenceKey: String
        get() = "preference_notification_channel_$id"

    companion object {
        @JvmStatic
        fun box(pItem: Any?): NotificationChannel? {
            // Any other input type, or a missing fragment, returns null.
            val item = pItem as? AppReleaseFragment.Notification_channel?
            return item?.notificationChannelFragment?.let { fragment ->
                NotificationChannel().apply {
                    // A missing id becomes an empty string rather than null, which changes the
                    // preference key.
                    id = fragment.id ?: ""
                    providerKey = fragment.provider_key ?: ""
                    groupByKey = fragment.group_by_key
                    // Channels without a position get 100, so they rank after any channel given a
                    // smaller value.
                    position = fragment.position ?: 100
                    displayName = fragment.label ?: ""
                }
            }
        }
    }
}
