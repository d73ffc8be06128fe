/*
 * Shows a configured web page in a WebView and can first fetch a content model so placeholders in
 * the URL are filled from it. loadComponentForWebView reads the model type and web link from the
 * component, and handleArguments reads the media type. url() then takes one of two paths. If a
 * model type is set, it loads the model in a coroutine and resolves placeholders against the user
 * and the model. Otherwise it resolves them against the user and the current persona. Both paths
 * end in checkTransformsAndLoad, which sends identity-domain links through UrlInterceptor first,
 * and partner events from the native bridge become tracking actions.
 */
package com.vallavel.alliance.ui.fragments.webview

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.util.ComponentUtil
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.UrlInterceptor
import com.vallavel.alliance.sys.providers.interfaces.Trackable
import com.vallavel.alliance.sys.redux.actions.EventTrackingAction
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserViewedContent
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.ui.fragments.webview.helpers.AllianceWebViewClient
import com.vallavel.alliance.ui.fragments.webview.topicdata.TrackPartnerEventTopicData
import com.vallavel.alliance.ui.fragments.webview.util.WebViewUtil
import com.vallavel.alliance.ui.views.ads.Ad
import com.vallavel.alliance.ui.views.nativebridge.NativeBridgeWebView
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

open class AllianceWebViewFragment : BaseWebviewFragment(), Trackable {

    /**
     * Set only after a model load succeeds, so it stays null on the persona path or when the load
     * returns null.
     */
    protected var mContentObject: IContent? = null
    /**
     * Lowercased model type from the component; when set it makes url() load a model and makes
     * trackViewed return early.
     */
    protected var mModelType: String? = null
    protected var mMediaType: MediaType? = null

    override val layoutId: Int
        @LayoutRes get() = R.layout.fragment_webview_alliance

    override fun handleArguments() {
        super.handleArguments()

        arguments?.let { bundle ->
            bundle.getString("mediaType")?.let {
                val mediaType = MediaType.safeValueOf(it)
                // An UNKNOWN__ result is stored as null, which url() replaces with
                // MediaType.article.
                mMediaType = if (mediaType != MediaType.UNKNOWN__) mediaType else null
            }
        }
    }

    override fun setupExtras() {

        // The safe casts pass null to the helpers when the WebView is not a NativeBridgeWebView.
        WebViewUtil.addTrackingHandlers(mWebView as? NativeBridgeWebView)

        WebViewUtil.addTrackingPartnerEventHandler(mWebView as? NativeBridgeWebView) {
            trackPartnerEvent(it)
        }
    }

    override fun loadAdDetails(adConfigComponent: Component): Ad? {
        // An ad is returned only when the config has "ad_unit_path" and an ad slot can be taken
        // from the webview component; otherwise the result is null.
        adConfigComponent.getStringConfiguration("ad_unit_path")?.let { adUnitPath ->
            return Ad.getAdSlotFromComponent(mWebviewComponent)?.let { adSlot ->
                Ad.generateAd(
                    adUnitPath,
                    adSlot,
                    mWebviewComponent?.trackingName,
                    arguments?.getString("id", null),
                    "ad_config.footer_ad_background"
                )
            }
        }
        return null
    }

    override fun addAdditionalQueryToUri(url: String): Uri {
        // Parses the string and delegates, so both overloads add the language code.
        return addAdditionalQueryToUri(Uri.parse(url))
    }

    override fun addAdditionalQueryToUri(uri: Uri): Uri {
        // The base query is added first and the current language code is appended to that result.
        return UriProvider.addLanguageCodeParam(
            super.addAdditionalQueryToUri(uri),
            LanguageProvider.getCurrentLanguage()
        )
    }

    override fun setupWebViewClient() {
        mWebView?.webViewClient = object : AllianceWebViewClient(
            mForceClicksOutOfApp,
            mShouldShowNavigation,
            mParentViewPager
        ) {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Any finished page, not only the first one, sets this flag.
                hasLoadedInitialUrl = true
            }
        }
    }

    /**
     * Each URL load goes through url(), so the model lookup and placeholder resolution run again.
     */
    override fun handleUrlLoad(link: String?) = url(link)

    override fun url(link: String?) {
        mModelType?.let { mModelType ->
            lifecycleScope.launch {
                // Runs in lifecycleScope, so mInitialUrl is only set once this suspend call
                // returns, and the work ends with the fragment's lifecycle.
                val modelObject = DataProvider.loadModelObject(
                    mModelType,
                    arguments?.getString("id", null),
                    mMediaType ?: MediaType.article,
                    ComponentUtil.getPersonTypeFromComponent(mWebviewComponent),
                    arguments?.getString("team_code", null),
                    arguments?.getString("league_code", null),
                )

                modelObject?.let {
                    mContentObject = it
                    // The map keys are "user" and the model type, e.g. model type "article" lets
                    // the link reference both the user and the loaded article.
                    mInitialUrl = ReflectionUtil.resolveParametersInString(
                        link, mutableMapOf(
                            "user" to UserProvider.user,
                            mModelType.lowercase(Locale.ROOT) to it
                        )
                    )

                    // The page loads first; the content-viewed action and the webview tracking
                    // follow only on this success path.
                    checkTransformsAndLoad(mInitialUrl)
                    dispatchMainThread(CoreModule.mainStore, UserViewedContent(mContentObject))
                    WebViewUtil.trackAllianceWebView(mWebviewComponent, mContentObject)
                } ?: run {
                    // Failure shows a toast on the UI thread; if the activity is gone, nothing is
                    // shown.
                    activity?.runOnUiThread {
                        Toast.makeText(
                            context,
                            R.string.content_request_failed,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        } ?: run {
            // With no model type, placeholders resolve at once against the user and the current
            // persona.
            mInitialUrl = ReflectionUtil.resolveParametersInString(
                link,
                mutableMapOf(
                    "user" to UserProvider.user,
                    "persona" to AppPersonaProvider.getCurrentPersona()
                )
            )

            checkTransformsAndLoad(mInitialUrl)
        }
    }

    override fun checkTransformsAndLoad(link: String?) {
        val domains = ResourceProvider.getString("ADOBE_IDENTITY_DOMAIN")
        // Links on the identity domain are transformed before being loaded
        if (!domains.isNullOrEmpty() && !link.isNullOrEmpty() && link.contains(domains)) {
            UrlInterceptor.transform(link, {
                // The transformed link is posted to the WebView, so super.url runs on its thread;
                // with no WebView nothing is loaded.
                mWebView?.post {
                    super.url(it)
                }
            })
        } else {
            super.url(link)
        }
    }

    override fun loadComponentForWebView() {
        super.loadComponentForWebView()

        // These values are read after the base implementation runs, and a missing webLink leaves
        // mInitialUrl as it was.
        mWebviewComponent?.getStringConfigurationOrNull("model_type")?.let {
            mModelType = it.lowercase(Locale.ROOT)
        }

        mWebviewComponent?.webLink?.let {
            mInitialUrl = it
        }
    }

    override fun trackViewed() {
        // Skipped when child fragments exist, no tracking name is set, or a model type is present.
        if (mHasChildrenFragments || mWebviewComponent?.trackingName == null || !mModelType.isNullOrEmpty()) return

        dispatchMainThread(
            CoreModule.mainStore,
            ScreenViewedAnalyticsAction(
                null,
                mWebviewComponent?.trackingName,
                null,
                null,
                mWebviewComponent
            )
        )
        // Marked tracked only after the action is dispatched.
        mHasTracked = true
    }

    /**
     * Handles partner events from the bridge; nothing is tracked while no component is set.
     */
    private fun trackPartnerEvent(trackPartnerEventTopicData: TrackPartnerEventTopicData.In) {
        if (mWebviewComponent == null) {
            Timber.d("trackPartnerEvent: component not set")
        } else {
            Timber.d(
                "trackPartnerEvent: bridge analytics event: " +
                        trackPartnerEventTopicData.event_name + ", partner: " +
                        trackPartnerEventTopicData.partner_name
            )

            // Maps the event name and parameters through the component's
            // "inbound_analytics_mapping"; a null result fires no event.
            evaluate(
                trackPartnerEventTopicData.event_name,
                trackPartnerEventTopicData.parameters,
                mWebviewComponent?.getJsonConfiguration("inbound_analytics_mapping")
            )?.also {
                // The mapped event goes out tagged with the component's "partner_tag".
                fireTracking(
                    EventTrackingAction(
                        it.event,
                        mWebviewComponent?.getStringConfiguration("partner_tag"),
                        it.parameters
                    )
                )
            }
        }
    }

    companion object {

        /**
         * Create an instance of AllianceWebViewFragment with arguments.
         */
        @JvmStatic
        fun create(args: Bundle = bundleOf()): AllianceWebViewFragment =
            AllianceWebViewFragment().also { it.arguments = args }
    }
}
