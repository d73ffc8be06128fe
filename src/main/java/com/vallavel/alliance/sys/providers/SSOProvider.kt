/*
 * Holds process-wide single-sign-on state as three pluggable providers for auth, network and
 * subscription pitch, each starting as a default that callers replace. Public calls are routed
 * through these providers. Receipt and access-tag results are written into CleengHelper, and the
 * next allowed access-tag refresh time is kept both in memory and in preferences. Background
 * refreshes start from a Redux middleware on resume, login and launch actions. Each refresh is
 * skipped while no user is logged in or the network provider is still DefaultSSONetworkProvider.
 */
package com.vallavel.alliance.sys.providers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.extensions.toQueryMap
import com.vallavel.alliance.sys.ott.AcknowledgementResponse
import com.vallavel.alliance.sys.ott.OfferData
import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.ott.ReceiptResponse
import com.vallavel.alliance.sys.providers.base.DefaultSSONetworkProvider
import com.vallavel.alliance.sys.providers.interfaces.SSOAuthProvider
import com.vallavel.alliance.sys.providers.interfaces.SSONetworkProvider
import com.vallavel.alliance.sys.providers.interfaces.SSOSubscriberProvider
import com.vallavel.alliance.sys.redux.actions.ApplicationLaunchFinished
import com.vallavel.alliance.sys.redux.actions.ApplicationOnResume
import com.vallavel.alliance.sys.redux.actions.SplashLaunchFinished
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.user.User
import com.vallavel.alliance.sys.user.UserInfo
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.helpers.CleengHelper
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.rekotlin.Middleware
import org.rekotlin.StateType
import timber.log.Timber

object SSOProvider {
    /**
     * Epoch milliseconds before which loadAccessTags makes no request; it is read once from
     * preferences when the object initialises, and the default of 0 lets the first call fetch.
     */
    private var mUpdateAccessTagsAt = PreferenceUtil.getLong("update_tags_at", 0L)

    /**
     * The default reports SSO as disabled and the user as logged out, so until it is replaced
     * launchSubscribeFlow always goes to launchLogin.
     */
    var ssoAuthProvider: SSOAuthProvider = object : SSOAuthProvider {
        override var ssoEnabled: Boolean = false

        override fun isLoggedIn(): Boolean {
            return false
        }

        override fun launchLogin(context: Context?, args: Bundle?) {
            // Acts only when args carry a "force_initial_deeplink" string; that string is parsed
            // through UriProvider and opened as a VIEW intent carrying all args. NEW_TASK lets
            // startActivity work from a non-Activity context. A missing key or null context does
            // nothing.
            args?.getString("force_initial_deeplink")?.let {
                val intent = Intent(Intent.ACTION_VIEW, UriProvider.parseUri(it))
                intent.putExtras(args)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(intent)
            }
        }
    }

    internal var networkProvider: SSONetworkProvider =
        DefaultSSONetworkProvider()

    private var ottSubscriberProvider: SSOSubscriberProvider = object : SSOSubscriberProvider {
        override fun launchSubscriptionPitch(context: Context?) {
            Timber.v("Default Launch Subscription Method Called")
        }
    }

    fun isSSOEnabled(): Boolean {
        return ssoAuthProvider.ssoEnabled
    }

    /**
     * Overrides DefaultNetworkProvider.
     */
    fun setNetworkProvider(ssoNetworkProvider: SSONetworkProvider) {
        networkProvider = ssoNetworkProvider
    }

    /**
     * Overrides DefaultSubscriberProvider. Launches the custom Subscription ( Pitch Screen ) Flow based on the implementation.
     */
    fun setSubscriptionFlowProvider(ssoSubscriberProvider: SSOSubscriberProvider) {
        ottSubscriberProvider = ssoSubscriberProvider
    }

    /**
     * Triggered when we want to launch a purchase/subscription flow.
     */
    fun launchSubscribeFlow(context: Context?, args: Bundle? = null) {
        // Logged-out users go to login with args; logged-in users get the pitch, which receives no
        // args.
        if (!isLoggedIn()) {
            ssoAuthProvider.launchLogin(context, args)
        } else {
            ottSubscriberProvider.launchSubscriptionPitch(context)
        }
    }

    fun isLoggedIn(): Boolean {
        return ssoAuthProvider.isLoggedIn()
    }

    suspend fun getOffers(): List<OfferData> {
        // A response with null data becomes an empty list rather than null.
        return networkProvider.getOffers().data ?: emptyList()
    }

    suspend fun getUserEntitlements(): List<String> {
        val userCategoryCodes = networkProvider.getUserEntitlements()

        // Codes are stored comma-joined, so ["a","b"] becomes "a,b"; an empty list clears the
        // stored codes by passing null.
        if (userCategoryCodes.isNotEmpty()) {
            CleengHelper.updateSubscriberPlanCodes(userCategoryCodes.joinToString(","))
        } else {
            CleengHelper.updateSubscriberPlanCodes(null)
        }

        return userCategoryCodes
    }

    suspend fun getUser(): UserInfo? {
        return networkProvider.getUser()
    }

    suspend fun postReceipt(
        purchase: ReceiptRequest,
        requestAddition: String? = null
    ): ReceiptResponse {
        // A null or unparsed requestAddition gives an empty map. language_code is then set,
        // replacing any same key from requestAddition, and entries with null values are dropped
        // before the request.
        val queryMap = requestAddition.toQueryMap()?.toMutableMap() ?: mutableMapOf()
        queryMap["language_code"] = LanguageProvider.getCurrentLanguage()
        val response = networkProvider.postReceipt(purchase, queryMap.mapNotNull { (k, v) -> v?.let { k to it } }.toMap())
        if (response.success) {
            // The server's next update time is both cached and persisted, so the loadAccessTags
            // throttle survives a restart.
            response.data.updateAccessTagsAt?.time?.let {
                mUpdateAccessTagsAt = it
                PreferenceUtil.put("update_tags_at", mUpdateAccessTagsAt)
            }

            response.data.accessTags?.let {
                CleengHelper.updateAccessTags(it)
            }
        }
        return response
    }

    suspend fun postAcknowledgement(
        acknowledgementRequest: ReceiptRequest,
        requestAddition: String? = null
    ): AcknowledgementResponse {
        val queryMap = requestAddition.toQueryMap()?.toMutableMap() ?: mutableMapOf()
        queryMap["language_code"] = LanguageProvider.getCurrentLanguage()
        // Uses the same query handling as postReceipt but stores nothing from the response.
        val response = networkProvider.acknowledgePurchase(acknowledgementRequest, queryMap.mapNotNull { (k, v) -> v?.let { k to it } }.toMap())
        return response
    }

    fun getUserandTags() {
        // User info and tags load only with a login and a non-default network provider; updateUser
        // and loadAccessTags also repeat this check themselves.
        if (isLoggedIn() && networkProvider !is DefaultSSONetworkProvider) {
            updateUser()
            loadAccessTags()
        }
    }

    fun loadEntitlements() {
        if (isLoggedIn() && networkProvider !is DefaultSSONetworkProvider) {
            // Fire-and-forget on a new IO scope; nothing here keeps the job or catches its
            // failures.
            CoroutineScope(Dispatchers.IO).launch {
                getUserEntitlements()
            }
        }
    }

    fun updateUser() {
        if (isNotLoggedInOrUsingStubNetworkProvider()) return

        CoroutineScope(Dispatchers.IO).launch {
            val user = getUser()
            user?.let { CleengHelper.updateCleengUserInformation(it) }
        }
    }

    /**
     * Loads the Cleeng Access Tags for the device.
     * @param callback called upon result with true/false for success
     */
    fun loadAccessTags(callback: (success: Boolean) -> Unit = {}) {
        if (isNotLoggedInOrUsingStubNetworkProvider()) {
            callback(false)
            return
        }

        // Throttle: a fetch happens only once the current time reaches mUpdateAccessTagsAt. For
        // example, with a stored 1000 and a current time of 999, the callback gets false and no
        // request is made. In the fetch path the callback runs on the IO coroutine.
        if (System.currentTimeMillis() >= mUpdateAccessTagsAt) {
            CoroutineScope(Dispatchers.IO).launch {
                val response = networkProvider.getAccessTags()
                // Null entries are removed; a successful response with null data clears tags by
                // passing an empty list.
                if (response.success) CleengHelper.updateAccessTags(response.data?.filterNotNull() ?: listOf())
                callback(response.success)
            }
        } else {
            callback(false)
        }
    }

    fun logout() {
        ssoAuthProvider.logout()
    }

    fun logoutUserForInvalidAuthenticationToken() {
        RemoteLogger.logger?.breadcrumb("Expired or Invalid Authentication Token Detected and Server Returned 401. Forcing a Logout.")
        ssoAuthProvider.logoutUserForInvalidAuthenticationToken()
    }

    /**
     * The default network provider is detected by its type and treated as having no real backend.
     */
    private fun isNotLoggedInOrUsingStubNetworkProvider(): Boolean =
        isLoggedIn().not() || SSOProvider.networkProvider is DefaultSSONetworkProvider

    /**
     * Side effects run before next(action), and every action is forwarded, including those matched
     * by no branch.
     */
    fun <State : StateType> createSSOMiddleware(): Middleware<State> =
        { _, _ ->
            { next ->
                { action ->
                    when (action) {
                        is ApplicationOnResume -> {
                            // Resume refreshes tags and entitlements but not user info, unlike
                            // login and launch, which also call updateUser through getUserandTags.
                            loadAccessTags()
                            loadEntitlements()
                        }

                        is UserLoggedIn -> {
                            getUserandTags()
                            loadEntitlements()
                        }

                        is ApplicationLaunchFinished,
                        is SplashLaunchFinished -> {
                            getUserandTags()
                            loadEntitlements()
                        }
                    }
                    next(action)
                }
            }
        }

    fun userHasAccessToMedia(user: User, media: Media): Boolean {
        // Access is decided by UserProvider.tags. The result is true only when media has non-null
        // access tags sharing at least one tag with it, and null media tags give false.
        return media.accessTags?.intersect(UserProvider.tags.toSet())?.isNotEmpty() == true
    }
}
