/*
 * Talks to the HiveMind REST service to learn which tags apply to the current user, whether the
 * user is in a venue, and when the app's configuration last changed, then writes those answers
 * into user and app properties. A Retrofit API is built from string resources, either by init or
 * lazily on first use, and every request runs on an IO coroutine. Tag and in-venue results are
 * posted back to the main thread wrapped in HiveMindResult, while configuration checks call back
 * on the IO thread. The redux middleware is the main entry point: it turns login, onboarding,
 * resume, launch, venue and remote-config actions into these fetches before passing each action
 * on.
 */
package com.vallavel.alliance.sys.hivemind

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.ConfigurationUpdate
import com.vallavel.alliance.data.models.extras.ConfigurationUpdateData
import com.vallavel.alliance.data.networking.NetworkClientFactory
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.debug.hivemind.HivemindDebugActivity
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.redux.actions.ApplicationDidFinishOnBoarding
import com.vallavel.alliance.sys.redux.actions.ApplicationLaunchFinished
import com.vallavel.alliance.sys.redux.actions.ApplicationOnResume
import com.vallavel.alliance.sys.redux.actions.FirebaseRemoteConfigUpdated
import com.vallavel.alliance.sys.redux.actions.InVenueUpdated
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedOut
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.helpers.AppPropertiesHelper
import com.vallavel.alliance.sys.user.helpers.UserPropertiesHelper
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.sys.util.GeocodeUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.rekotlin.Middleware
import org.rekotlin.StateType
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

object HiveMind {

    /**
     * Base URL of the service, read from resources in init; it stays empty until init runs.
     */
    internal var mEndpoint: String = ""
    /**
     * Release id appended to the configuration-timestamp path, also filled in by init.
     */
    internal var mAppReleaseId: String = ""
    /**
     * Full tags URL built from the endpoint in init.
     */
    internal var mTagsUrl: String = ""
    /**
     * Starts as the core module's context when the object is first touched and is replaced by the
     * application context in init.
     */
    private var mAppContext: Context = CoreModule.appContext

    enum class HiveMindMethod {
        USER_TAGS,
        IN_VENUE,
        FIREBASE_TAGS,
        CONFIGURATION_UPDATE
    }

    /**
     * On success, result holds the typed response body; on failure it holds a string (the error
     * body or the exception message), so consumers cast with as? before use.
     */
    data class HiveMindResult(val success: Boolean = false, val method: HiveMindMethod, val result: Any?)

    private lateinit var hiveMindApi: HiveMindApi

    /*
        Initialize the HiveMind api needed in order to perform our restful network calls.
     */
    @JvmStatic
    fun init(context: Context) {
        // Taking the application context keeps this singleton from holding on to the caller's
        // activity.
        mAppContext = context.applicationContext
        mEndpoint = context.applicationContext.getString(R.string.HIVEMIND_API_ENDPOINT)
        mTagsUrl = "$mEndpoint/getTags"
        mAppReleaseId = context.applicationContext.getString(R.string.ALLIANCE_RELEASE_ID)
        // The NetworkResponse adapter lets calls return Success or Error values instead of
        // throwing on HTTP errors; the catch blocks below still handle other failures.
        hiveMindApi = Retrofit.Builder()
                .addCallAdapterFactory(NetworkResponseAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(NetworkClientFactory.getRestHttpClientWithUserAgentHeader(mAppContext))
                .baseUrl(mEndpoint)
                .build()
                .create(HiveMindApi::class.java)
    }

    internal fun getOrCreateApi(): HiveMindApi {
        // Calls made before an explicit init fall back to the core module's context, so that
        // context must already be set.
        if (!::hiveMindApi.isInitialized) {
            init(CoreModule.appContext)
        }
        return hiveMindApi
    }

    /**
     * API calls
     */
    fun checkForConfigurationUpdate(callback: (updateData: ConfigurationUpdateData) -> Unit) {
        // The callback runs on the IO thread used by getConfigurationLastUpdated, not on the main
        // thread.
        getConfigurationLastUpdated {
            it?.let {
                val newUpdateEpoch = it.lastUpdatedEpoch
                // The stored preference wins; the persisted epoch is only the default when the
                // preference is absent.
                val oldUpdateEpoch = PreferenceUtil.getLong("app_release_last_updated_epoch", DataProvider.persistedLastUpdatedEpoch)
                Timber.v("Configuration Update Saved Data: O-$oldUpdateEpoch N-$newUpdateEpoch")
                // There is no previous date, persist the new value
                if (oldUpdateEpoch == 0L) {
                    // Only the first-ever value is recorded here, so later newer epochs still
                    // compare as updates until something else stores them.
                    DataProvider.persistedLastUpdatedEpoch = newUpdateEpoch
                }
                // The second flag is true only for a strictly newer epoch: old 1000 and new 1500
                // gives true, while equal epochs give false.
                callback(ConfigurationUpdateData(true, newUpdateEpoch > oldUpdateEpoch, newUpdateEpoch, it.lastUpdated, it.shouldForceUpdate))
            } ?: run {
                Timber.v("CheckConfigurationUpdate returned a null response. Dropping update.")
                // A failed or empty check is reported as no update, with epoch 0 and no force
                // update.
                callback(ConfigurationUpdateData(true, false, 0, null, false))
            }
        }
    }

    fun getConfigurationLastUpdated(callback: (result: ConfigurationUpdate?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The release id makes the path specific to this app build.
                val response = getOrCreateApi().getConfigurationLastUpdated("$mEndpoint/getConfigurationLastUpdated/$mAppReleaseId")
                when (response) {
                    is NetworkResponse.Success -> callback(response.body)
                    is NetworkResponse.Error -> {
                        Timber.v("getConfigurationLastUpdated Response Not Successful")
                        callback(null)
                    }
                }

            } catch (e: Exception) {
                Timber.v("getConfigurationLastUpdated error with error: ${e.message}")
                callback(null)
            }
        }
    }

    /*
        Fetch the HiveMind tags for the current app user.
     */
    fun getHivemindTags(callback: (result: HiveMindResult) -> Unit) {
        // The user snapshot is built on the caller's thread before the coroutine starts, so the
        // request carries the state at call time.
        val appUser = UserProvider.createAppUser()
        CoroutineScope(Dispatchers.IO).launch {

            try {

                Timber.v("appUser= " + "appId=${appUser.appId} "
                        + "ticketingId=${appUser.ticketingId} "
                        + "loyaltyId=${appUser.loyaltyId} "
                        + "adId=${appUser.adId} "
                        + "pushId=${appUser.pushId} "
                        + "loggedIn=${appUser.userAttributes?.loggedIn} "
                        + "notificationsOn=${appUser.userAttributes?.notificationsOn} "
                        + "locationOn=${appUser.userAttributes?.locationOn}")

                val response = getOrCreateApi().getTags(mTagsUrl, TagRequest(appUser))

                when (response) {
                    is NetworkResponse.Success -> {
                        val tagResponse = response.body
                        tagResponse.tags?.let {
                            // using a handler to pass the result to the main thread
                            Handler(Looper.getMainLooper()).post {
                                callback(HiveMindResult(true, HiveMindMethod.USER_TAGS, response.body))
                            }
                        }
                    }
                    is NetworkResponse.Error -> {
                        // The error body is flattened to a string, so failure results never carry
                        // a typed body.
                        Handler(Looper.getMainLooper()).post { callback(HiveMindResult(false, HiveMindMethod.USER_TAGS, response.body.toString())) }
                    }
                }
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post { callback(HiveMindResult(false, HiveMindMethod.USER_TAGS, e.message)) }
            }
        }
    }

    /*
        Check the venue to see if the user is currently in venue or not.
     */
    fun getHivemindInVenue(latitude: Double? = null, longitude: Double? = null, callback: (result: HiveMindResult) -> Unit) {
        // With no current persona there is no lookup key, so nothing is sent and the callback is
        // never invoked.
        if (AppPersonaProvider.currentPersona.isEmpty()) {
            return
        }

        // A lookup key of k in a debug build yields the path /isInVenue/k?debug=true.
        var urlString = "/isInVenue/${AppPersonaProvider.currentPersona.lookupKey}"
        if (DebugUtil.isDebug()) {
            urlString += "?debug=true"
        }

        // This try sits inside the launched block, so an exception thrown there is caught and
        // reaches the callback.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val api = getOrCreateApi()
                val response = api.getInVenue(urlString, InVenueRequest(latitude, longitude))
                when (response) {
                    is NetworkResponse.Success -> Handler(Looper.getMainLooper()).post { callback(HiveMindResult(true, HiveMindMethod.IN_VENUE, response.body)) }
                    is NetworkResponse.Error -> Handler(Looper.getMainLooper()).post {
                        callback(HiveMindResult(false, HiveMindMethod.IN_VENUE, response.body.toString()))
                    }
                }
            } catch (e: Exception) {
                Timber.v("Error loading hivemind in venue with error: ${e.message}.")
                Handler(Looper.getMainLooper()).post { callback(HiveMindResult(false, HiveMindMethod.IN_VENUE, e.message)) }
            }
        }
    }

    /**
     * Action Helpers
     */
    fun fetchAndUpdateHivemindTags() {
        // Runs on the main thread because getHivemindTags posts its result there.
        getHivemindTags { hivemindResult ->
            if (hivemindResult.success) {
                (hivemindResult.result as? HiveMindTagResponse)?.tags?.let { tags -> AppPropertiesHelper.updateHiveMindTags(tags.filterNotNull().toSortedSet(compareBy { it }).toList()) }
            } else {
                Timber.w("Failed to update tags")
            }
        }
    }

    fun fetchAndUpdateInVenue() {
        // Location lookup and the API both depend on the core module's context, so nothing runs
        // before it is set up.
        if (!CoreModule.isInitialized()) {
            return
        }
        GeocodeUtil.getLocation(CoreModule.appContext) { location ->
            // Without a location (no permission) the request is sent with null latitude and
            // longitude.
            getHivemindInVenue(location?.latitude, location?.longitude) { hivemindResult ->
                if (hivemindResult.success) {
                    val inVenueResponse = hivemindResult.result as? InVenueResponse
                    // A missing response or field counts as not in venue, and the location fields
                    // pass through as null.
                    UserPropertiesHelper.updateInVenue(inVenueResponse?.userProperties?.in_venue == true, inVenueResponse?.userProperties?.country, inVenueResponse?.userProperties?.state, inVenueResponse?.userProperties?.city)
                } else {
                    Timber.v("Failed to check if user is in venue. Forcing result to false")
                    // Any failure resets the in-venue state to false with no location, so a stale
                    // true value does not persist.
                    UserPropertiesHelper.updateInVenue(false, null, null, null)
                }
            }
        }
    }

    internal fun updateFirebaseTagsFromRemoteConfig(fetchedConfig: Map<String, FirebaseRemoteConfigValue>) {
        // A key becomes a tag only if it starts with fb and its value reads as true; fbPromo=true
        // is kept, a non-boolean fbX is dropped, and promo=true is ignored.
        val firebaseTags = fetchedConfig.keys
                .filter { it.startsWith("fb") }
                .filter {
                    try {
                        fetchedConfig[it]?.asBoolean() == true
                    } catch (e: IllegalArgumentException) {
                        false
                    }
                }
        Timber.i("Firebase Tags from Remote Config $firebaseTags")
        AppPropertiesHelper.updateFirebaseTags(firebaseTags)
    }

    fun <State : StateType> createHivemindMiddleware(): Middleware<State> {
        // The side effects start asynchronous work and return at once, so the action is never
        // delayed or swallowed.
        val hivemindMiddleware: Middleware<State> = { _, _ -> { next ->
            { action ->
                when (action) {
                    is UserLoggedIn -> fetchAndUpdateHivemindTags()
                    is UserLoggedOut -> fetchAndUpdateHivemindTags()
                    is ApplicationDidFinishOnBoarding -> fetchAndUpdateHivemindTags()
                    is ApplicationOnResume -> {
                        // Both fetches run in parallel and do not wait for each other; the
                        // InVenueUpdated case below refreshes tags again once venue state changes.
                        fetchAndUpdateInVenue()
                        fetchAndUpdateHivemindTags()
                    }
                    is ApplicationLaunchFinished -> {
                        fetchAndUpdateInVenue()
                        // Registering on launch exposes the debug screen through deep links for
                        // the rest of the session.
                        registerHivemindDebugScreen()
                    }
                    is InVenueUpdated -> fetchAndUpdateHivemindTags()
                    is FirebaseRemoteConfigUpdated -> updateFirebaseTagsFromRemoteConfig(action.remoteConfig)
                }
                // Every action, handled or not, continues down the chain.
                next(action)
            }
        }
        }
        return hivemindMiddleware
    }

    fun registerHivemindDebugScreen() {
        // The guard keeps repeated launch actions from registering the same deep link twice.
        if (!ProviderManager.hasDeepLinkable("hivemind-debug")) {
            ProviderManager.registerDeepLinkable("hivemind-debug", object : DeepLinkable {
                override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
                    // With no context the deep link does nothing.
                    context?.startActivity(Intent(context, HivemindDebugActivity::class.java))
                }

            })
        }
    }

}
