/*
 * Builds a VenueNext tickets module whose buttons open configured deep links, reads boolean and
 * string settings from an argument Bundle or a configuration Component, and gathers auth tokens.
 * getVNModule finds a configuration component, reads two deep links from it, wires the module's
 * click callback to handleVNLinkClick and hides a button whose link is missing. handleVNLinkClick
 * fills the "user" parameter into a link before launching it. The two args-or-component readers
 * share one precedence: the bundle when it holds the key, then the component, then the default.
 */
package com.vallavel.alliance.sdks.ticketmaster2.helpers

import android.content.Context
import android.os.Bundle
import androidx.core.view.isVisible
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sdks.ticketmaster.R
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.android.material.button.MaterialButton
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.venuenext.VenueNextAction
import com.dranotix.tickets.venuenext.VenueNextModule
import timber.log.Timber

internal object TMHelper {

    fun getVNModule(context: Context, venueId: String): TicketsSDKModule? {
        return try {
            // The persona component is tried first and the app store release component second; if
            // neither exists, the function returns null before any view is built.
            val component =
                AppPersonaProvider.currentPersona.component("ticketmaster_ignite_persona_config")
                    ?: AppPersonaProvider.appStoreRelease.component("ticketmaster_ignite_config")
                    ?: return null

            val vnDeepLinkConcession =
                component.getStringConfigurationOrNull("concession_deeplink")
            val vnDeepLinkWallet = component.getStringConfigurationOrNull("wallet_deeplink")

            // Any exception while building, including a ClassCastException from the cast below, is
            // logged and turns into a null result.
            VenueNextModule.Builder(venueId).build()
                .createVenueNextView(context) { buttonClick ->
                    when (buttonClick.venueNextAction) {
                        VenueNextAction.ORDER -> handleVNLinkClick(context, vnDeepLinkConcession)
                        VenueNextAction.WALLET -> handleVNLinkClick(context, vnDeepLinkWallet)
                        else -> {}
                    }
                }.apply {
                    // The first button is hidden when the concession link is null or empty.
                    if (vnDeepLinkConcession.isNullOrEmpty()) {
                        firstButton.isVisible = false
                    }

                    if (vnDeepLinkWallet.isNullOrEmpty()) {
                        // findViewById may return null, in which case the safe call skips hiding
                        // the wallet button.
                        findViewById<MaterialButton>(R.id.tickets_module_btn2)?.isVisible = false
                    }
                } as TicketsSDKModule
        } catch (ex: Exception) {
            Timber.w(ex.message)
            null
        }
    }

    private fun handleVNLinkClick(
        context: Context,
        location: String?
    ) {
        // The location, which may be null, has its parameters resolved against a map holding only
        // "user" mapped to the current user, and the result is handed to safeLaunchUrl.
        PackageUtils.safeLaunchUrl(
            context,
            ReflectionUtil.resolveParametersInString(
                location,
                mutableMapOf(
                    "user" to UserProvider.user
                )
            )
        )
    }

    fun getBooleanFromArgsOrComponent(
        component: Component?,
        args: Bundle?,
        key: String,
        defaultValue: Boolean = true
    ): Boolean {
        return when {
            // A key present in args wins even over the default: String?.toBoolean() is true only
            // for "true" in any case, so "TRUE" gives true while "yes", or a value that is not a
            // string (read as null), gives false.
            args != null && args.containsKey(key) -> (args.getString(key, null)).toBoolean()
            // Reached when args is null or lacks the key; the component decides and falls back to
            // defaultValue itself.
            component != null -> component.getBooleanConfiguration(key, defaultValue)
            else -> defaultValue
        }
    }

    fun getStringFromArgsOrComponent(
        component: Component?,
        args: Bundle?,
        key: String,
        defaultValue: String? = null
    ): String? {
        return when {
            // Unlike the boolean reader, a key present in args with a null string value falls
            // through to the component instead of winning.
            args != null && args.containsKey(key) && args.getString(key) != null -> args.getString(key, null)
            // A component without the key yields defaultValue.
            component != null -> component.getStringConfigurationOrNull(key) ?: defaultValue
            else -> defaultValue
        }
    }

    /**
     * Collects the current token for every [AuthSource]
     * @param authentication Instance of [TMAuthentication]
     * @return Map of [AuthSource] and token [String] associated to that [AuthSource]
     */
    suspend fun validateAuthToken(authentication: TMAuthentication): Map<AuthSource, String> {
        // Walks every AuthSource in declaration order and awaits each token in turn.
        val tokenMap: MutableMap<AuthSource, String> = mutableMapOf()
        for (source in AuthSource.values()) {
            val token = authentication.getToken(source)
            // Sources with a null token are left out, so the map can be empty when no source is
            // signed in.
            token?.let { tokenMap[source] = it }
        }
        return tokenMap
    }

}
