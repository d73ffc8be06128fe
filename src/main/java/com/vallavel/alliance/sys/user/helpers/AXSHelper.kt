/*
 * Records logging into and out of one provider, keyed "axs", in the user data held by
 * UserProvider. Each login or logout edits nested maps in firebaseUserData and localUserData,
 * saves, gathers the same changes as dotted field paths for a Firestore update, and dispatches
 * that update plus UserPropertiesUpdated through CoreModule.mainStore. When the configured auth
 * provider is "axs", the call also sets or clears the identity properties and the main logged-in
 * state; otherwise login only dispatches an analytics action. Names and email stay in local data
 * only.
 */
package com.vallavel.alliance.sys.user.helpers

import android.os.Handler
import android.os.Looper
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.getAsBoolean
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedInAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserLoggedOut
import com.vallavel.alliance.sys.redux.actions.UserPropertiesUpdated
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey

internal object AXSHelper {

    /**
     * Compared with the configured authProvider, merged into or removed from the logged_into
     * property, and passed to the login actions.
     */
    private const val LOGIN_STRING = "axs"
    /**
     * Resolves to "axs", the key of the nested map in both firebaseUserData and localUserData.
     */
    private val INTERNAL_MAP_KEY = UserKey.Base.AXS.string

    fun isUserLoggedIntoAXS(): Boolean {
        val axsMap = UserProvider.firebaseUserData.getAsMap(INTERNAL_MAP_KEY)
        // Reads logged_in from the nested axs map, passing false as the fallback for when it is
        // absent.
        return UserProvider.firebaseUserData.getAsMap(INTERNAL_MAP_KEY).getAsBoolean(
            UserKey.Shared.LOGGED_IN.string, false
        )
    }

    fun loginWithAXS(
        ticketingId: String,
        firstName: String,
        lastName: String,
        email: String
    ) {
        val handler = Handler(Looper.getMainLooper())

        //If the app uses axs as its authentication provider
        // then this login is also the app's main login
        val isAxs = CoreModule.env.appParameters.authProvider == LOGIN_STRING

        val axsMap = UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val localMap = UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val updateData = mutableMapOf<String, Any?>()

        // Each change is made twice: in the in-memory map and as a field path in updateData, e.g.
        // "axs.logged_in" = true, so local state and the remote update match.
        axsMap[UserKey.Shared.LOGGED_IN.string] = true
        axsMap[UserKey.Axs.ID.string] = ticketingId

        updateData[UserKey.Axs.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] = true
        updateData[UserKey.Axs.getUpdateKey(UserKey.Axs.ID.string)] = ticketingId

        // Names and email go only into local data and never into updateData, so they are not part
        // of the Firestore update.
        localMap[UserKey.Shared.FIRST_NAME.string] = firstName
        localMap[UserKey.Shared.LAST_NAME.string] = lastName
        localMap[UserKey.Shared.EMAIL.string] = email
        UserProvider.localUserData[INTERNAL_MAP_KEY] = localMap
        UserProvider.save()

        //User properties
        val userProps =
            UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
        // Only the main auth provider sets the identity: user_id and ticketing_id both become the
        // ticketing id, both under user_properties and as the top-level ticketing_id.
        if (isAxs) {
            userProps[UserKey.UserProperties.USER_ID.string] = ticketingId
            userProps[UserKey.UserProperties.TICKETING_ID.string] = ticketingId
            userProps[UserKey.UserProperties.LOGGED_IN.string] = true

            updateData[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] =
                ticketingId
            updateData[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.TICKETING_ID.string)] =
                ticketingId
            updateData[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] =
                true
            updateData[UserKey.Base.TICKETING_ID.string] = ticketingId
            UserProvider.firebaseUserData[UserKey.Base.TICKETING_ID.string] = ticketingId
        }

        // Combines the current logged_into value with "axs" via UserPropertiesHelper, then stores
        // the result both locally and as the "user_properties.logged_into" path.
        val loggedIntoString =
            UserPropertiesHelper.addLoggedInProviders(
                userProps.getAsString(UserKey.UserProperties.LOGGED_INTO.string),
                LOGIN_STRING
            )

        userProps[UserKey.UserProperties.LOGGED_INTO.string] = loggedIntoString
        updateData[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] =
            loggedIntoString

        // The edited maps are assigned back into firebaseUserData before any action is dispatched.
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = axsMap
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProps

        // Dispatch order is the field-path update, then the properties update, then the login
        // action.
        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateData))
        CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userProps))

        // A main-provider login marks the whole app as logged in, while a secondary login is only
        // reported for analytics.
        if (isAxs) {
            CoreModule.mainStore.dispatchMainThread(UserLoggedIn(LOGIN_STRING))
            UserProvider.isLoggedIn = true
        } else {
            CoreModule.mainStore.dispatchMainThread(UserLoggedInAnalyticsAction(LOGIN_STRING))
        }
    }

    fun logoutFromAXS() {
        val handler = Handler(Looper.getMainLooper())

        //If the app uses axs as its authentication provider
        // then this logout is also the app's main logout
        val isAxs = CoreModule.env.appParameters.authProvider == LOGIN_STRING

        val updateData = mutableMapOf<String, Any?>()

        // Logout drops the entire axs entry in both stores instead of clearing single fields.
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = null
        UserProvider.localUserData[INTERNAL_MAP_KEY] = null
        UserProvider.save()
        // A single null at the "axs" path stands for the whole nested map in the remote update.
        updateData[INTERNAL_MAP_KEY] = null

        //User properties
        val userProps =
            UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
        if (isAxs) {
            userProps[UserKey.UserProperties.USER_ID.string] = null
            // logged_in is set to false, not null, while the id fields are set to null.
            userProps[UserKey.UserProperties.LOGGED_IN.string] = false
            userProps[UserKey.UserProperties.TICKETING_ID.string] = null
            updateData[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] =
                null
            updateData[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.TICKETING_ID.string)] =
                null
            updateData[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] =
                false
            updateData[UserKey.Base.TICKETING_ID.string] = null
            UserProvider.firebaseUserData[UserKey.Base.TICKETING_ID.string] = null
        }

        val loggedIntoString =
            UserPropertiesHelper.removeLoggedInProviders(
                userProps.getAsString(UserKey.UserProperties.LOGGED_INTO.string),
                LOGIN_STRING
            )

        userProps[UserKey.UserProperties.LOGGED_INTO.string] = loggedIntoString
        updateData[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] =
            loggedIntoString

        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProps

        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateData))
        CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userProps))

        // Only a main-provider logout changes the app's logged-in state; a secondary logout
        // dispatches no login-related action.
        if (isAxs) {
            CoreModule.mainStore.dispatchMainThread(UserLoggedOut())
            UserProvider.isLoggedIn = false
        }
    }

    /**
     * Refreshes the locally stored name and email without touching firebaseUserData or dispatching
     * any action.
     */
    fun updateAXSUserInformation(
        firstName: String,
        lastName: String,
        email: String
    ) {
        // Updating only local data
        val localMap = UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)

        localMap[UserKey.Shared.FIRST_NAME.string] = firstName
        localMap[UserKey.Shared.LAST_NAME.string] = lastName
        localMap[UserKey.Shared.EMAIL.string] = email
        UserProvider.localUserData[INTERNAL_MAP_KEY] = localMap
        UserProvider.save()
    }

}
