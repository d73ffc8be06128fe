/*
 * Records a subscriber's login, logout, plan codes, profile details and access tags in the user
 * maps held by UserProvider, then asks the main store to persist them. Most methods follow the
 * same order: read a nested map from firebaseUserData, edit it, mirror each edit into an updateMap
 * keyed by getUpdateKey field paths, store the nested map back, and dispatch
 * UpdateFirestoreUserDataWithFieldPaths through dispatchMainThread. Whether
 * appParameters.authProvider equals LOGIN_STRING decides if login and logout also change the
 * app-wide logged-in state or only this provider's entries.
 */
package com.vallavel.alliance.sys.user.helpers

import android.os.Handler
import android.os.Looper

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.getAsList
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedInAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserLoggedOut
import com.vallavel.alliance.sys.redux.actions.UserPropertiesUpdated
import com.vallavel.alliance.sys.user.UserInfo
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey

import java.util.Date

/**
 * Holds no state of its own; every value it reads or writes lives in UserProvider or the main
 * store.
 */
object CleengHelper {
    /**
     * Compared with appParameters.authProvider to pick primary-provider behaviour, and passed as
     * the provider name to the logged-into helpers and the login actions.
     */
    private const val LOGIN_STRING = "cleeng"
    /**
     * Key of the nested map, in both firebaseUserData and localUserData, that holds this
     * provider's fields.
     */
    private val INTERNAL_MAP_KEY = UserKey.Base.CLEENG.string

    /**
     * Stores the id, the token and a fresh token time, resets subscribed to false and adds
     * LOGIN_STRING to the logged-into list; a null token or cleengId is written as a null value.
     */
    fun loginWithCleeng(token: String?, cleengId: String?) {
        Handler(Looper.getMainLooper())
        val isPrimaryProvider = CoreModule.env.appParameters.authProvider == LOGIN_STRING
        // The edited nested map is stored back under the same key before dispatch, so the
        // in-memory data matches what is sent for persistence.
        val userData = UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val updateMap = mutableMapOf<String, Any?>()
        userData[UserKey.Shared.LOGGED_IN.string] = true
        userData[UserKey.Cleeng.SUBSCRIBER_ID.string] = cleengId
        userData[UserKey.Cleeng.TOKEN.string] = token
        // The local map and updateMap each call Date() on their own, so the two timestamps can
        // differ by a few milliseconds.
        userData[UserKey.Shared.TOKEN_TIME.string] = Date()
        updateMap[UserKey.Cleeng.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] = true
        updateMap[UserKey.Cleeng.getUpdateKey(UserKey.Cleeng.SUBSCRIBER_ID.string)] = cleengId
        updateMap[UserKey.Cleeng.getUpdateKey(UserKey.Cleeng.TOKEN.string)] = token
        updateMap[UserKey.Cleeng.getUpdateKey(UserKey.Shared.TOKEN_TIME.string)] = Date()
        val userProperties =
            UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
        // The user id and logged-in flag in user properties follow this provider only when it is
        // the app's primary auth provider; otherwise they are left untouched.
        if (isPrimaryProvider) {
            userProperties[UserKey.UserProperties.USER_ID.string] = cleengId
            userProperties[UserKey.UserProperties.LOGGED_IN.string] = true
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] =
                cleengId
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] =
                true
        }
        // The stored logged-into string is read and LOGIN_STRING added by UserPropertiesHelper,
        // which decides the string's format.
        val loggedInto = UserPropertiesHelper.addLoggedInProviders(
            userProperties.getAsString(UserKey.UserProperties.LOGGED_INTO.string),
            LOGIN_STRING
        ) // GET AND ADD LOGGED INTO PROVIDER
        // Each login resets subscribed to false; updateSubscriberPlanCodes later sets it from the
        // plan codes.
        userProperties[UserKey.UserProperties.SUBSCRIBED.string] = false
        userProperties[UserKey.UserProperties.SUBSCRIBER_ID.string] = cleengId
        userProperties[UserKey.UserProperties.LOGGED_INTO.string] = loggedInto
        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBED.string)] =
            false
        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBER_ID.string)] =
            cleengId
        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] =
            loggedInto
        // The top-level subscriber id is set as well as the nested copy, so both places hold
        // cleengId.
        updateMap[UserKey.Base.SUBSCRIBER_ID.string] = cleengId
        UserProvider.firebaseUserData[UserKey.Base.SUBSCRIBER_ID.string] = cleengId
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = userData
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProperties
        // Persistence is dispatched first, then the properties update, then the login action.
        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userProperties))
        // Primary provider: the app-wide login action is sent and isLoggedIn becomes true.
        // Otherwise only the analytics login action is sent and isLoggedIn keeps its value.
        if(isPrimaryProvider) {
            CoreModule.mainStore.dispatchMainThread(UserLoggedIn(LOGIN_STRING))
            UserProvider.isLoggedIn = true
        } else CoreModule.mainStore.dispatchMainThread(UserLoggedInAnalyticsAction(LOGIN_STRING))
    }

    /**
     * Undoes loginWithCleeng: clears the whole nested provider map in firebase and local data,
     * clears the subscriber id and removes LOGIN_STRING from logged-into; the subscribed property
     * is not touched.
     */
    fun logoutFromCleeng() {
        Handler(Looper.getMainLooper())

        val isPrimaryProvider = CoreModule.env.appParameters.authProvider == LOGIN_STRING
        val updateMap = mutableMapOf<String, Any?>()
        // Nulling the nested key drops every provider field at once, token, access tags, currency
        // and locale included, and updateMap sends the same null for the whole key instead of
        // separate field paths.
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = null // UPDATE PROPERTIES
        UserProvider.localUserData[INTERNAL_MAP_KEY] = null
        updateMap[INTERNAL_MAP_KEY] = null
        val userProperties =
            UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
        val loggedInto = UserPropertiesHelper.removeLoggedInProviders(
            userProperties.getAsString(UserKey.UserProperties.LOGGED_INTO.string),
            LOGIN_STRING
        )
        // Same rule as login: user id and logged-in flag are cleared only for the primary
        // provider.
        if (isPrimaryProvider) {
            userProperties[UserKey.UserProperties.USER_ID.string] = null
            userProperties[UserKey.UserProperties.LOGGED_IN.string] = false
        }
        userProperties[UserKey.UserProperties.SUBSCRIBER_ID.string] = null
        userProperties[UserKey.UserProperties.LOGGED_INTO.string] = loggedInto
        if (isPrimaryProvider) {
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] =
                null
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] =
                false
        }
        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBER_ID.string)] =
            null
        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] =
            loggedInto
        updateMap[UserKey.Base.SUBSCRIBER_ID.string] = null
        UserProvider.firebaseUserData[UserKey.Base.SUBSCRIBER_ID.string] = null
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProperties
        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userProperties))
        // A secondary provider's logout dispatches no logout or analytics action, and isLoggedIn
        // keeps its value.
        if(isPrimaryProvider) {
            CoreModule.mainStore.dispatchMainThread(UserLoggedOut())
            UserProvider.isLoggedIn = false
        }
    }

    /**
     * Saves the plan codes and derives subscribed from them: null or empty gives false, any other
     * string gives true, even one of only spaces, since isNullOrEmpty does not trim.
     */
    fun updateSubscriberPlanCodes(planCodes: String?) {
        Handler(Looper.getMainLooper())

        val userProperties =
            UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
        val updateMap = mutableMapOf<String, Any?>()
        userProperties[UserKey.UserProperties.SUBSCRIBER_CODES.string] = planCodes // UPDATE PROPERTIES
        if (planCodes.isNullOrEmpty()) {
            userProperties[UserKey.UserProperties.SUBSCRIBED.string] = false
        } else {
            userProperties[UserKey.UserProperties.SUBSCRIBED.string] = true
        }
        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBER_CODES.string)] =
            planCodes
        if (planCodes.isNullOrEmpty()) {
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBED.string)] =
                false
        } else {
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBED.string)] =
                true
        }
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProperties
        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        // No login or logout action follows; only persistence and the properties update are
        // dispatched.
        CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userProperties))
    }

    /**
     * Splits profile data: names and email go only to local data, saved through UserProvider.save;
     * currency and locale go to firebaseUserData and are persisted only when either differs from
     * the stored value.
     */
    fun updateCleengUserInformation(userInfo: UserInfo?) {
        Handler(Looper.getMainLooper())

        val localUserData = UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val cleengData = UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val updateMap = mutableMapOf<String, Any?>()
        // A null userInfo writes null into every field.
        localUserData[UserKey.Shared.FIRST_NAME.string] = userInfo?.firstName
        localUserData[UserKey.Shared.LAST_NAME.string] = userInfo?.lastName
        localUserData[UserKey.Shared.EMAIL.string] = userInfo?.email
        UserProvider.localUserData[INTERNAL_MAP_KEY] = localUserData
        UserProvider.save()
        // With a null userInfo both sides compare against null, so stored currency or locale
        // values make the check true and are cleared.
        if (cleengData.getAsString(UserKey.Cleeng.CURRENCY.string) != userInfo?.currency || cleengData.getAsString(
                        UserKey.Cleeng.LOCALE.string
                ) != userInfo?.locale
        ) {
            cleengData[UserKey.Cleeng.CURRENCY.string] = userInfo?.currency
            cleengData[UserKey.Cleeng.LOCALE.string] = userInfo?.locale
            updateMap[UserKey.Cleeng.getUpdateKey(UserKey.Cleeng.CURRENCY.string)] =
                userInfo?.currency
            updateMap[UserKey.Cleeng.getUpdateKey(UserKey.Cleeng.LOCALE.string)] = userInfo?.locale
            UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = cleengData
            CoreModule.mainStore.dispatchMainThread(
                    UpdateFirestoreUserDataWithFieldPaths(updateMap)
            )
        }
    }

    /**
     * Writes the same tag list into both the provider map and the app map, and persists both field
     * paths in one update.
     */
    fun updateAccessTags(tags: List<String>) {
        Handler(Looper.getMainLooper())

        val userData = UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)

        // List equality compares contents in order, so the same tags in another order still cause
        // a write; an equal list returns early with nothing dispatched.
        if (userData.getAsList<String>(UserKey.Shared.ACCESS_TAGS.string) == tags)
            return

        val updateMap = mutableMapOf<String, Any?>()
        userData[UserKey.Shared.ACCESS_TAGS.string] = tags
        updateMap[UserKey.Cleeng.getUpdateKey(UserKey.Shared.ACCESS_TAGS.string)] = tags
        val appData =
            UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)
        appData[UserKey.Shared.ACCESS_TAGS.string] = tags
        updateMap[UserKey.App.getUpdateKey(UserKey.Shared.ACCESS_TAGS.string)] = tags
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = userData
        UserProvider.firebaseUserData[UserKey.Base.APP.string] = appData
        // No UserPropertiesUpdated is sent, since user properties are not changed here.
        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
    }
}
