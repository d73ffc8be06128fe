/*
 * Hosts the ticket purchase screen. Once the current persona is available, it loads two
 * configuration components, builds the purchase and website settings from intent extras (falling
 * back to component values), then in a coroutine builds the login parameters, fetches the purchase
 * bundle and adds the purchase fragment over the content view. The fragment factory is installed
 * on the fragment manager before the fragment is created from it. Back presses pop the fragment
 * back stack first; otherwise the activity closes, opening the persona's initial deep link first
 * when it is the task root.
 */
package com.vallavel.alliance.sdks.ticketmaster2.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sdks.ticketmaster.R
import com.vallavel.alliance.sdks.ticketmaster2.helpers.TMHelper
import com.vallavel.alliance.sdks.ticketmaster2.listeners.AlliancePurchaseNavigationListener
import com.vallavel.alliance.sdks.ticketmaster2.listeners.AlliancePurchaseUserAnalyticsListener
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.foundation.entity.toTMAuthenticationColors
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import kotlinx.coroutines.launch

class TicketmasterPurchaseActivity : AppCompatActivity() {

    /**
     * Persona-specific config, or the release-wide config when there is none; it supplies the API
     * key and display name, and when null both fall back to string resources.
     */
    private var mTMConfigComponent: Component? = null
    /**
     * Event detail component that supplies fallback values for the event id, attraction id, origin
     * screen and every display flag.
     */
    private var mInitialComponent: Component? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ticketmaster_details)

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Both steps run inside the persona callback, and loadComponents comes first because
        // loadPurchaseDetailFragment and setupTMAuthenticationParams read the two component fields
        // it sets.
        AppPersonaProvider.getCurrentPersona { loadComponents(); loadPurchaseDetailFragment() }

    }

    /**
     * The persona lookup wins; only when "ticketmaster_ignite_persona_config" yields null is
     * "ticketmaster_ignite_config" read from the release components.
     */
    private fun loadComponents() {
        mTMConfigComponent = ComponentProvider.personaComponent("ticketmaster_ignite_persona_config")
            ?: ComponentProvider.releaseComponent("ticketmaster_ignite_config")

        mInitialComponent =
            ComponentProvider.component("ticketmaster_ignite_event_detail")
    }

    /**
     * An "event_id" intent extra takes priority over the component value; if both are missing, an
     * empty string is passed on as the event id.
     */
    private fun getEventId(): String =
        intent.getStringExtra("event_id")
            ?: mInitialComponent?.getStringConfiguration("event_id")
            ?: ""

    private fun loadPurchaseDetailFragment() {
        // Name of the screen the user navigated from (if any), passed on for analytics.
        val comeFrom = TMHelper.getStringFromArgsOrComponent(
            mInitialComponent,
            intent.extras,
            "came_from"
        )

        // The client implements the navigation listener and send it into the TMPurchaseFragmentFactory
        val onNavigation: () -> Unit = { finish() }
        // Any navigation event the listener passes to this callback closes the activity.
        val navigationListener = AlliancePurchaseNavigationListener(onNavigation)
        val userAnalyticsListener = AlliancePurchaseUserAnalyticsListener(comeFrom)
        val factory = TMPurchaseFragmentFactory(navigationListener, null, userAnalyticsListener)

        // Setting the factory on the fragment manager makes fragments it recreates, such as after
        // a configuration change, go through the same listeners.
        supportFragmentManager.fragmentFactory = factory

        // The key resolved here is reused as the consumer key in setupTMAuthenticationParams
        // through tmPurchase.apiKey, so purchase and login always use the same key.
        val tmPurchase = TMPurchase(
            apiKey = mTMConfigComponent?.getStringConfiguration("consumer_api_key") ?: ResourceProvider.getString(R.string.TICKETMASTER_CONSUMER_API_KEY),
            primaryColor = ColorProvider.getColor(this, "style_config.primary_color")
        )

        // The market domain is fixed to US; each flag and the attraction id come from the intent
        // extras or the event detail component through TMHelper.
        val tmPurchaseWebsiteConfiguration = TMPurchaseWebsiteConfiguration(
            eventId = getEventId(),
            marketDomain = TMMarketDomain.US,
            showNflWebBranding = TMHelper.getBooleanFromArgsOrComponent(
                mInitialComponent,
                intent.extras,
                "show_nfl_branding"
            ),
            showResaleSoftLanding = TMHelper.getBooleanFromArgsOrComponent(
                mInitialComponent,
                intent.extras,
                "show_resale_soft_landing"
            ),
            showResaleMessageBanner = TMHelper.getBooleanFromArgsOrComponent(
                mInitialComponent,
                intent.extras,
                "show_resale_message_banner"
            ),
            showEventDetailInfoToolbarButton = TMHelper.getBooleanFromArgsOrComponent(
                mInitialComponent,
                intent.extras, "show_info_toolbar_button"
            ),
            showCalendarToolbarButton = TMHelper.getBooleanFromArgsOrComponent(
                mInitialComponent,
                intent.extras, "show_calendar_toolbar_button"
            ),
            showShareToolbarButton = TMHelper.getBooleanFromArgsOrComponent(
                mInitialComponent,
                intent.extras, "show_share_toolbar_button"
            ),
            attractionId = TMHelper.getStringFromArgsOrComponent(
                mInitialComponent,
                intent.extras,
                "attraction_id"
            ),
            comeFrom = comeFrom
        )

        // Running in lifecycleScope ties the work to the activity, so it is cancelled if the
        // activity is destroyed before the fragment is added.
        lifecycleScope.launch {
            // Set the color values in the authentication params, this will update the colors for
            // login.
            val tmAuthenticationParams =
                setupTMAuthenticationParams(tmPurchase, tmPurchaseWebsiteConfiguration)

            // Get the purchase bundle with the provided params
            val bundle = tmPurchase.getPurchaseBundle(
                tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration,
                tmAuthenticationParams = tmAuthenticationParams
            )

            // Instantiate the purchase fragment from the fragment factory
            val fragment = factory.instantiatePurchase(this@TicketmasterPurchaseActivity.classLoader)

            // set the arguments onto the fragment
            fragment.arguments = bundle

            // commit the transaction
            supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, fragment)
                .commit()
        }

    }

    /**
     * The brand colours map the same way in both palettes: primary serves as primary and
     * primaryVariant, secondary as secondary, and accent as onPrimary. The remaining slots keep
     * the darkColors and lightColors defaults, so only those differ between modes.
     */
    private fun setupTMAuthenticationParams(tmPurchase: TMPurchase, tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration): TMAuthenticationParams {
        val darkModeColors: androidx.compose.material.Colors = darkColors(
            primary = Color(ColorProvider.getColor(this, "style_config.primary_color")),
            primaryVariant = Color(ColorProvider.getColor(this, "style_config.primary_color")),
            secondary = Color(ColorProvider.getColor(this, "style_config.secondary_color")),
            onPrimary = Color(ColorProvider.getColor(this, "style_config.accent_color"))
        )

        val lightModeColors: androidx.compose.material.Colors = lightColors(
            primary = Color(ColorProvider.getColor(this, "style_config.primary_color")),
            primaryVariant = Color(ColorProvider.getColor(this, "style_config.primary_color")),
            secondary = Color(ColorProvider.getColor(this, "style_config.secondary_color")),
            onPrimary = Color(ColorProvider.getColor(this, "style_config.accent_color"))
        )

        // The environment and region are fixed to Production and US; the app name comes from
        // "display_name" on the config component, or from the resource string when that is null.
        return TMAuthenticationParams(
            consumerApiKey = tmPurchase.apiKey,
            appName = mTMConfigComponent?.getStringConfiguration("display_name") ?: ResourceProvider.getString(R.string.TICKETMASTER_DISPLAY_NAME),
            deploymentEnvironment = TMXDeploymentEnvironment.Production,
            deploymentRegion = TMXDeploymentRegion.US,
            darkModeColors = darkModeColors.toTMAuthenticationColors(),
            lightModeColors = lightModeColors.toTMAuthenticationColors()
        )
    }

    override fun onBackPressed() {
        // A back stack entry exists, so the default handling pops it and the activity stays open.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            // As the task root, closing would leave no screen of the app beneath, so the persona's
            // initial deep link is opened to land the user back in the app.
            if (isTaskRoot) {
                AppPersonaProvider.getCurrentPersona {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(AppPersonaProvider.currentPersona.initialDeepLink)
                    )
                    PackageUtils.safeLaunchIntent(this, intent)
                }
            }

            // Finishing happens whether or not the activity is the task root, and on the root path
            // it comes after the deep link request has been made.
            finish()
        }
    }
}
