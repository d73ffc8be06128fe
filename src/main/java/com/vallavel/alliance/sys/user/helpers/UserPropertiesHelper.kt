package com.vallavel.alliance.sys.user.helpers

import android.os.Handler
import android.os.Looper

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.addToSetList
import com.vallavel.alliance.sys.extensions.getAsBoolean
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.getAsNullableBoolean
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.removeFromSetList
import com.vallavel.alliance.sys.redux.actions.InVenueUpdated
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserData
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.redux.actions.UserPropertiesUpdated
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey

object UserPropertiesHelper {
    /**
     * Update push id in firebase
     * @param value: string push id
     */
    fun updatePushId(value: String?) {
        updateBaseValueIfNeeded(UserKey.Base.PUSH_ID.string, value)
    }

    /**
     * Update FCM token in firebase
     * @param value: string fcm token
     */
    fun updateFCMToken(value: String?) {
        updateBaseValueIfNeeded(UserKey.Base.FCM_TOKEN.string, value)
    }

    /**
     * Update installation id in firebase
     * @param value: string installation id
     */
    fun updateInstallationId(value: String?) {
        updateBaseValueIfNeeded(UserKey.Base.INSTALLATION_ID.string, value)
    }

    /**
     * Update firebase user id in firebase
     * @param value: firebase user id
     */
    fun updateFirebaseUserId(value: String?) {
        updateBaseValueIfNeeded(UserKey.Base.FIREBASE_ID.string, value)
    }

    /**
     * Update advertising id in firebase
     * @param value: string advertising id
     */
    fun updateAdvertisingId(value: String?) {
        updateBaseValueIfNeeded(UserKey.Base.ADVERTISING_ID.string, value)
    }

    /**
     * Update analytics ID in firebase
     * @param value: string analytics id
     */
    fun updateAnalyticsId(value: String?) {
        updateBaseValueIfNeeded(UserKey.Base.ANALYTICS_ID.string, value)
    }

    //Helper function to check and update top level values in firebase
    private fun updateBaseValueIfNeeded(key: String, value: String?) {
        val mainThreadHandler = Handler(Looper.getMainLooper())

        val userData = UserProvider.firebaseUserData

        if (value != userData.getAsString(key)) {
            UserProvider.firebaseUserData[key] = value

            CoreModule.mainStore.dispatchMainThread(
                UpdateFirestoreUserData(mapOf(key to value))
            )
        }
    }

    /**
     * Update logged in status user property in firebase
     * @param value: bool value of logged in status for user
     */
    fun updatedLoggedInState(value: Boolean) {
        updateBooleanUserPropertyIfNeeded(UserKey.UserProperties.LOGGED_IN.string, value)
    }

    /**
     * Update favorite team user property in firebase
     * @param value: string favorite team name
     */
    fun updateFavoriteTeam(value: String?) {
        updateStringUserPropertyIfNeeded(UserKey.Shared.FAVORITE_TEAM.string, value)
    }

    /**
     * Update user's in venue status in firebase
     * @param inVenue: bool is user in venue
     * @param country: string country
     * @param state: string state
     * @param city: string city
     */
    fun updateInVenue(inVenue: Boolean, country: String?, state: String?, city: String?) {
        val mainThreadHandler = Handler(Looper.getMainLooper())

        val userProperties = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
        val appProperties = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)

        var shouldDispatchUserProperties = false
        var shouldDispatchApp = false

        // The current value is compared before writing, so repeated calls with the same inVenue
        // cause no Firestore write.
        if (inVenue != userProperties.getAsBoolean(UserKey.UserProperties.IN_VENUE.string)) {
            userProperties[UserKey.UserProperties.IN_VENUE.string] = inVenue
            shouldDispatchUserProperties = true
        }

        if (country != appProperties.getAsString(UserKey.App.LOCATION_COUNTRY.string)) {
            appProperties[UserKey.App.LOCATION_COUNTRY.string] = country
            shouldDispatchApp = true
        }

        if (state != appProperties.getAsString(UserKey.App.LOCATION_STATE.string)) {
            appProperties[UserKey.App.LOCATION_STATE.string] = state
            shouldDispatchApp = true
        }

        if (city != appProperties.getAsString(UserKey.App.LOCATION_CITY.string)) {
            appProperties[UserKey.App.LOCATION_CITY.string] = city
            shouldDispatchApp = true
        }

        val firestoreDataMap = mutableMapOf<String, Any?>()

        if (shouldDispatchApp) {
            UserProvider.firebaseUserData[UserKey.Base.APP.string] = appProperties

            // All three location fields are sent together whenever any one changed, so the remote
            // record never keeps a stale part of the location.
            firestoreDataMap[UserKey.App.getUpdateKey(UserKey.App.LOCATION_COUNTRY.string)] = country
            firestoreDataMap[UserKey.App.getUpdateKey(UserKey.App.LOCATION_STATE.string)] = state
            firestoreDataMap[UserKey.App.getUpdateKey(UserKey.App.LOCATION_CITY.string)] = city
        }

        if (shouldDispatchUserProperties) {
            UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProperties

            firestoreDataMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.IN_VENUE.string)] = inVenue
        }

        // A single field-path update carries every changed field; nothing is sent when no value
        // differs.
        if (shouldDispatchUserProperties || shouldDispatchApp) {
            CoreModule.mainStore.dispatchMainThread(
                UpdateFirestoreUserDataWithFieldPaths(firestoreDataMap)
            )
        }

        if (shouldDispatchUserProperties) {
            CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userProperties))
        }

        // InVenueUpdated is dispatched on every call, even when nothing changed, unlike the two
        // updates above.
        CoreModule.mainStore.dispatchMainThread(InVenueUpdated(inVenue))
    }

    /**
     * Treats a null current string as empty, so the result is never null. The provider list is
     * comma-separated, and addToSetList is expected to keep each provider only once.
     */
    fun addLoggedInProviders(currentProviderString: String?, provider: String): String {
        return (currentProviderString ?: "").addToSetList(",", provider)
    }

    /**
     * Removing a provider from a null or empty list returns a string rather than null, so the
     * LOGGED_INTO property is always written as a string.
     */
    fun removeLoggedInProviders(currentProviderString: String?, provider: String): String {
        return (currentProviderString ?: "").removeFromSetList(",", provider) ?: ""
    }

    //Helper function to check and update string user properties in firebase only if they need an update
    private fun updateStringUserPropertyIfNeeded(key: String, value: String?) {
        val mainThreadHandler = Handler(Looper.getMainLooper())

        val userProperties = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)

        // String properties are compared as strings, so an equal value causes no write and no
        // UserPropertiesUpdated dispatch.
        if (value != userProperties.getAsString(key)) {
            userProperties[key] = value

            UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProperties

            CoreModule.mainStore.dispatchMainThread(
                UpdateFirestoreUserDataWithFieldPaths(
                    mutableMapOf(
                        UserKey.UserProperties.getUpdateKey(key) to value
                    )
                )
            )

            CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userProperties))
        }
    }

    //Helper function to check and update boolean user properties in firebase only if they need an update
    private fun updateBooleanUserPropertyIfNeeded(key: String, value: Boolean) {
        val mainThreadHandler = Handler(Looper.getMainLooper())

        val userProperties = UserProvider.firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)

        // A missing or non-boolean entry reads as null here, so the first call with either true or
        // false always writes and dispatches.
        if (value != userProperties.getAsNullableBoolean(key)) {
            @Suppress("UNCHECKED_CAST")
            val userPropertiesMutableMap = if (userProperties is MutableMap<*, *>) {
                userProperties as MutableMap<String, Any?>
            } else {
                userProperties.toMutableMap()
            }

            userPropertiesMutableMap[key] = value

            UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userPropertiesMutableMap

            CoreModule.mainStore.dispatchMainThread(
                UpdateFirestoreUserDataWithFieldPaths(
                    mutableMapOf(UserKey.UserProperties.getUpdateKey(key) to value)
                ))

            // Passes userPropertiesMutableMap, so listeners get the map that includes this change
            // even when the stored map was not mutable.
            CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userPropertiesMutableMap))
        }
    }
}
