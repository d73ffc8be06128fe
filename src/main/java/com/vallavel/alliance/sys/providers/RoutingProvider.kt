/*
 * Turns deep-link URIs into screens: it gathers intent extras and query parameters into one
 * Bundle, records click analytics, may switch the active persona, and may send logged-out users to
 * SSO first. Routing then picks a target by URI host: a registered provider, an OTT or inbox view,
 * a fixed utility screen, a webview, or a configured component. The steps run in a fixed order
 * through persona callbacks: handleDeepLinkImpl, then handleInterceptIfNeeded, then
 * handleDeepLinkRouting, and finally openWebView or loadComponent/openScreenComponent. One shared
 * instance lives in the companion object and is created on first use. launchDeepLink skips this
 * routing and hands the URI to the system as an ACTION_VIEW intent.
 */
package com.vallavel.alliance.sys.providers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.components.RotatableComponentDrawerActivity
import com.vallavel.alliance.components.RotatableComponentToolbarActivity
import com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerActivity
import com.vallavel.alliance.components.inbox.InboxHelper
import com.vallavel.alliance.components.ott.OTTDisasterActivity
import com.vallavel.alliance.components.ott.util.OTTHelper
import com.vallavel.alliance.components.preference.PreferencesActivity
import com.vallavel.alliance.components.repeatablesplash.LottieActivity
import com.vallavel.alliance.components.sso.SSOActivity
import com.vallavel.alliance.components.videoplayer.ui.VideoActivity
import com.vallavel.alliance.constants.WebviewType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sdks.firebaseremoteconfig.ui.debug.RemoteConfigDebugActivity
import com.vallavel.alliance.sdks.reviews.InAppReviewHelper
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.debug.base.ui.AllianceDebugActivity
import com.vallavel.alliance.sys.debug.dependencyinfo.ui.DeveloperSdkAndDependencyInfoActivity
import com.vallavel.alliance.sys.debug.developer.DeveloperPreferencesActivity
import com.vallavel.alliance.sys.debug.user.UserDataDebugScreenActivity
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.ItemClickedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserLoadedMainDeeplink
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.vallavel.alliance.sys.util.GeneralUtils
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.sys.exceptions.AllianceDataException
import com.vallavel.alliance.sys.recovery.RecoveryActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.net.URISyntaxException

import timber.log.Timber

/**
 * The constructor is protected, so callers get the shared instance through the companion's init or
 * getInstance.
 */
open class RoutingProvider protected constructor(c: Context) {
    /**
     * Only the application context is kept, so the long-lived shared instance never holds on to an
     * Activity.
     */
    var mContext: Context = c.applicationContext

    /**
     * Without an intent or intent data nothing is routed. Extras are copied first and query
     * parameters second, so a query parameter overwrites an extra with the same key.
     */
    fun handleDeepLinkImpl(context: Context, intent: Intent?) {
        val bundle = Bundle()
        if (intent != null) {
            intent.extras?.let {
                bundle.putAll(it)
            }
            intent.data?.let { uri ->
                uri.queryParameterNames.forEach { key ->
                    bundle.putString(key, uri.getQueryParameter(key))
                }

                handleDeepLinkImpl(context, uri, bundle)
            }
        }
    }

    /**
     * The persona switch must finish before routing, because component lookup and the top-level
     * check read the current persona.
     */
    fun handleDeepLinkImpl(context: Context, uri: Uri, bundle: Bundle) {
        handleClickTracking(uri)
        // route_url keeps the full link so the audio screens and other later steps can read it
        // back.
        bundle.putString("route_url", uri.toString())
        uri.getQueryParameter("persona_lookup_key")?.let { personaLookupKey ->
            if (AppPersonaProvider.shouldUpdateCurrentPersona(personaLookupKey)) {
                // When the persona changes, every activity in the task is finished so no screen
                // from the old persona stays in the back stack.
                if (ContextUtils.isActivity(context)) {
                    ContextUtils.getActivity(context)?.finishAffinity()
                }

                // Routing runs in the callback, only once the persona update is done.
                AppPersonaProvider.updateCurrentPersonaIfNeeded(personaLookupKey) {
                    handleInterceptIfNeeded(context, uri, bundle)
                }
            } else {
                handleInterceptIfNeeded(context, uri, bundle)
            }
        } ?: run {
            handleInterceptIfNeeded(context, uri, bundle)
        }
    }

    /**
     * Runs inside getCurrentPersona, so it waits until a persona is ready. Only the exact string
     * "true" in the sso key counts; a missing key or any other value skips the login check.
     */
    private fun handleInterceptIfNeeded(context: Context, uri: Uri, bundle: Bundle) {
        AppPersonaProvider.getCurrentPersona {
            if (bundle.containsKey("sso") &&
                bundle.getString("sso", "false") == "true"
            ) {
                if (!SSOProvider.ssoAuthProvider.isLoggedIn()) {
                    // A logged-out user gets the SSO screen with the whole bundle attached, and
                    // routing stops here for this call.
                    val ssoIntent = SSOProvider.ssoAuthProvider.getSSOScreenIntent(context)
                    ssoIntent.putExtras(bundle)
                    context.startActivity(ssoIntent)
                } else {
                    handleDeepLinkRouting(context, uri, bundle)
                }
            } else {
                handleDeepLinkRouting(context, uri, bundle)
            }
        }
    }

    /**
     * Nothing happens when the URI has no host. Hosts are compared case-sensitively and in order:
     * registered providers come first, so they can take over any host listed after them, and any
     * host not listed falls through to loadComponent.
     */
    private fun handleDeepLinkRouting(context: Context, uri: Uri, bundle: Bundle) {
        UriQueryParamInterceptor.handleIntercepts(uri)

        // The last routed link is stored as a Crashlytics key so a crash report shows which deep
        // link came before it.
        CrashlyticsUtil.setKey("last_deeplink", uri.toString())

        uri.host?.let { host ->
            if (ProviderManager.canProviderHandleDeepLink(host)) {
                // Providers receive the full URI and host in the bundle as well as in the
                // arguments.
                bundle.putString("data_uri", uri.toString())
                bundle.putString("data_host", uri.host)
                ProviderManager.handleDeepLink(context, host, uri, bundle)
            } else if (OTTHelper.isOTTView(host, bundle)) {
                OTTHelper.openOTTView(context, host, bundle)
            } else if (InboxHelper.isInboxView(host)) {
                InboxHelper.openInboxView(context, host, uri, bundle)
            } else if (host.equals("review")) {
                // The cast gives null when the context is not an Activity, and that null is passed
                // to the review flow.
                InAppReviewHelper.startReviewFlow(context as? Activity)
            } else if (host.equals("open_webview")) {
                openWebView(WebviewType.PARTNER, context, host, uri, bundle)
            } else if (host.equals("open_alliance_webview")) {
                openWebView(WebviewType.ALLIANCE, context, host, uri, bundle)
            } else if (host.equals("advanced_webview")) {
                openWebView(WebviewType.ADVANCED, context, host, uri, bundle)
            } else if (host.equals("secure_webview")) {
                openWebView(WebviewType.SECURE, context, host, uri, bundle)
            } else if (host.equals("launch_app")) {
                launchApp(context, bundle)
            } else if (host.equals("disaster_recovery")) {
                context.startActivity(Intent(context, OTTDisasterActivity::class.java))
            } else if (host.equals("sso_pitch")) {
                context.startActivity(Intent(context, SSOActivity::class.java))
            } else if (host.equals("lottie_repeatable_screen")) {
                context.startActivity(Intent(context, LottieActivity::class.java).apply { putExtras(bundle) })
            } else if (host.equals("settings")) {
                context.startActivity(Intent(context, PreferencesActivity::class.java))
            } else if (host.equals("advanced-settings")) {
                context.startActivity(Intent(context, DeveloperPreferencesActivity::class.java))
            } else if (host.equals("sdkInfo")) {
                context.startActivity(Intent(context, DeveloperSdkAndDependencyInfoActivity::class.java))
            } else if (host.equals("debug")) {
                context.startActivity(Intent(context, AllianceDebugActivity::class.java))
            } else if (host.equals("userDataMapsDebug")) {
                context.startActivity(Intent(context, UserDataDebugScreenActivity::class.java))
            } else if (host.equals("remoteConfigInfo")) {
                context.startActivity(Intent(context, RemoteConfigDebugActivity::class.java))
            } else if (host.equals("testException")) {
                GeneralUtils.forceTestCrash()
            } else {
                loadComponent(context, host, uri, bundle)
            }
        }
    }

    /**
     * Analyze the deep link/component information which contains webview URL and some information
     * used to determine which type of Webview we will open. This information will be sent to an
     * activity which will utilize the information to choose the best Webview and load the URL.
     *
     * @param webviewType the type of webview to open
     * @param context the current context
     * @param host the host, representing the deep link
     * @param uri the complete deep link path
     * @param bundle the associated bundle for the component
     */
    private fun openWebView(
        webviewType: WebviewType,
        context: Context,
        host: String,
        uri: Uri,
        bundle: Bundle
    ) {
        // Every query parameter is written again on top of the copied bundle, so the URI's values
        // win over incoming extras.
        val newBundle = Bundle().apply {
            putAll(bundle)
            putSerializable("webview_type", webviewType)
            if (containsKey("component_lookup_key")) {
                // The component lookup key is also stored under a second key for the screen that
                // opens.
                putString("component_uri_lookup_key", getString("component_lookup_key"))
            }
            uri.queryParameterNames.forEach { key ->
                val paramValue = if (key == "link") {
                    // The link parameter goes through Uri.decode again after getQueryParameter has
                    // already decoded it once.
                    Uri.decode(uri.getQueryParameter(key))
                } else {
                    uri.getQueryParameter(key)
                }

                putString(key, paramValue)
            }
        }

        val showInModalParam = uri.getQueryParameter("show_in_modal")
        val allowRotationParam = newBundle.getString("allow_rotation", "false")

        // An explicit show_in_modal query parameter always wins. Without it, advanced_webview
        // reads the component's show_in_modal setting (false if no such component exists),
        // secure_webview is always modal, and the other webview hosts are not. For example,
        // secure_webview with no parameter gives true and opens the toolbar activity.
        val showInModal = showInModalParam?.toBoolean() ?: if (host == "advanced_webview") {
            ComponentProvider.component(host, newBundle.getString("group_uuid"))?.getBooleanConfiguration("show_in_modal") ?: false
        } else if (host == "secure_webview") {
            true
        } else {
            false
        }

        // allow_rotation comes from newBundle, so a query parameter of that name applies here.
        val allowRotation = allowRotationParam?.toBoolean() ?: false

        // Top-level, non-modal screens open in the drawer activity, everything else in the toolbar activity
        val intent = if ((!showInModal &&
                    !loadActivityWithBackButton("", bundle) &&
                    isComponentTopLevel(host, uri))
        ) {
            // Drawer screens are top-level destinations and get no up button.
            val activity = if (allowRotation) RotatableComponentDrawerActivity::class.java else ComponentDrawerActivity::class.java
            Intent(context, activity).apply {
                putExtra("has_up_button", false)
            }
        } else {
            val activity = if (allowRotation) RotatableComponentToolbarActivity::class.java else ComponentToolbarActivity::class.java
            Intent(context, activity).apply {
                putExtra("has_up_button", true)
            }
        }

        intent.putExtras(newBundle)
        // component_key is set last so the host always wins over any component_key from the
        // bundle.
        intent.putExtra("component_key", host)
        context.startActivity(intent)
    }

    /**
     * A lookup scoped to group_uuid falls back to the unscoped lookup when that group has no such
     * component.
     */
    private fun loadComponent(context: Context, key: String, uri: Uri, bundle: Bundle) {
        AppPersonaProvider.getCurrentPersona { persona ->
            val component: Component? = bundle.getString("group_uuid")?.let {
                ComponentProvider.component(key, it) ?: ComponentProvider.component(key)
            } ?: run {
                ComponentProvider.component(key)
            }

            component?.let {
                openScreenComponent(context, key, uri, bundle, it)
            } ?: run {
                Toast.makeText(context, "Unknown component $key", Toast.LENGTH_LONG).show()
                val menuItemDeepLink = persona.menu.menuItems.firstOrNull()?.deepLink
                // To recover, the router sends the user to the persona's first menu link. The
                // check that the current URI is not already that link stops the fallback from
                // calling itself forever when the first menu item itself cannot load.
                if (menuItemDeepLink != null && uri.toString() != persona.menu.menuItems.firstOrNull()?.deepLink) {
                    handleDeepLinkRouting(context, Uri.parse(menuItemDeepLink), bundle)
                } else {
                    // With no usable menu link, the error is reported without a crash and the user
                    // is sent to the recovery screen.
                    val exception = AllianceDataException("Requested Component $key failed to load and is either the first menu item of ${persona.lookupKey} or the persona data is invalid.")
                    FirebaseCrashlytics.getInstance().recordException(exception)

                    context.startActivity(Intent(context, RecoveryActivity::class.java))
                }
            }
        }
    }

    /**
     * The video and audio branches build a fresh bundle holding only the tracking name and
     * selected parameters, so the other incoming extras do not reach those players.
     */
    private fun openScreenComponent(context: Context, key: String, uri: Uri, bundle: Bundle, component: Component) {
        val newBundle = Bundle().apply { putString("name", component.trackingName)}

        // The four values are read straight from the URI query; a missing one is stored as null.
        if (key == "video_detail") {
            newBundle.putString("video_id", uri.getQueryParameter("video_id"))
            newBundle.putString("media_tag", uri.getQueryParameter("media_tag"))
            newBundle.putString("league_code", uri.getQueryParameter("league_code"))
            newBundle.putString("team_code", uri.getQueryParameter("team_code"))

            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtras(newBundle)

            context.startActivity(intent)
        } else if (key == "audio_detail") {
            newBundle.putString("audio_id", uri.getQueryParameter("audio_id"))
            newBundle.putBoolean("is_audio_stream", false)
            // Both audio modes are always modal and carry route_url, which defaults to an empty
            // string when it is absent.
            newBundle.putBoolean("show_in_modal", true)
            newBundle.putString("route_url", bundle.getString("route_url", ""))

            val intent = Intent(context, AudioPlayerActivity::class.java)
            intent.putExtras(newBundle)
            intent.putExtra("component_key", key)

            context.startActivity(intent)
        } else if (key == "live_audio_player") {
            newBundle.putBoolean("is_audio_stream", true)
            newBundle.putBoolean("show_in_modal", true)
            newBundle.putString("route_url", bundle.getString("route_url", ""))

            val intent = Intent(context, AudioPlayerActivity::class.java)
            intent.putExtras(newBundle)
            intent.putExtra("component_key", "live_audio_player")

            context.startActivity(intent)
        } else {
            // Only the exact text "true", ignoring case, turns on rotation; a missing or different
            // value gives false.
            val allowRotation = bundle.getString("allow_rotation")?.toBoolean() ?: false

            if (shouldActivityHaveBackButton(uri, key, bundle)) {
                val intent = Intent(context, if (allowRotation) RotatableComponentToolbarActivity::class.java else ComponentToolbarActivity::class.java)
                intent.putExtras(bundle)
                intent.putExtra("component_key", key)
                context.startActivity(intent)
            } else {
                // The drawer path is the only one that sends UserLoadedMainDeeplink to the store,
                // so state is updated only for top-level screens.
                CoreModule.mainStore.dispatchMainThread(UserLoadedMainDeeplink(uri))
                val intent = Intent(context, if (allowRotation) RotatableComponentDrawerActivity::class.java else ComponentDrawerActivity::class.java)
                intent.putExtras(bundle)
                intent.putExtra("component_key", key)
                context.startActivity(intent)
            }
        }
    }

    /**
     * No action is sent unless click_tracking_name is present; labels may be null.
     */
    fun handleClickTracking(uri: Uri){
        uri.getQueryParameter("click_tracking_name")?.let { trackName ->
            CoreModule.mainStore.dispatchMainThread(ItemClickedAnalyticsAction(trackName, uri.getQueryParameter("click_tracking_labels")))
        }
    }

    /**
     * The "_detail" match ignores case, so "game_DETAIL" counts. Either bundle flag alone is also
     * enough.
     */
    private fun loadActivityWithBackButton(component: String, bundle: Bundle = Bundle()): Boolean {
        return component.contains("_detail", true) ||
                GeneralUtils.checkBundleBooleanUriParam(bundle, "is_detail") ||
                GeneralUtils.checkBundleBooleanUriParam(bundle, "show_in_modal")
    }

    private fun launchApp(context: Context, bundle: Bundle) {
        PackageUtils.startOutsideApplicationOrShopWithBundle(context, bundle)
    }

    /**
     * This reads currentPersona directly, so it relies on a persona already being loaded. For the
     * two plain webview hosts the menu is matched by the component_lookup_key or link parameter
     * rather than by the host, because the host names only the webview kind.
     */
    private fun isComponentTopLevel(host: String, uri: Uri): Boolean {
        val menuComponentLookupKeys = AppPersonaProvider.currentPersona.menuComponentLookupKeys
        return if (host == "open_webview" || host == "open_alliance_webview") {
            menuComponentLookupKeys.contains(uri.getQueryParameter("component_lookup_key")) ||
                    menuComponentLookupKeys.contains(uri.getQueryParameter("link"))
        } else {
            menuComponentLookupKeys.contains(host)
        }
    }

    /**
     * Non-top-level screens always get a back button; top-level ones get it only when they are
     * detail screens or flagged as modal. For example, a menu host "news" with no flags returns
     * false and opens in the drawer.
     */
    fun shouldActivityHaveBackButton(uri: Uri, host: String, bundle: Bundle = Bundle()): Boolean {
        return !isComponentTopLevel(host, uri) ||
                loadActivityWithBackButton(host, bundle)
    }

    companion object {
        /**
         * Set by init or on first getInstance and never cleared; calling init again replaces the
         * instance.
         */
        private var instance: RoutingProvider? = null
        @JvmStatic
        fun init(context: Context) {
            instance = RoutingProvider(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(context: Context? = CoreModule.appContext): RoutingProvider {
            // Creation is lazy and uses the given context's application context, falling back to
            // CoreModule.appContext when the argument is null.
            if (instance == null) {
                init(context?.applicationContext ?: CoreModule.appContext)
            }
            return instance!!
        }

        @JvmStatic
        fun handleDeepLink(context: Context, uri: Uri, bundle: Bundle = Bundle()) {
            getInstance(context).handleDeepLinkImpl(context, uri, bundle)
        }

        @JvmStatic
        fun handleDeepLink(context: Context, intent: Intent?) {
            getInstance(context).handleDeepLinkImpl(context, intent)
        }

        @JvmStatic
        fun launchDeepLink(context: Context, urlString: String?) {
            // Surrounding whitespace is trimmed before parsing. A null string only logs a warning.
            urlString?.let {
                try {
                    val uri = Uri.parse(it.trim())
                    uri.let { parsedUri ->
                        launchDeepLink(context, UriProvider.parseUri(parsedUri))
                    }
                } catch (e: URISyntaxException) {
                    Timber.w("Unable to parse URI")
                }
            } ?: run {
                Timber.w("Null urls can't be launched.")
            }
        }

        @JvmStatic
        fun launchDeepLink(context: Context, uri: Uri) {
            try {
                // The URI goes to the system as a generic VIEW intent, not through this class's
                // host routing. When no activity can handle it, a warning is logged and nothing
                // opens.
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                Timber.w("launchDeepLink - Unable to parse URI")
            }
        }
    }
}
