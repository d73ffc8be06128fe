package com.vallavel.alliance.sdks.ticketmaster2.provider

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vallavel.alliance.constants.TicketingProvider
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sdks.ticketmaster2.ui.TicketmasterActivity
import com.vallavel.alliance.sdks.ticketmaster2.ui.debug.IgniteDebugActivity
import com.vallavel.alliance.sdks.ticketmaster2.util.TMIgniteConfiguration
import com.vallavel.alliance.sdks.ticketmaster2.util.TMIgniteKeyManager
import com.vallavel.alliance.sys.bootstrap.helpers.InitContainer
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.LaunchableSdkProvider
import com.vallavel.alliance.sys.util.ProviderHelper

/**
 * The "tmignite" SDK provider: opens the Ticketmaster tickets screen and tells the ticketing
 * credential managers when the member logs out there.
 */
class TicketmasterIgniteProvider private constructor() : LaunchableSdkProvider, IDebugLauncher {

    companion object {
        @JvmStatic
        fun init(container: InitContainer) {
            ProviderManager.addSdkProvider("tmignite", TicketmasterIgniteProvider())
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

    override fun launch(context: Context?, args: Bundle?) {
        context?.startActivity(Intent(context, TicketmasterActivity::class.java).putExtras(args ?: Bundle()))
    }

    fun onLogoutFromTicketing() {
        ProviderHelper.ticketingLogout(TicketingProvider.TICKETMASTER)
    }

    override fun loadDebugScreen(context: Context?) {
        context?.startActivity(Intent(context, IgniteDebugActivity::class.java))
    }
}
