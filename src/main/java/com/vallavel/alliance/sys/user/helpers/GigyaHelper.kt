/*
 * Records a Gigya sign-in, sign-out or profile refresh in the user stores held by UserProvider,
 * and mirrors the change to the remote user document. Each method edits the Gigya sub-map of
 * firebaseUserData and localUserData and collects the same changes as key/value pairs in
 * fieldPaths. It then persists with UserProvider.save() and dispatches Redux actions on the main
 * store. Whether Gigya is the app's configured auth provider decides if the shared user-properties
 * identity fields and the overall logged-in state are touched too.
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

object GigyaHelper {

    /**
     * Compared with the configured authProvider, merged into or removed from the LOGGED_INTO
     * value, and used as the provider name in login actions.
     */
    private const val LOGIN_STRING =  "gigya"
    /**
     * Key of the nested Gigya map inside both user data stores; logout also uses it as the single
     * field path that clears the whole map.
     */
    private val INTERNAL_MAP_KEY =  UserKey.Base.GIGYA.string


    /**
     * Stores the profile and marks Gigya as logged in. Only when Gigya is the configured provider
     * does it also mark the whole user as logged in; otherwise it emits just the analytics login
     * action. All parameters are non-null and are written as given, with no comparison against
     * stored values.
     */
    fun loginWithGigya(
        uid: String,
        firstName: String,
        lastName: String,
        email: String,
        hashedEmail: String,
        favoriteTeam: String,
        trialStatuses: String,
        authStatuses: String
    ) {
        val handler = Handler(Looper.getMainLooper())

        // True only on exact, case-sensitive equality with "gigya"; it gates the identity fields
        // and decides which login action is dispatched.
        val authTeam = CoreModule.env.appParameters.authProvider == LOGIN_STRING

        // Identifiers and statuses go into this remote-synced map, while names and email go only
        // into the local map, so those personal details are never put in fieldPaths.
        val firebaseMap = UserProvider.firebaseUserData.getAsMutableMap(
            INTERNAL_MAP_KEY
        )
        val localMap = UserProvider.localUserData.getAsMutableMap(
            INTERNAL_MAP_KEY
        )
        // Collects every remote change; each entry mirrors a write to firebaseMap or
        // userProperties, so the remote update matches local state.
        val fieldPaths = mutableMapOf<String, Any?>()

        firebaseMap[UserKey.Shared.LOGGED_IN.string] = true

        // update gigya data
        firebaseMap[UserKey.Gigya.UID.string] = uid
        firebaseMap[UserKey.Gigya.AUTH_STATUS.string] = authStatuses
        firebaseMap[UserKey.Gigya.TRIAL_STATUS.string] = trialStatuses
        firebaseMap[UserKey.Gigya.HASHED_EMAIL.string] = hashedEmail
        firebaseMap[UserKey.Shared.FAVORITE_TEAM.string] = favoriteTeam

        // update fieldPaths FOR GIGYA DATA
        fieldPaths[UserKey.Gigya.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] = true
        // Keys come from UserKey.Gigya.getUpdateKey over the same field names used in firebaseMap,
        // which keeps the local and remote copies in step.
        fieldPaths[UserKey.Gigya.getUpdateKey(UserKey.Gigya.UID.string)] = uid
        fieldPaths[UserKey.Gigya.getUpdateKey(UserKey.Gigya.AUTH_STATUS.string)] = authStatuses
        fieldPaths[UserKey.Gigya.getUpdateKey(UserKey.Gigya.TRIAL_STATUS.string)] = trialStatuses
        fieldPaths[UserKey.Gigya.getUpdateKey(UserKey.Gigya.HASHED_EMAIL.string)] = hashedEmail
        fieldPaths[UserKey.Gigya.getUpdateKey(UserKey.Shared.FAVORITE_TEAM.string)] = favoriteTeam

        // update local data
        localMap[UserKey.Shared.FIRST_NAME.string] = firstName
        localMap[UserKey.Shared.LAST_NAME.string] = lastName
        localMap[UserKey.Shared.EMAIL.string] = email


        // update the userProperties
        val userProperties = UserProvider.firebaseUserData.getAsMutableMap(
            UserKey.Base.USER_PROPERTIES.string)

        // When Gigya is not the auth provider, USER_ID and LOGGED_IN are left unchanged for
        // whichever provider owns them.
        if (authTeam) {
            userProperties[UserKey.UserProperties.USER_ID.string] = uid
            userProperties[UserKey.UserProperties.LOGGED_IN.string] = true

            // Save Base Fields
            fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] = uid
            fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] = true
        }

        // Merges "gigya" into the stored LOGGED_INTO value; the result is written to both
        // userProperties and fieldPaths so the two agree.
        val updatedLoggedInto = UserPropertiesHelper.addLoggedInProviders(
            userProperties.getAsString(UserKey.UserProperties.LOGGED_INTO.string),
            LOGIN_STRING
        )

        // LEAGUE_ID is set to the Gigya uid whether or not authTeam holds, unlike USER_ID.
        userProperties[UserKey.UserProperties.LEAGUE_ID.string] = uid
        userProperties[UserKey.UserProperties.LOGGED_INTO.string] = updatedLoggedInto


        // Save Custom fields
        fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LEAGUE_ID.string)] = uid
        fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] = updatedLoggedInto


        // save to user data
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = firebaseMap
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProperties
        UserProvider.localUserData[INTERNAL_MAP_KEY] = localMap
        // Persists all three write-backs above in one call, before the remote update and the
        // actions are dispatched.
        UserProvider.save()

        // save data to db
        CoreModule.mainStore.dispatchMainThread(
            UpdateFirestoreUserDataWithFieldPaths(fieldPaths)
        )
        // Sends the full userProperties map, not only the fields changed here.
        CoreModule.mainStore.dispatchMainThread(
            UserPropertiesUpdated(userProperties))

        // Login Events
        if (authTeam) {
            // UserLoggedIn is dispatched before isLoggedIn becomes true.
            CoreModule.mainStore.dispatchMainThread(UserLoggedIn(LOGIN_STRING))
            UserProvider.isLoggedIn = true
        } else {
            CoreModule.mainStore.dispatchMainThread(
                UserLoggedInAnalyticsAction(LOGIN_STRING))
        }
    }

    /**
     * Drops the Gigya sub-maps from both stores and clears Gigya from LOGGED_INTO and LEAGUE_ID.
     * Only when Gigya is the auth provider does it also clear USER_ID, set LOGGED_IN to false and
     * dispatch UserLoggedOut; otherwise no logout action is sent.
     */
    fun logoutFromGigya() {
        val handler = Handler(Looper.getMainLooper())
        val authTeam = CoreModule.env.appParameters.authProvider == LOGIN_STRING
        val fieldPaths = mutableMapOf<String, Any?>()

        // strip gigya data
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = null
        UserProvider.localUserData[INTERNAL_MAP_KEY] = null
        UserProvider.save()

        // One null on the sub-map key asks the remote update to clear the whole Gigya map, rather
        // than clearing it field by field as login writes it.
        fieldPaths[INTERNAL_MAP_KEY] = null

        // update the userProperties
        val userProperties = UserProvider.firebaseUserData.getAsMutableMap(
            UserKey.Base.USER_PROPERTIES.string)

        // Mirrors the login branch: each value set there is nulled or set to false here under the
        // same key.
        if (authTeam) {
            userProperties[UserKey.UserProperties.USER_ID.string] = null
            userProperties[UserKey.UserProperties.LOGGED_IN.string] = false
            fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] = null
            fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] = false
        }

        val updatedLoggedInto = UserPropertiesHelper.removeLoggedInProviders(
            userProperties.getAsString(UserKey.UserProperties.LOGGED_INTO.string),
            LOGIN_STRING
        )

        userProperties[UserKey.UserProperties.LEAGUE_ID.string] = null
        userProperties[UserKey.UserProperties.LOGGED_INTO.string] = updatedLoggedInto
        fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LEAGUE_ID.string)] = null
        fieldPaths[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] = updatedLoggedInto

        // Puts the edited properties map back into firebaseUserData before it is dispatched.
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProperties

        // save data to db
        CoreModule.mainStore.dispatchMainThread(
            UpdateFirestoreUserDataWithFieldPaths(fieldPaths)
        )

        CoreModule.mainStore.dispatchMainThread(
            UserPropertiesUpdated(userProperties)
        )

        // log the logout stuff
        if (authTeam) {
            CoreModule.mainStore.dispatchMainThread(UserLoggedOut())
            UserProvider.isLoggedIn = false
        }

    }

    /**
     * Refreshes the stored Gigya profile without changing login state, LOGGED_INTO or the identity
     * fields, then pushes the favorite team through UserPropertiesHelper. Every field is rewritten
     * and sent even when unchanged.
     */
    fun updateGigyaUserInformation(
        uid: String,
        firstName: String,
        lastName: String,
        email: String,
        hashedEmail: String,
        favoriteTeam: String,
        trialStatuses: String,
        authStatuses: String
    ) {
        val handler = Handler(Looper.getMainLooper())
        val firebaseMap = UserProvider.firebaseUserData.getAsMutableMap(
            INTERNAL_MAP_KEY
        )
        val localMap = UserProvider.localUserData.getAsMutableMap(
            INTERNAL_MAP_KEY
        )
        // Unlike login, LOGGED_IN is never added here, so a refresh does not mark the user logged
        // in remotely.
        val fieldPaths = mutableMapOf<String, Any?>()

        // update firebase data
        firebaseMap[UserKey.Gigya.UID.string] = uid
        firebaseMap[UserKey.Gigya.AUTH_STATUS.string] = authStatuses
        firebaseMap[UserKey.Gigya.TRIAL_STATUS.string] = trialStatuses
        firebaseMap[UserKey.Gigya.HASHED_EMAIL.string] = hashedEmail
        firebaseMap[UserKey.Shared.FAVORITE_TEAM.string] = favoriteTeam

        // update fieldPaths FOR GIGYA DATA
        fieldPaths[UserKey.Gigya.getUpdateKey(UserKey.Gigya.UID.string)] = uid
        fieldPaths[UserKey.Gigya.getUpdateKey(UserKey.Gigya.AUTH_STATUS.string)] = authStatuses
        fieldPaths[UserKey.Gigya.getUpdateKey(UserKey.Gigya.TRIAL_STATUS.string)] = trialStatuses
        fieldPaths[UserKey.Gigya.getUpdateKey(UserKey.Gigya.HASHED_EMAIL.string)] = hashedEmail
        fieldPaths[UserKey.Gigya.getUpdateKey(UserKey.Shared.FAVORITE_TEAM.string)] = favoriteTeam

        // update local data
        localMap[UserKey.Shared.FIRST_NAME.string] = firstName
        localMap[UserKey.Shared.LAST_NAME.string] = lastName
        localMap[UserKey.Shared.EMAIL.string] = email

        // save to user data
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = firebaseMap
        UserProvider.localUserData[INTERNAL_MAP_KEY] = localMap
        UserProvider.save()

        // Send Data to DB
        CoreModule.mainStore.dispatchMainThread(
            UpdateFirestoreUserDataWithFieldPaths(fieldPaths)
        )

        // Update favorite team
        UserPropertiesHelper.updateFavoriteTeam(favoriteTeam)
    }
}
