/*
 * Registers the Cleeng integration with the app's provider system. When the configured auth
 * provider is "cleeng", it also installs Cleeng as the SSO, network, subscription-flow and
 * remote-logging backend. Callers go through the companion init, which builds the provider and
 * runs the SSO setup only in that case. It then registers the provider both by key and as the
 * target of the "cleeng-info" deep link. The SSO setup adds a URI query-parameter interceptor, so
 * any later URI carrying allianceCleengToken reaches handleToken. That method decodes the token as
 * a JWT and passes it, with its cleengId claim, to the login helper.
 */
package com.vallavel.alliance.sys.ott.provider

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.vallavel.alliance.components.ott.ui.debug.OTTDebugActivity
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.SdkInformation
import com.vallavel.alliance.sys.ott.CleengNetworkProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.UriQueryParamInterceptor
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.vallavel.alliance.sys.providers.interfaces.UriParamInterceptor
import com.vallavel.alliance.sys.providers.interfaces.VersionableProvider
import com.vallavel.alliance.sys.user.helpers.CleengHelper
import com.vallavel.alliance.sys.util.logging.CrumbLevel
import com.vallavel.alliance.sys.util.logging.LoggingSpan
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.vallavel.alliance.sys.util.logging.SentryRemoteLogger
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT

import java.util.concurrent.CancellationException

import timber.log.Timber

class CleengProvider(context: Context) : ProviderBase, VersionableProvider, IDebugLauncher, DeepLinkable {
    /**
     * Holds the application context taken in init, so the objects built for SSO keep the
     * application context rather than the caller's.
     */
    private val mContext: Context
    private val mSSOProvider: CleengSsoProvider
    private val mSubscribeProvider: CleengSubscribeProvider
    /**
     * Starts false from this initializer, which runs before the init block below; only that block
     * can switch it to true.
     */
    private var isSSOProvider = false
    private fun setupCleengForSSO() {
        Timber.v("setting up cleeng for SSO")
        SSOProvider.ssoAuthProvider = mSSOProvider
        SSOProvider.networkProvider = CleengNetworkProvider().apply { init(mContext) }
        SSOProvider.setSubscriptionFlowProvider(mSubscribeProvider)
        RemoteLogger.logger = SentryRemoteLogger().apply { init(mContext) }
        // Each intercepted URI is handled inside a Token logging transaction that is started
        // before and finished after the parameter is read.
        val interceptor: UriParamInterceptor = object : UriParamInterceptor {
            override fun intercept(uri: Uri) {
                RemoteLogger.logger?.startTransaction(LoggingSpan.Token)
                val cleengToken = uri.getQueryParameter("allianceCleengToken")
                if (cleengToken != null) {
                    // An unsubstituted placeholder is only logged here; handleToken then returns
                    // without logging in.
                    if (cleengToken.equals("{User.allianceCleengToken}", ignoreCase = true)) {
                        RemoteLogger.logger?.breadcrumb(CrumbLevel.DEBUG, "Cleeng QPI Intercepted Uri: $uri")
                    }
                    handleToken(cleengToken)
                } else {
                    RemoteLogger.logger?.breadcrumb("allianceCleengToken is on uri, but value is nil")
                }
                RemoteLogger.logger?.finishTransaction(LoggingSpan.Token)
            }
        }
        UriQueryParamInterceptor.addInterceptor("allianceCleengToken", interceptor)
    }

    /**
     * Parses the token as a JWT and logs in with it. A token that fails to decode is logged and
     * dropped, and no login is attempted.
     */
    private fun handleToken(token: String) {
        // The template placeholder was not substituted, so there is no real token
        if (token.equals("{User.allianceCleengToken}", ignoreCase = true)) return
        val jwt: JWT
        try {
            jwt = JWT(token)
            RemoteLogger.logger?.breadcrumb("Cleeng-Alliance Token has been successfully unpacked")
            val customerId = jwt.getClaim("cleengId").asString()
            // A missing cleengId claim is only noted; login still proceeds with a null customer
            // id.
            if (customerId == null) {
                RemoteLogger.logger?.breadcrumb("Customer id was not found in the JWT")
            }
            CleengHelper.loginWithCleeng(token, customerId)
        } catch (e: DecodeException) {
            RemoteLogger.logger?.breadcrumb("Cleeng-Alliance Token has failed to decode")
            RemoteLogger.logger?.w("Cleeng-Alliance Token has failed to decode")
        } catch (c: CancellationException) {
            RemoteLogger.logger?.breadcrumb("Coroutine cancelled while attempting to set token")
        }
    }

    override fun loadDebugScreen(context: Context?) {
        context?.startActivity(Intent(context, OTTDebugActivity::class.java))
    }

    /**
     * Every deep link routed here opens the debug screen, whatever its uri or args; a null context
     * does nothing.
     */
    override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
        loadDebugScreen(context)
    }

    override fun getSdkInformation(): List<SdkInformation> = mutableListOf<SdkInformation>().apply {
        // The deeplink uses the same "cleeng-info" key that init registers, so pressing this entry
        // comes back through handleDeepLink.
        add(SdkInformation("Cleeng SDK", "1.0.0", pressAction = DebugInfoPressAction.LAUNCH_SDK_DEBUG, deeplink = UriProvider.createComponentDeeplink("cleeng-info").toString()))
    }

    companion object {
        @JvmStatic
        fun init(context: Context) {
            val provider = CleengProvider(context)
            // SSO wiring is skipped unless the constructor matched the configured auth provider,
            // but the provider is registered either way.
            if (provider.isSSOProvider) {
                provider.setupCleengForSSO()
            }
            ProviderManager.addProviderWithKey("cleeng", provider)
            ProviderManager.registerDeepLinkable("cleeng-info", provider)
        }
    }

    init {
        mContext = context.applicationContext
        mSSOProvider = CleengSsoProvider()
        mSubscribeProvider = CleengSubscribeProvider()
        // The match ignores case, so "Cleeng" also turns SSO on.
        if (CoreModule.env.appParameters.authProvider.equals("cleeng", ignoreCase = true)) {
            isSSOProvider = true
        }
    }
}
