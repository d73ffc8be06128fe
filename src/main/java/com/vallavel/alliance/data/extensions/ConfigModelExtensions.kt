/*
 * Finds one notification channel on a release by matching its preference key or its provider key.
 */
package com.vallavel.alliance.data.extensions

import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.NotificationChannel

/** config model extension functions */
fun AppStoreRelease.getNotificationChannelByPreferenceKey(preferenceKey: String): NotificationChannel? {
    // Returns null both when the release has no channel list and when nothing matches. With
    // duplicate keys, only the first channel in list order is returned.
    return notificationChannels?.firstOrNull { it.preferenceKey == preferenceKey }
}

fun AppStoreRelease.getNotificationChannelByProviderKey(providerKey: String): NotificationChannel? {
    return notificationChannels?.firstOrNull { it.providerKey == providerKey }
}
