/*
 * Looks up configuration components by key, or by key and guid, and returns null for any null
 * argument. The combined lookups prefer the current persona and fall back to the app store
 * release. releaseComponent and personaComponent each search only one source.
 */
package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component

object ComponentProvider {
    fun component(key: String?): Component? {
        if (key == null) return null

        return AppPersonaProvider.currentPersona.component(key)
            ?: AppPersonaProvider.appStoreRelease.component(key)
    }

    fun component(key: String?, guid: String?): Component? {
        if (key == null || guid == null) return null

        return AppPersonaProvider.currentPersona.componentByKeyAndId(key, guid)
            ?: AppPersonaProvider.appStoreRelease.componentByKeyAndId(key, guid)
    }

    fun releaseComponent(key: String?): Component? {
        if (key == null) return null

        return AppPersonaProvider.appStoreRelease.component(key)
    }

    fun personaComponent(key: String?): Component? {
        if (key == null) return null

        return AppPersonaProvider.currentPersona.component(key)
    }
}
