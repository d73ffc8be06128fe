/*
 * Builds Ignite settings from config components or string resources and stores the active one as
 * JSON under a single preference key. Saving serializes with Gson. Loading parses the JSON back
 * and gives null for anything missing or unreadable. The persona check compares a persona's
 * consumer key against that saved copy.
 */
package com.vallavel.alliance.sdks.ticketmaster2.util

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sdks.ticketmaster.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.google.gson.Gson
import timber.log.Timber

object TMIgniteKeyManager {

    /**
     * True only when the preference key exists and reading it gives a non-null string.
     */
    fun hasSavedIgniteConfiguration(): Boolean {
        return PreferenceUtil.contains("Shared_Pref_Psdk_Saved_Instance")
                && PreferenceUtil.getString("Shared_Pref_Psdk_Saved_Instance") != null
    }

    fun saveCurrentIgniteConfiguration(config: TMIgniteConfiguration) {
        var jsonString: String? = null
        try {
            // If serialization throws, the error is logged and jsonString stays null, which is
            // still written below.
            jsonString = Gson().toJson(config)
        } catch (e: Exception) {
            Timber.v("saveCurrentIgniteConfiguration ERROR - ${e.message}")
        }

        PreferenceUtil.put("Shared_Pref_Psdk_Saved_Instance", jsonString)
    }

    /**
     * Returns null when nothing is stored, when parsing throws, or when Gson yields null; the
     * exception is swallowed without logging.
     */
    fun getCurrentIgniteConfiguration(): TMIgniteConfiguration? {
        val gson = Gson()
        val instanceStr = PreferenceUtil.getString("Shared_Pref_Psdk_Saved_Instance", null)
        try {
            if (instanceStr != null) {
                val config = gson.fromJson(instanceStr, TMIgniteConfiguration::class.java)
                Timber.v("getCurrentIgniteConfiguration() - Loaded from saved configuration")

                if (config != null) {
                    return config
                }
            }
        } catch (e: Exception) {
            // Unreadable saved configuration is treated as missing
        }
        return null
    }

    /**
     * Only the consumer key is compared, so a persona whose color or team name differs but whose
     * key matches gives false.
     */
    fun currentPersonaHasNewIgniteConfiguration(persona: Persona): Boolean {
        val personaConfig = persona.component("ticketmaster_ignite_persona_config") ?: return false
        val consumerKey = personaConfig.getStringConfiguration("consumer_api_key") ?: return false
        // With no readable saved configuration, any persona key counts as new.
        val currentConfig = getCurrentIgniteConfiguration() ?: return true

        Timber.v("currentPersonaHasNewIgniteConfiguration(${persona.lookupKey}) - New? ${consumerKey != currentConfig.consumerKey}")
        // For example, saved key "A" and persona key "B" give true; "A" and "A" give false.
        return consumerKey != currentConfig.consumerKey
    }

    /**
     * A missing key or display name falls back to the string resources. The module list is split
     * on commas without trimming, so "a, b" gives "a" and " b", and an absent value gives an empty
     * list.
     */
    fun getIgniteConfigurationFromComponent(component: Component): TMIgniteConfiguration {
        return TMIgniteConfiguration(
            consumerKey = component.getStringConfiguration("consumer_api_key") ?: ResourceProvider.getString(R.string.TICKETMASTER_CONSUMER_API_KEY),
            serviceTeam = component.getStringConfiguration("display_name") ?: ResourceProvider.getString(R.string.TICKETMASTER_DISPLAY_NAME),
            brandingColor = ColorProvider.getColorForComponent(
                CoreModule.appContext,
                component,
                "branding_color"
            ),
            moduleList = component.getStringConfiguration("pre_built_ticket_modules")?.split(",") ?: listOf()
        )
    }

    /**
     * Uses the release or environment component when present, else the resources plus a named
     * color; neither branch sets moduleList, so it stays at its empty default.
     */
    fun getIgniteConfigurationFromReleaseOrEnv(): TMIgniteConfiguration {
        val component = ComponentProvider.component("ticketmaster_ignite_config")

        return if (component != null) {
            TMIgniteConfiguration(
                consumerKey = component.getStringConfiguration("consumer_api_key") ?: ResourceProvider.getString(R.string.TICKETMASTER_CONSUMER_API_KEY),
                serviceTeam = component.getStringConfiguration("display_name") ?: ResourceProvider.getString(R.string.TICKETMASTER_DISPLAY_NAME),
                brandingColor = ColorProvider.getColorForComponent(
                    CoreModule.appContext,
                    component,
                    "branding_color"
                )
            )
        } else {
            TMIgniteConfiguration(
                consumerKey = ResourceProvider.getString(R.string.TICKETMASTER_CONSUMER_API_KEY),
                serviceTeam = ResourceProvider.getString(R.string.TICKETMASTER_DISPLAY_NAME),
                brandingColor = ColorProvider.getColor(CoreModule.appContext, "branding_color")
            )
        }
    }
}
