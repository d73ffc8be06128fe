/*
 * Records Ticketmaster login, logout, token and profile changes in UserProvider's two in-memory
 * maps, and sends matching field-path updates to the store. Login and logout each build a
 * firestoreDataMap alongside the local edits, call UserProvider.save(), then dispatch
 * UpdateFirestoreUserDataWithFieldPaths, then UserPropertiesUpdated, then a login or logout
 * action. When the configured authProvider equals "ticketmaster", they also write the user id,
 * ticketing id and logged-in flag into user properties and the base TICKETING_ID, and change
 * UserProvider.isLoggedIn. Token changes reach Firestore only when the token differs, while name
 * and email changes stay local.
 */
package com.vallavel.alliance.sys.user.helpers

import android.os.Handler
import android.os.Looper

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedInAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserLoggedOut
import com.vallavel.alliance.sys.redux.actions.UserPropertiesUpdated
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey

import java.util.Date

import timber.log.Timber

object TicketmasterHelper {
    /**
     * Short provider tag that is added to or removed from the comma-separated LOGGED_INTO user
     * property.
     */
    private const val LOGIN_STRING = "tm"
    /**
     * Compared with the configured authProvider, and passed as the provider name to the login
     * actions.
     */
    private const val LOGIN_STRING_LONG = "ticketmaster"
    /**
     * Key of the Ticketmaster sub-map in both firebaseUserData and localUserData.
     */
    private val INTERNAL_MAP_KEY = UserKey.Base.TICKETMASTER.string

    fun loginWithTicketmaster(ticketingId: String?, firstName: String?, lastName: String?, email: String?, cameFrom: String? = null) {
        val mainThreadHandler = Handler(Looper.getMainLooper())

        val authProvider = CoreModule.env.appParameters.authProvider

        val userData = UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        // Name and email go only into localUserData, so they never appear in firestoreDataMap.
        val localUserData = UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)

        val userProperties = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)

        val firestoreDataMap = mutableMapOf<String, Any?>()

        val loggedIn = true

        userData[UserKey.Shared.LOGGED_IN.string] = loggedIn
        userData[UserKey.Ticketmaster.TICKETING_ID.string] = ticketingId

        // Each Firestore entry mirrors a local write, keyed by the field path that
        // UserKey.Ticketmaster.getUpdateKey builds.
        firestoreDataMap[UserKey.Ticketmaster.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] = loggedIn
        firestoreDataMap[UserKey.Ticketmaster.getUpdateKey(UserKey.Ticketmaster.TICKETING_ID.string)] = ticketingId

        localUserData[UserKey.Shared.FIRST_NAME.string] = firstName
        localUserData[UserKey.Shared.LAST_NAME.string] = lastName
        localUserData[UserKey.Shared.EMAIL.string] = email

        // Only when Ticketmaster is the app's auth provider does the ticketing id also become the
        // user id and the top-level TICKETING_ID, both locally and in Firestore.
        if (authProvider == LOGIN_STRING_LONG) {
            userProperties[UserKey.UserProperties.USER_ID.string] = ticketingId
            userProperties[UserKey.UserProperties.TICKETING_ID.string] = ticketingId
            userProperties[UserKey.UserProperties.LOGGED_IN.string] = loggedIn

            firestoreDataMap[UserKey.UserProperties.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] = loggedIn
            firestoreDataMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.TICKETING_ID.string)] = ticketingId
            firestoreDataMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] = ticketingId
            firestoreDataMap[UserKey.Base.TICKETING_ID.string] = ticketingId

            UserProvider.firebaseUserData[UserKey.Base.TICKETING_ID.string] = ticketingId
        }

        // A null LOGGED_INTO value is treated as an empty string before "tm" is added with
        // addToSetList, using a comma separator.
        val loggedInString = UserPropertiesHelper.addLoggedInProviders(
                userProperties.getAsString(UserKey.UserProperties.LOGGED_INTO.string),
                LOGIN_STRING)

        userProperties[UserKey.UserProperties.LOGGED_INTO.string] = loggedInString

        firestoreDataMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] = loggedInString

        // The maps are written back after all edits, so the stored maps hold the changes even if
        // getAsMutableMap returned a new map.
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = userData
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProperties

        UserProvider.localUserData[INTERNAL_MAP_KEY] = localUserData

        // Saves before any action is dispatched.
        UserProvider.save()

        CoreModule.mainStore.dispatchMainThread(
            UpdateFirestoreUserDataWithFieldPaths(firestoreDataMap)
        )

        // Sent in both branches because LOGGED_INTO changes whatever the auth provider is.
        CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userProperties))

        //If ticketmaster is the auth provider, dispatch UserLoggedIn; otherwise only the analytics action
        if (authProvider == LOGIN_STRING_LONG) {
            CoreModule.mainStore.dispatchMainThread(
                UserLoggedIn(LOGIN_STRING_LONG, cameFrom)
            )
            // Only this branch touches UserProvider.isLoggedIn, so a secondary Ticketmaster login
            // leaves the app's login state as it was.
            UserProvider.isLoggedIn = true
        } else {
            CoreModule.mainStore.dispatchMainThread(
                UserLoggedInAnalyticsAction(LOGIN_STRING_LONG, cameFrom)
            )
        }
    }

    fun logoutFromTicketmaster() {
        val mainThreadHandler = Handler(Looper.getMainLooper())

        val authProvider = CoreModule.env.appParameters.authProvider

        val userProperties = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)

        val firestoreDataMap = mutableMapOf<String, Any?>()

        // Logout nulls the whole Ticketmaster key in Firestore. Login, by contrast, writes
        // individual field paths.
        firestoreDataMap[INTERNAL_MAP_KEY] = null

        // Both in-memory copies drop the sub-map, which removes the token, the ticketing id and
        // the locally kept name and email.
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = null
        UserProvider.localUserData[INTERNAL_MAP_KEY] = null

        // save runs before userProperties and the base TICKETING_ID are changed below, so those
        // edits are not part of this save.
        UserProvider.save()

        val loggedIn = false

        if (authProvider == LOGIN_STRING_LONG) {
            userProperties[UserKey.UserProperties.USER_ID.string] = null
            userProperties[UserKey.UserProperties.LOGGED_IN.string] = loggedIn
            userProperties[UserKey.UserProperties.TICKETING_ID.string] = null

            firestoreDataMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] = null
            firestoreDataMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.TICKETING_ID.string)] = null
            firestoreDataMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] = loggedIn
            firestoreDataMap[UserKey.Base.TICKETING_ID.string] = null

            UserProvider.firebaseUserData[UserKey.Base.TICKETING_ID.string] = null
        }

        // removeLoggedInProviders returns "" when removeFromSetList yields null, so LOGGED_INTO is
        // never set to null here.
        val loggedInString = UserPropertiesHelper.removeLoggedInProviders(
            userProperties.getAsString(UserKey.UserProperties.LOGGED_INTO.string),
            LOGIN_STRING
        )

        userProperties[UserKey.UserProperties.LOGGED_INTO.string] = loggedInString

        firestoreDataMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] = loggedInString

        // Written back in both branches because LOGGED_INTO is always edited.
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProperties

        CoreModule.mainStore.dispatchMainThread(
            UpdateFirestoreUserDataWithFieldPaths(firestoreDataMap)
        )

        CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userProperties))

        //If ticketmaster is the auth provider, dispatch UserLoggedOut
        if (authProvider == LOGIN_STRING_LONG) {
            CoreModule.mainStore.dispatchMainThread(
                UserLoggedOut()
            )
            // Cleared only when Ticketmaster is the auth provider, which matches where login sets
            // it.
            UserProvider.isLoggedIn = false
        }
    }

    /**
     * Compares the new token with the stored one using getAsString. On a change, it stores the
     * token and the current time locally and dispatches both as field paths. When the token is
     * unchanged, nothing is written or dispatched.
     */
    fun updateTicketmasterToken(token: String?) {
        Timber.i("updateTicketmasterToken")
        val mainThreadHandler = Handler(Looper.getMainLooper())

        val userData = UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val firestoreDataMap = mutableMapOf<String, Any?>()

        // The time is captured before the comparison, so TOKEN_TIME records when this call ran.
        val tokenTime = Date()

        val tokenFromStore = userData.getAsString(UserKey.Shared.TOKEN.string)

        if (token != tokenFromStore) {
            userData[UserKey.Shared.TOKEN.string] = token
            userData[UserKey.Shared.TOKEN_TIME.string] = tokenTime

            firestoreDataMap[UserKey.Ticketmaster.getUpdateKey(UserKey.Shared.TOKEN.string)] = token
            firestoreDataMap[UserKey.Ticketmaster.getUpdateKey(UserKey.Shared.TOKEN_TIME.string)] = tokenTime

            UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = userData

            CoreModule.mainStore.dispatchMainThread(
                UpdateFirestoreUserDataWithFieldPaths(firestoreDataMap)
            )
        }
    }

    /**
     * Changes only the local copy and saves it. Nothing is sent to Firestore and no action is
     * dispatched.
     */
    fun updateTicketmasterUserInformation(firstName: String?, lastName: String?, email: String?) {
        val localUserData = UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)

        localUserData[UserKey.Shared.FIRST_NAME.string] = firstName
        localUserData[UserKey.Shared.LAST_NAME.string] = lastName
        localUserData[UserKey.Shared.EMAIL.string] = email

        UserProvider.localUserData[INTERNAL_MAP_KEY] = localUserData

        UserProvider.save()
    }
}
