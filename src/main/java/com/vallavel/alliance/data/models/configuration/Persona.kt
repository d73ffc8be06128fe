/*
 * Holds one persona's configuration. The companion's box builds it from a PersonaFragment taken
 * out of either a release-wide query item or a single-persona query item. box copies the
 * fragment's fields, putting empty strings, zero, false or "en" in place of missing values, and
 * derives the deeplink host from the initial deep link. Callers then look up components by lookup
 * key, or by key and group UUID. The empty instance is marked only by the id "INVALID", which
 * isEmpty tests.
 */
package com.vallavel.alliance.data.models.configuration

import android.net.Uri
import com.vallavel.alliance.config.PersonaQuery
import com.vallavel.alliance.config.ReleaseQuery
import com.vallavel.alliance.config.fragment.PersonaFragment
import com.vallavel.alliance.sys.util.ColorParser
import com.google.firebase.crashlytics.FirebaseCrashlytics

class Persona {
    var id: String? = ""
    var displayName: String = ""
    var menuLabel: String? = null
    var logoUrl: String? = null
    var lookupKey: String = ""
    var initialDeepLink: String? = null
    var teamCode: String? = null
    var leagueCode: String? = null
    var logoBackgroundColor = 0
    var position = 0
    var isShownInMenu = false

    // Falls back to the league code when no media league code is set
    var mediaLeagueCode: String = ""
        get() {
            // ifEmpty yields the nullable leagueCode, so the elvis turns a null into "": a stored
            // "" with a null league code reads as "".
            return field.ifEmpty {
                leagueCode
            } ?: ""
        }
        /**
         * The private setter means only this class and its companion, through box, can assign the
         * stored value.
         */
        private set

    // Falls back to the team code when no media team code is set
    var mediaTeamCode: String = ""
        get() {
            return field.ifEmpty {
                teamCode
            } ?: ""
        }
        private set

    var mediaAvailableLanguages: String = "en"

    var mediaDefaultLanguage: String = "en"
    var initialDeeplinkHost: String = ""
    /**
     * Lookups scan this list in order, so when keys repeat the first entry wins.
     */
    var components: List<Component> = ArrayList()
    var menuComponentLookupKeys: List<String> = emptyList()

    var teamSourceId: String? = null
    var menu: Menu = Menu()
    var appStoreRelease: AppStoreRelease = AppStoreRelease()

    val styleConfig: Component?
        get() = component("style_config")
    val adConfig: Component?
        get() = component("ad_config")

    /**
     * Linear scan that returns null when the list is empty or no lookup key matches.
     */
    fun component(key: String): Component? {
        for (component in components) {
            if (component.lookupKey == key) {
                return component
            }
        }
        return null
    }

    /**
     * Both the lookup key and the group UUID must match; a key match alone is not enough.
     */
    fun componentByKeyAndId(key: String, guid: String): Component? {
        for (component in components) {
            if (component.lookupKey == key && component.groupUuid == guid) {
                return component
            }
        }
        return null
    }

    /**
     * A persona with an empty id does not count as empty; only the sentinel does.
     */
    fun isEmpty(): Boolean = (this.id == "INVALID")

    /**
     * A null team code gives "" rather than null.
     */
    val teamCodeNN: String
        get() = teamCode?.uppercase() ?: ""

    val leagueCodeNN: String
        get() = leagueCode?.uppercase() ?: ""

    val combinedTeamAndLeagueCode: String
        get() = leagueCode?.lowercase() + "-" + this.teamSourceId

    companion object {
        @JvmStatic
        val empty: Persona get() {
            val persona = Persona()
            persona.id = "INVALID"
            return persona
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): PersonaFragment? {
            return if (mItem is ReleaseQuery.GetAllPersona) {
                mItem.personaFragment
            } else if (mItem is PersonaQuery.GetSinglePersona) {
                mItem.personaFragment
            } else {
                null
            }
        }

        @JvmStatic
        fun box(pItem: Any?): Persona? {
            // Any item that is neither supported query type gives null, and no persona is built.
            val personaFragment = getFragmentFromItem(pItem) ?: return null

            val persona = Persona()
            persona.id = personaFragment.id ?: ""
            persona.displayName = personaFragment.display_name ?: ""
            persona.menuLabel = personaFragment.menu_label
            persona.logoUrl = personaFragment.logo_url
            persona.lookupKey = personaFragment.lookup_key ?: ""
            persona.initialDeepLink = personaFragment.initial_deep_link
            persona.teamCode = personaFragment.team_code
            persona.leagueCode = personaFragment.league_code
            persona.logoBackgroundColor =
                ColorParser.parseColorString(personaFragment.logo_background_color)
            persona.position = personaFragment.position ?: 0
            persona.isShownInMenu = personaFragment.is_shown_in_menu ?: false
            persona.mediaLeagueCode = personaFragment.media_league_code ?: ""
            persona.mediaTeamCode = personaFragment.media_team_code ?: ""
            persona.teamSourceId = personaFragment.team_source_id
            persona.mediaAvailableLanguages = personaFragment.media_available_languages ?: "en"
            persona.mediaDefaultLanguage = personaFragment.media_default_language ?: "en"

            val initialDeeplinkHost: String = try {
                // A link without a host gives an empty host. If parsing throws, a new exception is
                // recorded to Crashlytics in place of the caught one, and the host is left empty.
                val initialDeeplink = Uri.parse(persona.initialDeepLink)
                initialDeeplink.host ?: ""
            } catch (e: Exception) {
                val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
                val ex = Exception("Persona Initial Deeplink was null or did not parse to a valid uri.")
                crashlytics.recordException(ex)
                ""
            }
            persona.initialDeeplinkHost = initialDeeplinkHost

            return persona
        }
    }

}
