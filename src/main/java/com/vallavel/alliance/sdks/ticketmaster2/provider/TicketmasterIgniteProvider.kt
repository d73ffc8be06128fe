/*
 * Registers one provider instance under the SDK key and under two more deep-link hosts. Each
 * incoming link is then routed by its host: the debug host opens the debug screen, the purchase
 * host opens the purchase screen with the link's extras, and every other host opens the main
 * tickets screen.
 */
package com.vallavel.alliance.sdks.ticketmaster2.provider

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.constants.TicketingProvider
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sdks.ticketmaster2.ui.TicketmasterActivity
import com.vallavel.alliance.sdks.ticketmaster2.ui.TicketmasterPurchaseActivity
import com.vallavel.alliance.sdks.ticketmaster2.ui.debug.IgniteDebugActivity
import com.vallavel.alliance.sdks.ticketmaster2.util.TMIgniteConfiguration
import com.vallavel.alliance.sdks.ticketmaster2.util.TMIgniteKeyManager
import com.vallavel.alliance.sys.bootstrap.helpers.InitContainer
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.SdkInformation
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.constants.SDK
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.LaunchableSdkProvider
import com.vallavel.alliance.sys.util.ProviderHelper

/**
 * The "tmignite" SDK provider: its deep links open the Ticketmaster tickets screen ("tmignite"),
 * an event's purchase screen ("ticketmaster_ignite_event_detail") and the Ignite debug screen
 * ("tmignite-debug"); it tells the ticketing credential managers when the member logs out there.
 */
class TicketmasterIgniteProvider private constructor() : LaunchableSdkProvider, DeepLinkable, IDebugLauncher {

    companion object {
        const val PURCHASE_HOST = "ticketmaster_ignite_event_detail"
        const val DEBUG_HOST = "tmignite-debug"

        @JvmStatic
        fun init(context: Context) {
            // The private constructor leaves init as the only way to get an instance; the same
            // instance serves the SDK key and both hosts.
            val provider = TicketmasterIgniteProvider()
            ProviderManager.addSdkProvider(SDK.IGNITE, provider)
            ProviderManager.registerDeepLinkable(SDK.IGNITE, provider)
            ProviderManager.registerDeepLinkable(PURCHASE_HOST, provider)
            ProviderManager.registerDeepLinkable(DEBUG_HOST, provider)
        }

        @JvmStatic
        fun init(container: InitContainer) {
            init(container.activity.applicationContext)
            // Reports success right after registering; if registering throws, the callback is
            // never called.
            container.callbacks.onInitializationComplete(true)
        }

        /**
         * The current persona's Ignite configuration, else the release's (or the bundled strings).
         */
        @JvmStatic
        fun getTicketmasterConfig(): TMIgniteConfiguration =
            AppPersonaProvider.currentPersona.component("ticketmaster_ignite_persona_config")
                ?.let { TMIgniteKeyManager.getIgniteConfigurationFromComponent(it) }
                ?: TMIgniteKeyManager.getIgniteConfigurationFromReleaseOrEnv()
    }

    override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
        // Dispatches on the host alone and ignores path and query; any other host, including a
        // missing one, falls through to launch.
        when (uri.host) {
            DEBUG_HOST -> loadDebugScreen(context)
            // putExtras copies args into the intent. With a null context nothing starts and the
            // link is dropped without an error.
            PURCHASE_HOST -> context?.startActivity(Intent(context, TicketmasterPurchaseActivity::class.java).putExtras(args))
            else -> launch(context, args)
        }
    }

    override fun launch(context: Context?, args: Bundle?) {
        // A null args bundle is replaced by an empty one before it is copied into the intent.
        context?.startActivity(Intent(context, TicketmasterActivity::class.java).putExtras(args ?: Bundle()))
    }

    /**
     * This is not an override, so callers need the concrete type to reach it.
     */
    fun onLogoutFromTicketing() {
        ProviderHelper.ticketingLogout(TicketingProvider.TICKETMASTER)
    }

    /**
     * Starts the debug activity with no extras; a null context does nothing.
     */
    override fun loadDebugScreen(context: Context?) {
        context?.startActivity(Intent(context, IgniteDebugActivity::class.java))
    }

    /**
     * The single entry's press action carries a component deep link built for DEBUG_HOST, which
     * handleDeepLink sends to loadDebugScreen.
     */
    override fun getSdkInformation(): List<SdkInformation> = listOf(
        SdkInformation("Ticketmaster Ignite SDK", null, "com.dranotix", DebugInfoPressAction.LAUNCH_SDK_DEBUG,
            UriProvider.createComponentDeeplink(DEBUG_HOST).toString())
    )
}
