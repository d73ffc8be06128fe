/*
 * Keeps the APP section of the user's cached remote user data in step with values read from the
 * device, the providers and the callers. Every method follows one pattern: read the stored value
 * from UserProvider.firebaseUserData, compare it with the current value, and only on a difference
 * write the new value back into that map. Then, on the main thread, it dispatches
 * UpdateFirestoreUserDataWithFieldPaths to CoreModule.mainStore, keyed by UserKey.App.getUpdateKey
 * paths. updateLastOpened is the one method that skips the comparison, and updateFirebaseTags also
 * writes and saves local user data.
 */
package com.vallavel.alliance.sys.user.helpers

import android.os.Handler
import android.os.Looper
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.getAsList
import com.vallavel.alliance.sys.extensions.getAsLong
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.extensions.getAsMutableList
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.getAsNullableBoolean
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.hivemind.util.HiveMindHelper
import com.vallavel.alliance.sys.logging.LoggingVerbosity
import com.vallavel.alliance.sys.providers.FRConnectivityManager
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.sys.util.DeviceUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import java.util.Date
import java.util.Locale

/**
 * Stateless singleton; all state it reads or changes lives in UserProvider, and all remote writes
 * go through the redux store rather than straight to the backend.
 */
object AppPropertiesHelper {

    /**
     * Batches every static property that changed into one dispatched action, so a launch where
     * nothing differs sends nothing. For example, stored version "3.1" against a current "3.2",
     * with all else equal, leaves one entry in updatedPropsMap and dispatches a single field-path
     * update.
     */
    fun updateStaticAppProperties() {
        val handler = Handler(Looper.getMainLooper())

        // Getting firebaseUserAppData to compare
        var firebaseUserAppData = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)

        // Map to stash updated values
        var updatedPropsMap: MutableMap<String, Any> = mutableMapOf()

        // Get values
        val appVersion = ResourceProvider.getString(R.string.ALLIANCE_PRODUCT_VERSION_NUMBER)
        val notificationsOn = UserProvider.notificationsEnabled()
        val locationOn = UserProvider.locationEnabled()
        // The default locale's toString form, such as "en_US", is stored as is and compared as a
        // plain string.
        val appLocale = Locale.getDefault().toString()
        val accessTags = UserProvider.accessTags
        // Epoch of the last persisted data update, compared further down against the
        // LAST_CONFIG_UPDATE value already stored.
        val odcTimestamp = DataProvider.persistedLastUpdatedEpoch
        val connectionString = FRConnectivityManager.get().getCurrentNetworkString()
        val appDefaultLanguage = LanguageProvider.getCurrentLanguage()
        val buildName = PackageUtils.getAppBuildName()
        val carrierName = DeviceUtil.getCurrentCellNetwork()

        // Update values if they don't match the current stored values
        if (appVersion != firebaseUserAppData.getAsString(UserKey.App.VERSION.string)) {
            // The cached APP map gets the raw key while the dispatched map gets the update-key
            // form. Both must change together so the next comparison sees the value that was sent.
            firebaseUserAppData[UserKey.App.VERSION.string] = appVersion
            updatedPropsMap[UserKey.App.getUpdateKey(UserKey.App.VERSION.string)] = appVersion
        }

        // A missing stored flag reads as null, which never equals the Boolean returned here, so
        // the first run always writes both flags.
        if (notificationsOn != firebaseUserAppData.getAsNullableBoolean(UserKey.App.NOTIFICATIONS_ON.string)) {
            firebaseUserAppData[UserKey.App.NOTIFICATIONS_ON.string] = notificationsOn
            updatedPropsMap[UserKey.App.getUpdateKey(UserKey.App.NOTIFICATIONS_ON.string)] = notificationsOn
        }

        if (locationOn != firebaseUserAppData.getAsNullableBoolean(UserKey.App.LOCATION_ON.string)) {
            firebaseUserAppData[UserKey.App.LOCATION_ON.string] = locationOn
            updatedPropsMap[UserKey.App.getUpdateKey(UserKey.App.LOCATION_ON.string)] = locationOn
        }

        // OS is a constant, so this only writes when the stored value is absent or differs from
        // "android".
        if ("android" != firebaseUserAppData.getAsString(UserKey.App.OS.string)) {
            val value = "android"
            firebaseUserAppData[UserKey.App.OS.string] = value
            updatedPropsMap[UserKey.App.getUpdateKey(UserKey.App.OS.string)] = value
        }

        if (appLocale != firebaseUserAppData.getAsString(UserKey.App.LOCALE.string)) {
            firebaseUserAppData[UserKey.App.LOCALE.string] = appLocale
            updatedPropsMap[UserKey.App.getUpdateKey(UserKey.App.LOCALE.string)] = appLocale
        }

        if (connectionString != firebaseUserAppData.getAsString(UserKey.App.CONNECTION_TYPE.string)) {
            firebaseUserAppData[UserKey.App.CONNECTION_TYPE.string] = connectionString
            updatedPropsMap[UserKey.App.getUpdateKey(UserKey.App.CONNECTION_TYPE.string)] = connectionString
        }

        if (appDefaultLanguage != firebaseUserAppData.getAsString(UserKey.App.LANGUAGE.string)) {
            firebaseUserAppData[UserKey.App.LANGUAGE.string] = appDefaultLanguage
            updatedPropsMap[UserKey.App.getUpdateKey(UserKey.App.LANGUAGE.string)] = appDefaultLanguage
        }

        if (buildName != firebaseUserAppData.getAsString(UserKey.App.BUILD_NAME.string)) {
            firebaseUserAppData[UserKey.App.BUILD_NAME.string] = buildName
            updatedPropsMap[UserKey.App.getUpdateKey(UserKey.App.BUILD_NAME.string)] = buildName
        }

        if (carrierName != firebaseUserAppData.getAsString(UserKey.App.CARRIER_NAME.string)) {
            firebaseUserAppData[UserKey.App.CARRIER_NAME.string] = carrierName
            updatedPropsMap[UserKey.App.getUpdateKey(UserKey.App.CARRIER_NAME.string)] = carrierName
        }

        // Read separately so that a missing timestamp (null) is treated as changed and forces a
        // write.
        val lastUpdatedOdcTimestamp = firebaseUserAppData.getAsLong(UserKey.App.LAST_CONFIG_UPDATE.string)
        if (lastUpdatedOdcTimestamp == null || odcTimestamp != lastUpdatedOdcTimestamp) {
            firebaseUserAppData[UserKey.App.LAST_CONFIG_UPDATE.string] = odcTimestamp
            updatedPropsMap[UserKey.App.getUpdateKey(UserKey.App.LAST_CONFIG_UPDATE.string)] = odcTimestamp
        }

        // List equality is order-sensitive: stored ["a","b"] against current ["b","a"] counts as a
        // change and rewrites the whole list. ACCESS_TAGS is a Shared key but is still sent under
        // the App update-key path.
        if (accessTags != firebaseUserAppData.getAsList<String>(UserKey.Shared.ACCESS_TAGS.string)) {
            firebaseUserAppData[UserKey.Shared.ACCESS_TAGS.string] = accessTags
            updatedPropsMap[UserKey.App.getUpdateKey(UserKey.Shared.ACCESS_TAGS.string)] = accessTags
        }


        // If anything was updated/changed
        if (updatedPropsMap.isNotEmpty()){
            // Store updated FB data in user store
            UserProvider.firebaseUserData.put(UserKey.Base.APP.string, firebaseUserAppData)
            // Update user doc in store
            CoreModule.mainStore.dispatchMainThread(
                UpdateFirestoreUserDataWithFieldPaths(
                    updatedPropsMap
                )
            )
        }
    }

    /**
     * Writes the current time unconditionally, with no comparison and no change to the cached user
     * data, so each call dispatches one update.
     */
    fun updateLastOpened() {
        val handler = Handler(Looper.getMainLooper())

        // Map to stash updated values
        val updatedPropsMap: MutableMap<String, Any> = mutableMapOf(UserKey.App.getUpdateKey(UserKey.App.LAST_OPENED.string) to Date())

        // Update user doc in store
        CoreModule.mainStore.dispatchMainThread(
            UpdateFirestoreUserDataWithFieldPaths(
                updatedPropsMap
            )
        )
    }

    /**
     * Sends only the remote update; unlike the other methods it does not write the new epoch back
     * into firebaseUserData.
     */
    fun updateLastConfigUpdate(newUpdateEpoch: Long) {
        val handler = Handler(Looper.getMainLooper())

        // Getting firebaseUserAppData to compare
        val lastConfigUpdate = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string).getAsLong(UserKey.App.LAST_CONFIG_UPDATE.string, 0)

        // The stored value is read with a default of 0, so an absent entry compares as 0 and any
        // non-zero epoch triggers a dispatch.
        if (lastConfigUpdate == null || newUpdateEpoch != lastConfigUpdate) {

            // Map to stash updated values
            val updatedPropsMap: MutableMap<String, Any> = mutableMapOf(UserKey.App.getUpdateKey(UserKey.App.LAST_CONFIG_UPDATE.string) to newUpdateEpoch)

            // Update user doc in store
            CoreModule.mainStore.dispatchMainThread(
                UpdateFirestoreUserDataWithFieldPaths(
                    updatedPropsMap
                )
            )
        }
    }

    /**
     * Replaces the stored push-topic list whenever it differs from channels, including a
     * difference only in order.
     */
    fun updateSubscribedNotificationChannels(channels: List<String>) {

        val handler = Handler(Looper.getMainLooper())

        // Getting firebaseUserAppData to compare
        var firebaseUserAppData = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)
        // An absent entry returns something that cannot equal a non-null list, so the first call
        // always writes.
        val list = firebaseUserAppData.getAsMutableList<String>(UserKey.App.PUSH_TOPICS.string)

        if (list != channels) {
            firebaseUserAppData.put(UserKey.App.PUSH_TOPICS.string, channels)

            UserProvider.firebaseUserData.put(UserKey.Base.APP.string, firebaseUserAppData)

            // Update user doc in store
            CoreModule.mainStore.dispatchMainThread(
                UpdateFirestoreUserDataWithFieldPaths(
                    mutableMapOf(UserKey.App.getUpdateKey(UserKey.App.PUSH_TOPICS.string) to channels)
                )
            )
        }
    }

    /**
     * Stores the category map in sorted-key form; map equality ignores key order, so reordering
     * alone never triggers a write.
     */
    fun updatePrivacyState(catMap: Map<String, Int>) {

        val handler = Handler(Looper.getMainLooper())

        // Getting firebaseUserAppData to compare
        var firebaseUserAppData = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)
        // Unchecked cast of the stored map. Values are compared with Int entries, so a stored
        // number of another boxed type would not count as equal.
        val savedMap = firebaseUserAppData.getAsMap(UserKey.App.PRIVACY_STATE.string) as Map<String, Int>?

        if (savedMap != catMap) {
            // The sorted copy is built twice, once for the cache and once for the dispatched
            // update; both hold the same entries.
            firebaseUserAppData.put(UserKey.App.PRIVACY_STATE.string, catMap.toSortedMap())

            UserProvider.firebaseUserData.put(UserKey.Base.APP.string, firebaseUserAppData)

            // Update user doc in store
            CoreModule.mainStore.dispatchMainThread(
                UpdateFirestoreUserDataWithFieldPaths(
                    mutableMapOf(UserKey.App.getUpdateKey(UserKey.App.PRIVACY_STATE.string) to catMap.toSortedMap())
                )
            )
        }

    }


    /**
     * Persists the logging level string of the given verbosity, both in the cached user data and
     * remotely.
     */
    fun updateDebugVerbosity(verbosity: LoggingVerbosity) {

        val handler = Handler(Looper.getMainLooper())

        // Getting firebaseUserAppData to compare
        var firebaseUserAppData = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)
        val savedLevel: String? = firebaseUserAppData.getAsString(UserKey.App.LOGGING_VERBOSITY.string)

        // String?.equals is null-safe: a missing saved level (null) differs from any non-null
        // level, so it is written.
        if (!savedLevel.equals(verbosity.level)) {
            firebaseUserAppData.put(UserKey.App.LOGGING_VERBOSITY.string, verbosity.level)

            UserProvider.firebaseUserData.put(UserKey.Base.APP.string, firebaseUserAppData)

            // Update user doc in store
            CoreModule.mainStore.dispatchMainThread(
                UpdateFirestoreUserDataWithFieldPaths(
                    mutableMapOf(UserKey.App.getUpdateKey(UserKey.App.LOGGING_VERBOSITY.string) to verbosity.level)
                )
            )
        }

    }

    /**
     * Same compare-and-write flow as the push topics, applied to the HIVEMIND_TAGS list.
     */
    fun updateHiveMindTags(tags: List<String>){
        val handler = Handler(Looper.getMainLooper())

        // Getting firebaseUserAppData to compare
        var firebaseUserAppData = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)
        // A missing entry yields null, which differs from any list passed in, even an empty one.
        val savedTags: List<String>? = firebaseUserAppData.getAsList(UserKey.App.HIVEMIND_TAGS.string)

        if (savedTags != tags) {
            firebaseUserAppData.put(UserKey.App.HIVEMIND_TAGS.string, tags)
            UserProvider.firebaseUserData.put(UserKey.Base.APP.string, firebaseUserAppData)

            // Update user doc in store
            CoreModule.mainStore.dispatchMainThread(
                UpdateFirestoreUserDataWithFieldPaths(
                    mutableMapOf(UserKey.App.getUpdateKey(UserKey.App.HIVEMIND_TAGS.string) to tags)
                )
            )
        }
    }


    /**
     * Null entries are dropped before comparing and storing, so [a, null] matches a saved [a] and
     * causes no write.
     */
    fun updateFirebaseTags(firebaseTags: List<String?>) {

        val handler = Handler(Looper.getMainLooper())

        // Getting firebaseUserAppData to compare
        var firebaseUserAppData = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)
        // Local user data holds a humanized string form that is cached on the device and never
        // sent in the dispatched update.
        var localUserAppData = UserProvider.localUserData.getAsMutableMap(UserKey.Base.APP.string)

        val tagsList = firebaseTags.filterNotNull()


        val savedList: List<String>? = firebaseUserAppData.getAsList(UserKey.App.REMOTECONFIG_TAGS.string)

        // Comparison is against the raw remote-config tags only; the humanized audiences are
        // derived from tagsList and are not compared themselves.
        if (savedList != tagsList) {
            // AUDIENCE TAGS
            val humanizedTagsList: List<String> = HiveMindHelper.humanizeListOfFBTagsToList(tagsList)


            // Raw tags and their humanized audience list are stored side by side, so both are
            // rebuilt from the same tagsList.
            firebaseUserAppData.put(UserKey.App.REMOTECONFIG_TAGS.string, tagsList)
            // Update static audiences
            firebaseUserAppData.put(UserKey.App.AUDIENCES.string, humanizedTagsList)
            // Update cached human readable version
            localUserAppData.put(UserKey.App.URL_AUDIENCES.string, HiveMindHelper.humanizeListOfFBTagsToString(tagsList, true))

            // Local data is written back and saved to storage before the remote update is
            // dispatched.
            UserProvider.localUserData.put(UserKey.Base.APP.string, localUserAppData)
            UserProvider.save()

            // Putting the changed APP map back into firebaseUserData means the next call compares
            // against the new tags and does not send them again.
            UserProvider.firebaseUserData.put(UserKey.Base.APP.string, firebaseUserAppData)

            // Update user doc in store
            CoreModule.mainStore.dispatchMainThread(
                UpdateFirestoreUserDataWithFieldPaths(
                    mutableMapOf(
                        UserKey.App.getUpdateKey(UserKey.App.REMOTECONFIG_TAGS.string) to tagsList,
                        UserKey.App.getUpdateKey(UserKey.App.AUDIENCES.string) to humanizedTagsList)
                )
            )
        }


    }
}
