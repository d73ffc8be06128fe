/*
 * Wraps one lazily loaded User and exposes its values through read accessors that mostly look up a
 * section map and then a key inside either firebaseUserData or localUserData, yielding null or an
 * empty list when either level is missing. Assigning firebaseUserData also updates logging
 * verbosity from its APP section and posts its USER_PROPERTIES section to
 * firebaseUserPropertiesLiveData, while assigning localUserData persists the user through save().
 * interpolate and search consult the Firebase map first and use the local map as a fallback or
 * merge source. createAppUser and createInitialFireStoreUser build outgoing models from these same
 * accessors plus current permission and device state.
 */
package com.vallavel.alliance.sys.user

import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.deepMerge
import com.vallavel.alliance.sys.extensions.asAnyMap
import com.vallavel.alliance.sys.extensions.getAsBoolean
import com.vallavel.alliance.sys.extensions.getAsList
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.extensions.interpolate
import com.vallavel.alliance.sys.extensions.search
import com.vallavel.alliance.sys.hivemind.AppUser
import com.vallavel.alliance.sys.hivemind.AppUserAttributes
import com.vallavel.alliance.sys.logging.LoggingVerbosity
import com.vallavel.alliance.sys.providers.FRConnectivityManager
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.sys.user.helpers.UserHelper
import com.vallavel.alliance.sys.user.models.ProviderData
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.sys.util.DeviceUtil
import com.vallavel.alliance.sys.util.LocationUtils
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.firebase.auth.FirebaseUser
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import timber.log.Timber

/**
 * Gives access to the user's Firebase and local data.
 */

object UserProvider {

    /**
     * Initial value of fullName and the placeholder stored under LOGGED_INTO in a new Firestore
     * user.
     */
    private const val BLANK_DATA = ""
    /**
     * Target version handed to UserHelper when migrating a stored user model.
     */
    private const val CURRENT_USER_MODEL_VERSION = 3
    /**
     * The keys for which shouldReflectBaseUserObject can return true.
     */
    private val USER_OBJECT_SPECIAL_PARAMS = setOf("language", "releaseId", "release_id", "connectionType", "privacyString", "carrierName", "lastUpdatedAt")

    /**
     * Loaded on the first read of any accessor backed by user, so CoreModule.appContext must be
     * usable by then; the same instance is reused afterwards.
     */
    val user: User by lazy { User.load(CoreModule.appContext) }

    /**
     * Read from local data, not Firebase data, under the section whose key is the AUTH_PROVIDER
     * resource string.
     */
    val firstName
        get() = localUserData.getAsMap(ResourceProvider.getString(R.string.AUTH_PROVIDER))?.getAsString(UserKey.Shared.FIRST_NAME.string)

    val lastName
        get() = localUserData.getAsMap(ResourceProvider.getString(R.string.AUTH_PROVIDER))?.getAsString(UserKey.Shared.LAST_NAME.string)

    val deviceId
        get() = user.deviceId

    val userId
        get() = firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)?.getAsString(UserKey.UserProperties.USER_ID.string)

    val ecid
        get() = firebaseUserData.getAsMap(UserKey.Base.ADOBE.string)?.getAsString(UserKey.Adobe.ECID.string)

    /**
     * The resource is looked up by name once and cached for the life of the process.
     */
    val adobeSiteName by lazy { ResourceProvider.getString("ADOBE_TEAM_CODE") }

    val adobeRsid by lazy { ResourceProvider.getString("ADOBE_RSID") }


    /**
     * Deck name and version information joined by one space, computed once.
     */
    val appBuildName by lazy { "${ResourceProvider.getString(R.string.ALLIANCE_APP_DECK_NAME)} ${PackageUtils.getVersionInformation(CoreModule.appContext)}" }


    val ticketingId
        get() = firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)?.getAsString(UserKey.UserProperties.TICKETING_ID.string)

    /**
     * The first non-null token wins, tried in order: AUTH_PROVIDER section, then TICKETMASTER,
     * then SEATGEEK.
     */
    val userToken: String?
        get() = firebaseUserData.getAsMap(ResourceProvider.getString(R.string.AUTH_PROVIDER))?.getAsString(UserKey.Shared.TOKEN.string)
            ?: (firebaseUserData.getAsMap(UserKey.Base.TICKETMASTER.string)?.getAsString(UserKey.Shared.TOKEN.string)
                ?: firebaseUserData.getAsMap(UserKey.Base.SEATGEEK.string)?.getAsString(UserKey.Shared.TOKEN.string))

    /**
     * Top-level keys such as this one are read straight from the Firebase map, with no section
     * lookup.
     */
    val pushId
        get() = firebaseUserData.getAsString(UserKey.Base.PUSH_ID.string)

    val fcmToken
        get() = firebaseUserData.getAsString(UserKey.Base.FCM_TOKEN.string)

    val installationId
        get() = firebaseUserData.getAsString(UserKey.Base.INSTALLATION_ID.string)

    val firebaseId
        get() = firebaseUserData.getAsString(UserKey.Base.FIREBASE_ID.string)

    val analyticsId
        get() = firebaseUserData.getAsString(UserKey.Base.ANALYTICS_ID.string)

    val subscriberId
        get() = firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)?.getAsString(UserKey.UserProperties.SUBSCRIBER_ID.string)

    val subscriberPlanCodes
        get() = firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)?.getAsString(UserKey.UserProperties.SUBSCRIBER_CODES.string)

    val allianceCleengToken
        get() = firebaseUserData.getAsMap(UserKey.Base.CLEENG.string)?.getAsString(UserKey.Cleeng.TOKEN.string)

    val adId
        get() = firebaseUserData.getAsString(UserKey.Base.ADVERTISING_ID.string)

    /**
     * Like the name accessors, taken from local data rather than Firebase data.
     */
    val email
        get() = localUserData.getAsMap(ResourceProvider.getString(R.string.AUTH_PROVIDER))?.getAsString(UserKey.Shared.EMAIL.string)

    val favoriteTeam
        get() = firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)?.getAsString(UserKey.Shared.FAVORITE_TEAM.string)

    /**
     * Concatenated in the order hivemind, remote config, access; duplicates across the three lists
     * are kept, and the result is empty when APP is absent.
     */
    val tags: List<String>
        get() = listOf(hivemindTags, firebaseTags, accessTags).flatten()

    val hivemindTags: List<String>
        get() = firebaseUserData.getAsMap(UserKey.Base.APP.string)?.getAsList(UserKey.App.HIVEMIND_TAGS.string) ?: listOf()

    val firebaseTags: List<String>
        get() = firebaseUserData.getAsMap(UserKey.Base.APP.string)?.getAsList(UserKey.App.REMOTECONFIG_TAGS.string) ?: listOf()

    val accessTags: List<String>
        get() = firebaseUserData.getAsMap(UserKey.Base.APP.string)?.getAsList(UserKey.Shared.ACCESS_TAGS.string) ?: listOf()

    /**
     * Treated as false when USER_PROPERTIES or the flag is missing.
     */
    val isInVenue: Boolean
        get() = firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)?.getAsBoolean(UserKey.UserProperties.IN_VENUE.string) ?: false

    val audiences: List<String>
        get() = firebaseUserData.getAsMap(UserKey.Base.APP.string)?.getAsList(UserKey.App.AUDIENCES.string) ?: listOf()

    val pushTopics: List<String>
        get() = firebaseUserData.getAsMap(UserKey.Base.APP.string)?.getAsList(UserKey.App.PUSH_TOPICS.string) ?: listOf()

    /**
     * Null when either the APP section or its privacy-state map is missing.
     */
    val privacyState: Map<String, Any?>?
        get() = firebaseUserData.getAsMap(UserKey.Base.APP.string)?.let { it.getAsMap(UserKey.App.PRIVACY_STATE.string) }

    val urlSafeAudiences
        get() = firebaseUserData.getAsMap(UserKey.Base.APP.string)?.getAsString(UserKey.App.URL_AUDIENCES.string)

    /**
     * Starting from BLANK_DATA means each new subscriber gets a value right away.
     */
    var fullName = BehaviorSubject.createDefault(BLANK_DATA)

    /**
     * Case-sensitive and false for null, whereas interpolate accepts the prefix in any case.
     */
    fun isUserObjectInterpolatable(key: String?) = key?.startsWith("User.") == true
    /**
     * For example "language" gives true with the default size of 2, but false when size is 3 or
     * the key is empty.
     */
    fun shouldReflectBaseUserObject(key: String?, size: Int = 2) = size == 2 && !key.isNullOrEmpty() && USER_OBJECT_SPECIAL_PARAMS.contains(key)

    fun interpolate(pattern: String): String? {
        var key : String? = pattern
        // A key such as "User.app.locale" splits into "User" and "app.locale", and the second part
        // becomes the lookup key; "User." leaves an empty key, so the method returns null.
        if (pattern.startsWith("User.", ignoreCase = true)) {
            val slicedKey = pattern.split(".", limit = 2)
            key = if (slicedKey.size == 2) slicedKey.last() else null
        }

        if (!key.isNullOrEmpty()) {
            // Local copies let each getter go through user only once for this lookup.
            val firebaseUserData = firebaseUserData
            val localUserData = localUserData
            // Local data is consulted only when the Firebase lookup yields null.
            return firebaseUserData.interpolate(key) ?: localUserData.interpolate(key)
        }
        return null
    }

    fun search(searchString: String): Map<String, Any?> {
        // If the Firebase search yields null, local matches are not consulted and the caller gets
        // an empty map.
        val mergedResults = firebaseUserData.search(searchString)?.deepMerge(localUserData.search(searchString).asAnyMap)
        return mergedResults ?: mapOf()
    }

    fun notificationsEnabled(): Boolean{
        return NotificationUtil.getNotificationsStatus()
    }

    fun locationEnabled(): Boolean {
        return LocationUtils.checkLocationPermission()
    }

    /**
     * The setter updates the in-memory user only; unlike localUserData, it does not call save().
     */
    var firebaseUserData: MutableMap<String, Any?>
        get() = user.firebaseUserData
        set(value) {
            user.firebaseUserData = value
            // Falls back to the ERROR level when the APP section or its verbosity key is missing.
            DebugUtil.updateLoggingVerbosityIfNeededFromFirestore(value.getAsMap(UserKey.Base.APP.string)?.getAsString(UserKey.App.LOGGING_VERBOSITY.string, LoggingVerbosity.ERROR.level) ?: LoggingVerbosity.ERROR.level)
            // postValue delivers asynchronously, and observers receive null when USER_PROPERTIES
            // is absent.
            firebaseUserPropertiesLiveData.postValue(value.getAsMap(UserKey.Base.USER_PROPERTIES.string))
        }

    var localUserData : MutableMap<String, Any?>
        get() = user.localUserData
        set(value) {
            // The value is assigned before save() so that the persisted copy includes it.
            user.localUserData = value
            save()
        }

    /**
     * Changing this flag is not persisted until something later calls save().
     */
    var isLoggedIn : Boolean
        get() = user.isLoggedIn
        set(value) {
            user.isLoggedIn = value
        }

    /**
     * Exposes the user's auth provider entries keyed by provider name; getProviderDataForKey
     * returns null for an unknown key.
     */
    val providerDataMap: Map<String, ProviderData>
        get() = user.userData
    /**
     * function to get registered auth provider data for a key
     **/
    fun getProviderDataForKey(key: String) = user.userData.getOrDefault(key, null)

    val firebaseUserPropertiesLiveData = MutableLiveData<Map<String, Any?>>()

    /**
     * All code to update user model in the case user version has been updated
     */
    fun updateUserModelIfRequired() {
        // Delegates to UserHelper with CURRENT_USER_MODEL_VERSION so that stored data matches the
        // current model layout.
        UserHelper.migrateUserToNewUserModelVersion(CURRENT_USER_MODEL_VERSION)
    }

    fun createAppUser() : AppUser {
        // Permission states are read live on each call, while login and venue flags come from
        // stored user data.
        val userAttributes = AppUserAttributes(loggedIn = isLoggedIn, notificationsOn = notificationsEnabled(), locationOn = locationEnabled(), inVenue = isInVenue)
        // Stays 0 when the ALLIANCE_APP_ID resource is not a valid integer, because the parse
        // error is caught and ignored.
        var appId = 0
        try {
            appId = ResourceProvider.getString(R.string.ALLIANCE_APP_ID).toInt()
        } catch (e: NumberFormatException){}



        // Identifiers are taken from the current Firebase data, so any that are missing are passed
        // as null.
        return AppUser(
            appId = appId,
            ticketingId = ticketingId,
            adId = adId,
            pushId = pushId,
            firebaseInstallationId = installationId,
            firebaseCloudMessagingToken = fcmToken,
            userAttributes = userAttributes
        )
    }

    /**
     * IDs already present in firebaseUserData carry over into the new map, while FIREBASE_ID is
     * replaced with the signed-in user's uid.
     */
    fun createInitialFireStoreUser(fbUser : FirebaseUser): MutableMap<String, Any?> {
        // Location fields start as null, and logging verbosity starts at ERROR, matching the
        // default the firebaseUserData setter falls back to.
        val hashMap = mutableMapOf<String, Any?>(
            UserKey.Base.FIREBASE_ID.string to fbUser.uid,
            UserKey.Base.INSTALLATION_ID.string to installationId,
            UserKey.Base.PUSH_ID.string to pushId,
            UserKey.Base.FCM_TOKEN.string to fcmToken,
            UserKey.Base.ADVERTISING_ID.string to adId,
            UserKey.Base.ANALYTICS_ID.string to analyticsId,
            UserKey.Base.SUBSCRIBER_ID.string to subscriberId,
            UserKey.Base.TICKETING_ID.string to ticketingId,
            UserKey.Base.APP.string to mutableMapOf(
                UserKey.App.LOCATION_COUNTRY.string to null,
                UserKey.App.LOCATION_STATE.string to null,
                UserKey.App.LOCATION_CITY.string to null,
                UserKey.App.OS.string to "android",
                UserKey.App.NOTIFICATIONS_ON.string to notificationsEnabled(),
                UserKey.App.LOCATION_ON.string to locationEnabled(),
                UserKey.App.LOCALE.string to Locale.getDefault().toString(),
                UserKey.App.VERSION.string to ResourceProvider.getString(R.string.ALLIANCE_PRODUCT_VERSION_NUMBER),
                UserKey.App.BUILD_NAME.string to PackageUtils.getAppBuildName(),
                UserKey.App.LANGUAGE.string to LanguageProvider.getCurrentLanguage(),
                UserKey.App.CONNECTION_TYPE.string to FRConnectivityManager.get().getCurrentNetworkString(),
                UserKey.App.LAST_CONFIG_UPDATE.string to DataProvider.persistedLastUpdatedEpoch,
                UserKey.App.CARRIER_NAME.string to DeviceUtil.getCurrentCellNetwork(),
                UserKey.App.LOGGING_VERBOSITY.string to LoggingVerbosity.ERROR.level
            ),
            UserKey.Base.USER_PROPERTIES.string to mutableMapOf(UserKey.UserProperties.LOGGED_INTO.string to BLANK_DATA)
        )

        return hashMap
    }



    /**
     * Writes the whole user, both data maps and the login flag, through User.save using the
     * application context.
     */
    fun save() {
        // Logs the user's string form at verbose level before writing.
        Timber.v("save() user=$user")

        User.save(user, CoreModule.appContext)
    }

}
