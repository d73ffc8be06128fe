/*
 * Records a SeatGeek sign-in, sign-out or token and profile refresh in the UserProvider stores,
 * and mirrors the changes to the remote user document through Redux. Each writer edits the
 * SeatGeek sub-map of firebaseUserData and localUserData and gathers matching entries in
 * fieldPaths. It then saves and dispatches UpdateFirestoreUserDataWithFieldPaths along with any
 * further actions. When SeatGeek is the configured auth provider, login and logout also set or
 * clear the user-level identity and ticketing id. isUserLoggedIntoSeatGeek reads back the
 * LOGGED_IN flag that login sets inside the sub-map and logout removes along with it.
 */
package com.vallavel.alliance.sys.user.helpers

import android.os.Handler
import android.os.Looper

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.getAsBoolean
import com.vallavel.alliance.sys.extensions.getAsMap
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

object SeatGeekHelper {

    /**
     * Short name merged into or removed from the LOGGED_INTO value.
     */
    private const val LOGIN_STRING = "sg"
    /**
     * Long name compared with the configured authProvider and carried by the login actions. The
     * two names differ, so LOGGED_INTO and the auth check use separate strings.
     */
    private const val LOGIN_STRING_LONG = "seatgeek"
    /**
     * Key of the nested SeatGeek map in both stores, and the single field path cleared on logout.
     */
    private val INTERNAL_MAP_KEY = UserKey.Base.SEATGEEK.string

    fun isUserLoggedIntoSeatGeek(): Boolean {
        val firebaseMap = UserProvider.firebaseUserData.getAsMap(
            INTERNAL_MAP_KEY
        )
        // Passes false as the fallback, so a user with no stored flag reads as not logged in.
        return firebaseMap.getAsBoolean(UserKey.Shared.LOGGED_IN.string, false)
    }

    /**
     * Stores the CRM id and token with a login timestamp, keeps names and email locally, and adds
     * "sg" to LOGGED_INTO. cameFrom may be null and is only passed through to the login action.
     */
    fun loginWithSeatGeek(
        crmId: String,
        token: String,
        firstName: String,
        lastName: String,
        email: String,
        cameFrom: String? = null
    ) {
        val handler = Handler(Looper.getMainLooper())

        val authTeam = CoreModule.env.appParameters.authProvider == LOGIN_STRING_LONG

        val firebaseMap = UserProvider.firebaseUserData.getAsMutableMap(
            INTERNAL_MAP_KEY
        )
        val localMap = UserProvider.localUserData.getAsMutableMap(
            INTERNAL_MAP_KEY
        )
        val fieldPaths = mutableMapOf<String, Any?>()

        // One Date instance serves both the stored TOKEN_TIME and its field path, so the local and
        // remote copies hold the same instant.
        val loginTime = Date()

        firebaseMap[UserKey.Shared.LOGGED_IN.string] = true

        // update seatgeek data
        firebaseMap[UserKey.SeatGeek.CRM_ID.string] = crmId
        firebaseMap[UserKey.Shared.TOKEN.string] = token
        firebaseMap[UserKey.Shared.TOKEN_TIME.string] = loginTime

        // update fieldPaths for seatgeek data
        fieldPaths[UserKey.SeatGeek.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] = true
        fieldPaths[UserKey.SeatGeek.getUpdateKey(UserKey.SeatGeek.CRM_ID.string)] = crmId
        fieldPaths[UserKey.SeatGeek.getUpdateKey(UserKey.Shared.TOKEN.string)] = token
        fieldPaths[UserKey.SeatGeek.getUpdateKey(UserKey.Shared.TOKEN_TIME.string)] =
            loginTime

        // update local data
        localMap[UserKey.Shared.FIRST_NAME.string] = firstName
        localMap[UserKey.Shared.LAST_NAME.string] = lastName
        localMap[UserKey.Shared.EMAIL.string] = email


        // update the userProperties
        val userProperties = UserProvider.firebaseUserData.getAsMutableMap(
            UserKey.Base.USER_PROPERTIES.string
        )

        // Only when SeatGeek is the auth provider does the CRM id become USER_ID and TICKETING_ID,
        // both in userProperties and in the top-level TICKETING_ID.
        if (authTeam) {
            userProperties[UserKey.UserProperties.USER_ID.string] = crmId
            userProperties[UserKey.UserProperties.LOGGED_IN.string] = true
            userProperties[UserKey.UserProperties.TICKETING_ID.string] = crmId

            // Save Base Fields
            fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] =
                crmId
            fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] =
                true
            fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.TICKETING_ID.string)] =
                crmId
            fieldPaths[UserKey.Base.TICKETING_ID.string] = crmId
            // This top-level write goes straight into firebaseUserData, outside both the SeatGeek
            // sub-map and the userProperties map.
            UserProvider.firebaseUserData[UserKey.Base.TICKETING_ID.string] = crmId
        }

        // Merges the short name "sg" into LOGGED_INTO, not "seatgeek".
        val updatedLoggedInto = UserPropertiesHelper.addLoggedInProviders(
            userProperties.getAsString(
                UserKey.UserProperties.LOGGED_INTO.string
            ),
            LOGIN_STRING
        )

        userProperties[UserKey.UserProperties.LOGGED_INTO.string] = updatedLoggedInto

        // Save Custom fields
        fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] =
            updatedLoggedInto


        // save to user data
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = firebaseMap
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProperties
        UserProvider.localUserData[INTERNAL_MAP_KEY] = localMap
        // Saves after the sub-maps and properties are written back; the remote update and actions
        // follow.
        UserProvider.save()

        // save data to db
        CoreModule.mainStore.dispatchMainThread(
            UpdateFirestoreUserDataWithFieldPaths(fieldPaths)
        )

        CoreModule.mainStore.dispatchMainThread(
            UserPropertiesUpdated(userProperties)
        )

        // Login Events
        if (authTeam) {
            // Passes the long provider name and cameFrom to UserLoggedIn; in the other branch the
            // analytics-only action carries the same pair.
            CoreModule.mainStore.dispatchMainThread(UserLoggedIn(
                LOGIN_STRING_LONG, cameFrom))
            UserProvider.isLoggedIn = true
        } else {
            CoreModule.mainStore.dispatchMainThread(
                UserLoggedInAnalyticsAction(LOGIN_STRING_LONG, cameFrom)
            )
        }
    }

    /**
     * Drops the SeatGeek sub-maps and removes "sg" from LOGGED_INTO. Only when SeatGeek is the
     * auth provider does it also clear USER_ID and TICKETING_ID (in the properties and at top
     * level), set LOGGED_IN to false and dispatch UserLoggedOut.
     */
    fun logoutFromSeatGeek() {
        val handler = Handler(Looper.getMainLooper())
        val authTeam = CoreModule.env.appParameters.authProvider == LOGIN_STRING_LONG
        val fieldPaths = mutableMapOf<String, Any?>()

        // strip seatgeek data
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = null
        UserProvider.localUserData[INTERNAL_MAP_KEY] = null
        UserProvider.save()

        // One entry clears the whole remote SeatGeek map, including the LOGGED_IN flag that login
        // wrote into it.
        fieldPaths[INTERNAL_MAP_KEY] = null

        // update the userProperties
        val userProperties = UserProvider.firebaseUserData.getAsMutableMap(
            UserKey.Base.USER_PROPERTIES.string
        )

        // Each key set in the login branch is reset here under the same path.
        if (authTeam) {
            userProperties[UserKey.UserProperties.USER_ID.string] = null
            userProperties[UserKey.UserProperties.LOGGED_IN.string] = false
            userProperties[UserKey.UserProperties.TICKETING_ID.string] = null

            // Save Base Fields
            fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] =
                null
            fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.TICKETING_ID.string)] =
                null
            fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] =
                false
            fieldPaths[UserKey.Base.TICKETING_ID.string] = null
            UserProvider.firebaseUserData[UserKey.Base.TICKETING_ID.string] = null
        }

        val updatedLoggedInto = UserPropertiesHelper.removeLoggedInProviders(
            userProperties.getAsString(
                UserKey.UserProperties.LOGGED_INTO.string
            ),
            LOGIN_STRING
        )

        userProperties[UserKey.UserProperties.LOGGED_INTO.string] = updatedLoggedInto
        fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] =
            updatedLoggedInto

        // Puts the edited properties back into firebaseUserData before they are dispatched.
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProperties

        // send data to db
        CoreModule.mainStore.dispatchMainThread(
            UpdateFirestoreUserDataWithFieldPaths(fieldPaths)
        )

        CoreModule.mainStore.dispatchMainThread(
            UserPropertiesUpdated(userProperties)
        )

        if (authTeam) {
            CoreModule.mainStore.dispatchMainThread(UserLoggedOut())
            UserProvider.isLoggedIn = false
        }

    }

    /**
     * Rewrites the CRM id and token only when they differ from what is stored, and always rewrites
     * names and email locally. It never touches login state or user properties.
     */
    fun updateSeatGeekUserInformation(
        crmId: String?,
        token: String,
        firstName: String,
        lastName: String,
        email: String
    ) {
        val handler = Handler(Looper.getMainLooper())
        val localMap = UserProvider.localUserData.getAsMutableMap(
            INTERNAL_MAP_KEY
        )
        val firebaseMap = UserProvider.firebaseUserData.getAsMutableMap(
            INTERNAL_MAP_KEY
        )
        val fieldPaths = mutableMapOf<String, Any?>()
        // Records whether any remote field changed; the remote update is sent only when this is
        // true.
        var firebaseDataChanged = false

        // A null crmId leaves the stored id alone. Example: with "A" stored, a crmId of "A" is
        // skipped, while "B" is written, added to fieldPaths and flagged.
        if (crmId != null && crmId != firebaseMap.getAsString(UserKey.SeatGeek.CRM_ID.string)) {
            firebaseMap[UserKey.SeatGeek.CRM_ID.string] = crmId
            fieldPaths[UserKey.SeatGeek.getUpdateKey(UserKey.SeatGeek.CRM_ID.string)] = crmId
            firebaseDataChanged = true
        }

        // TOKEN_TIME is refreshed only along with a new token, so it records when the current
        // token was first stored.
        if (token != firebaseMap.getAsString(UserKey.Shared.TOKEN.string)) {
            val newTime = Date()
            firebaseMap[UserKey.Shared.TOKEN.string] = token
            firebaseMap[UserKey.Shared.TOKEN_TIME.string] = newTime

            fieldPaths[UserKey.SeatGeek.getUpdateKey(UserKey.Shared.TOKEN.string)] = token
            fieldPaths[UserKey.SeatGeek.getUpdateKey(UserKey.Shared.TOKEN_TIME.string)] =
                newTime
            firebaseDataChanged = true
        }

        // update local data
        localMap[UserKey.Shared.FIRST_NAME.string] = firstName
        localMap[UserKey.Shared.LAST_NAME.string] = lastName
        localMap[UserKey.Shared.EMAIL.string] = email

        // save to user data
        UserProvider.localUserData[INTERNAL_MAP_KEY] = localMap
        UserProvider.save()
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = firebaseMap

        // Example: an unchanged token and a null crmId leave fieldPaths empty, so no remote update
        // is dispatched, though names and email were still saved locally.
        if (firebaseDataChanged) {
            // Uses dispatch here, where the other methods in these helpers use dispatchMainThread.
            CoreModule.mainStore.dispatch(
                UpdateFirestoreUserDataWithFieldPaths(fieldPaths)
            )
        }
    }
}
