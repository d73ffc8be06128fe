package com.vallavel.alliance.sdks.judo.providers

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.extras.TrackingData
import com.vallavel.alliance.sdks.judo.listeners.ScreenEventListener
import com.vallavel.alliance.sdks.judo.ui.JudoContainerFragment
import com.vallavel.alliance.sdks.rover.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.FragmentProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.interfaces.IFragmentProvider
import com.vallavel.alliance.sys.providers.interfaces.Trackable
import com.vallavel.alliance.sys.redux.actions.EventTrackingAction
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserViewedComponent
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder

import io.rover.sdk.core.Rover
import io.rover.sdk.experiences.ExperienceActivity
import io.rover.sdk.experiences.ScreenViewDetails
import io.rover.sdk.experiences.authorize
import io.rover.sdk.experiences.registerButtonTappedCallback
import io.rover.sdk.experiences.registerScreenViewedCallback

/**
 * This provider is used to facilitate Judo functionality.  It's mainly
 * used to register a standard link handler for the Alliance app as well
 * as any analytics listening required.
 *
 */
class JudoProvider(app: Context) : Trackable {

    /*
     * region VARIABLES
     */

    private var mJudoComponent: Component? = null

    /*
     * endregion
     */

    /*
     * region PROPERTIES
     */

    val mAppContext: Context = app.applicationContext

    /**
     * Duplicates are refused at registration. Listeners are held strongly, so an owner must
     * unregister to avoid being kept alive.
     */
    val mScreenEventListeners = mutableListOf<ScreenEventListener>()

    /*
     * endregion
     */

    /*
     * region INITIALIZERS
     */

    /**
     * Initializes several aspects of the Rover SDK as well as authorizing!
     */
    init {
        // failableShared is null when Rover has not been set up. In that case authorization and
        // both callback registrations are skipped without any error.
        Rover.failableShared?.authorize(ResourceProvider.getString(R.string.ROVER_JUDO_UAPI_URL)) {
            // The auth header name and token come from string resources and are attached to each
            // request sent to the configured URL.
            it.headers[ResourceProvider.getString(R.string.ROVER_JUDO_UAPI_AUTH_HEADER_KEY)] =
                ResourceProvider.getString(R.string.ROVER_JUDO_UAPI_TOKEN)
        }

        // Add custom override fragment provider for repeatable judo screens
        registerFragmentProvider()

        // Callbacks are registered once per provider instance. Creating a second JudoProvider
        // would register them again, and each screen view or tap would then be tracked twice.
        registerForJudoAnalytics()

        registerForPressAnalytics()
    }

    /*
     * endregion
     */

    /*
     * region PUBLIC API
     */

    /**
     * Used to launch judo experience and track clips launch
     *
     * @param context Context to use to launch activity
     * @param args Composite Judo experience link data
     */
    fun launchJudo(context: Context, args: Bundle?) {
        // A null bundle or a missing "link" entry launches nothing and sends no analytics.
        args?.let { args ->
            args.getString("link")?.let { link ->

                // Fire analytics to CORE for the clips launched

                // TODO : CHECK IF THIS CAN DISAPPEAR!
                CoreModule.mainStore.dispatchMainThread(
                    UserViewedComponent(getJudoComponent())
                )
                val linkUri = Uri.parse(link)
                context.startActivity(ExperienceActivity.makeIntent(context, linkUri))
            }
        }
    }

    /**
     * Launches Judo with a specific experience ID
     *
     * @param context Context to use to launch activity
     * @param args Composite Judo experience link data
     */
    fun launchJudoWithModal(context: Context, args: Bundle) {

        // Verify we have a judo experience id available
        args.getString("group_uuid").apply {
            // group_uuid may be null and is passed through unchanged. If no "rover_modal"
            // component matches or it has no "deep_link" value, only a debug log is written.
            val judoDeepLinkComponent = ComponentProvider.component("rover_modal", this)
            judoDeepLinkComponent?.getStringConfigurationOrNull("deep_link")?.let { deepLink ->

                // Fire analytics to CORE for the deep link launcher
                CoreModule.mainStore.dispatchMainThread(
                    UserViewedComponent(getJudoComponent())
                )

                // Inside apply, this refers to the group_uuid string, not the provider.
                CrashlyticsUtil.log("Launching Rover Standalone Experience for guid: $this")
                val linkUri = Uri.parse(deepLink)
                context.startActivity(ExperienceActivity.makeIntent(context, linkUri))

            } ?: LogStash.d("Unable to load judo deeplink", null, "launchJudoWithModal", service = "Judo", event = "launch judo with modal")
        }
    }

    /**
     * Launches Judo with a specific link uri
     *
     * @param context Context to use to launch activity
     * @param uri The judo link
     */
    fun launchJudoWithUri(context: Context, uri: Uri) {

        // Unlike the other launchers, this one always starts the activity because the uri is
        // required.
        CrashlyticsUtil.log("Launching Rover Experience with uri $uri")

        // TODO : CHECK IF THIS CAN DISAPPEAR!
        CoreModule.mainStore.dispatchMainThread(
            UserViewedComponent(getJudoComponent())
        )
        context.startActivity(ExperienceActivity.makeIntent(context, uri))
    }

    /*
     * endregion
     */

    /*
     * region PRIVATE METHODS
     */

    private fun registerFragmentProvider() {
        // Add custom override fragment provider for repeatable judo screens
        FragmentProvider.get(mAppContext)
            .registerOverrideFragmentProvider("judo_repeatable_screen", object :
                IFragmentProvider {
                // Each "judo_repeatable_screen" fragment request is forwarded with the same bundle
                // to JudoContainerFragment.
                override fun create(args: Bundle): AllianceFragment {
                    return JudoContainerFragment.create(args)
                }
            })
    }

    /**
     * Registers a ScreenEventListener to receive callbacks on screen impressions
     *
     * @param listener An implementation of the ScreenEventListener interface
     */
    fun registerScreenEventListener(listener: ScreenEventListener) {
        // The contains check keeps a listener from being notified twice for one screen event.
        if (!mScreenEventListeners.contains(listener)) {
            mScreenEventListeners.add(listener)
        }
    }

    /**
     * Removes a registered ScreenEventListener
     *
     * @param listener An implementation of the ScreenEventListener interface
     */
    fun unregisterScreenEventListener(listener: ScreenEventListener) {
        mScreenEventListeners.remove(listener)
    }

    /**
     * Dispatches screen impression event to core for an embedded Rover container
     *
     * @param component The embedded judo repeatable experience
     * @param event The details of the screen impression event
     */
    fun trackEmbeddedScreenViewed(component: Component?, event: ScreenViewDetails) {
        // Set some tracking data to send with our analytics.
        val trackedData = TrackingData(
            siteName = UserProvider.adobeSiteName,
            siteSection = "judo-rover",
            pageName = event.experienceName ?: "experience",
            pageDetail = event.screenName ?: "screen"
        )

        // The component is passed by the caller, not taken from mJudoComponent, so the view is
        // attributed to the embedded container.
        CoreModule.mainStore.dispatchMainThread(
            ScreenViewedAnalyticsAction(
                component = component,
                name = (event.experienceName ?: "experience"),
                adobeTrackingData = trackedData
            )
        )
        // The partner event is sent in addition to the core screen view, using the same path as
        // non-embedded screens.
        trackPartnerEvent(event)
    }

    /**
     * Registers the screen viewed callback from the Rover SDK.  Without a current core component
     * only the partner event is tracked; repeatable judo screens notify the registered listeners,
     * any other screen is dispatched to core as a screen view as well.
     */
    private fun registerForJudoAnalytics() {
        Rover.failableShared?.registerScreenViewedCallback { event ->
            if (CoreModule.mainStore.state.viewState?.currentComponent == null) {
                // With no current core component there is nothing to attribute a core screen view
                // to, so only the partner event is sent.
                trackPartnerEvent(event)
            } else {
                // While the current core component is a repeatable judo screen, the event only
                // goes to the registered listeners. Nothing is dispatched to core here and no
                // partner event is sent from this branch, so each listener is expected to report
                // it, for example through trackEmbeddedScreenViewed.
                if (CoreModule.mainStore.state.viewState?.currentComponent?.lookupKey == "judo_repeatable_screen") {
                    // Listeners are called in registration order on whatever thread the SDK
                    // callback runs on. A listener that unregisters during this loop would modify
                    // the list while it is being iterated.
                    mScreenEventListeners.forEach {
                        it.onScreenEvent(event)
                    }
                } else {
                    // Set some tracking data to send with our analytics.
                    val trackedData = TrackingData(
                        siteName = UserProvider.adobeSiteName,
                        siteSection = "judo-rover",
                        pageName = event.experienceName ?: "experience",
                        pageDetail = event.screenName ?: "screen"
                    )

                    // The view is attributed to mJudoComponent, which stays null until
                    // getJudoComponent has been called by one of the launch methods.
                    CoreModule.mainStore.dispatchMainThread(
                        ScreenViewedAnalyticsAction(
                            component = mJudoComponent,
                            name = getScreenNameFromEvent(event),
                            adobeTrackingData = trackedData
                        )
                    )
                    trackPartnerEvent(event)
                }
            }
        }
    }

    private fun registerForPressAnalytics() {
        Rover.failableShared?.let { rover ->
            rover.registerButtonTappedCallback { buttonTappedDetails ->

                // initializes with button_tapped event
                val component = AppPersonaProvider.appStoreRelease.component("rover_init")

                // Without the "rover_init" component there is no mapping or partner tag, so the
                // tap is only logged and not tracked.
                if (component == null) {
                    LogStash.v(
                        "Rover Analytics Listener: can not find component",
                        service = "rover_analytics_listener",
                        event = "button_tapped_callback"
                    )
                    return@registerButtonTappedCallback
                }

                // in VC, we are configuring the mapping key for events and properties
                val mapping = component.getJsonConfiguration("inbound_analytics_mapping")
                // Both the tap and screen view paths read the same "partner_tag" and mapping, so
                // tracking for both is configured in one place.
                val partnerTagIdentifier = component.getStringConfiguration("partner_tag")

                // serializeNulls keeps null fields as keys in the JSON, so the mapped properties
                // have the same key set whether or not a field is filled in.
                val gson = GsonBuilder().serializeNulls().create()
                val buttonToJson = gson.toJson(buttonTappedDetails)
                // The round trip through JSON turns the SDK object into a plain map. Gson parses
                // JSON numbers in an untyped map as Double, so an integer field such as 3 comes
                // back as 3.0.
                val mapped = gson.fromJson<Map<String, Any>>(
                    buttonToJson,
                    object : TypeToken<Map<String, Any>>() {}.type
                )

                // if there is rover_init component and event mapping is configured in VC
                // we'll dispatch the action & log event
                evaluate(buttonTappedDetails.nodeName ?: "tap", mapped, mapping)?.let { trackInfo ->
                    fireTracking(EventTrackingAction(trackInfo.event, partnerTagIdentifier, trackInfo.parameters))
                }

                // for internal logging regardless of VC configurations
                LogStash.v(
                    "Rover Analytics Listener: tracking button tap",
                    service = "rover_analytics_listener",
                    event = "button_tapped_callback",
                    contextTag = partnerTagIdentifier,
                    extraData = mapped
                )
            }
        }
    }

    private fun trackPartnerEvent(event: ScreenViewDetails) {
        // initializes with screen_view event
        val component = AppPersonaProvider.appStoreRelease.component("rover_init")

        // Without the "rover_init" component there is no mapping or partner tag, so the screen
        // view is only logged and not tracked.
        if (component == null) {
            LogStash.v(
                "Rover Analytics Listener: can not find component",
                service = "rover_analytics_listener",
                event = "screen_view_callback"
            )
            return
        }

        // in VC, we are configuring the mapping key for events and properties
        val mapping = component.getJsonConfiguration("inbound_analytics_mapping")
        val partnerTagIdentifier = component.getStringConfiguration("partner_tag")

        val gson = GsonBuilder().serializeNulls().create()
        val screenViewDetailToJson = gson.toJson(event)
        val mapped = gson.fromJson<Map<String, Any>>(
            screenViewDetailToJson,
            object : TypeToken<Map<String, Any>>() {}.type
        )

        // if there is rover_init component and event mapping is configured in VC
        // we'll dispatch the action & log event
        evaluate("screen_view", mapped, mapping)?.let { trackInfo ->
            fireTracking(EventTrackingAction(trackInfo.event, partnerTagIdentifier, trackInfo.parameters))
        }

        // for internal logging regardless of VC configurations
        LogStash.v(
            "Rover Analytics Listener: tracking screen_view",
            service = "rover_analytics_listener",
            event = "screen_view_callback",
            contextTag = partnerTagIdentifier,
            extraData = mapped
        )
    }

    /**
     * Resolves the component lazily and caches it. "rover_deeplink_launcher" is preferred and
     * "rover_clips" is the fallback. A null result is not cached, so the lookup runs again on the
     * next call.
     */
    private fun getJudoComponent(): Component? {
        if (mJudoComponent == null) {
            mJudoComponent = ComponentProvider.component("rover_deeplink_launcher")
            if (mJudoComponent == null) {
                mJudoComponent = ComponentProvider.component("rover_clips")
            }
        }
        return mJudoComponent
    }

    /**
     * Prefers the screen name, then the experience name, then "screen". A screen with no name
     * inside a named experience therefore reports the experience name.
     */
    private fun getScreenNameFromEvent(event: ScreenViewDetails) = event.screenName
        ?: event.experienceName
        ?: "screen"
    /*
     * endregion
     */
}
