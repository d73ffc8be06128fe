/*
 * Converts provider data and generic user data between JSON strings and maps with Gson, and
 * upgrades the stored user record to user model version 3. The version check compares
 * UserProvider.user.userModelVersion with the target and picks one of three private migrations,
 * and only when the target is 3. Each migration reads the state that version kept:
 * SharedPreferences for V0, per-provider data in UserProvider for V1, and UserProvider ids for V2.
 * It builds a map of Firestore field-path updates, sets the version to 3, calls
 * UserProvider.save(), and then dispatches UpdateFirestoreUserDataWithFieldPaths to
 * CoreModule.mainStore on the main thread. The V1 path also rewrites the nested firebase and local
 * user data maps held by UserProvider.
 */
package com.vallavel.alliance.sys.user.helpers

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.getAsMutableList
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.sys.user.models.ProviderData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.util.Date

/**
 * Holds no state of its own; each serialization call builds its own Gson instance, and the
 * migrations work only through UserProvider and CoreModule.
 */
object UserHelper {
    /**
     * Gson writes the map as a JSON object whose keys are the map keys and whose values are the
     * serialized ProviderData objects, which is the shape deserializeProviderDataFromString parses
     * back.
     */
    fun serializeToString(map: Map<String, ProviderData>): String {
        val gson = Gson()
        return gson.toJson(map)
    }

    /**
     * A null input and any exception thrown while parsing both give an empty mutable map, so
     * callers cannot tell missing data from unreadable data.
     */
    fun deserializeProviderDataFromString(dataString: String?): Map<String, ProviderData> {
        return dataString?.let {
            try {
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the generic type arguments at runtime, so
                // Gson builds ProviderData values instead of its default nested maps.
                val type = object : TypeToken<Map<String, ProviderData>>() {}.type
                gson.fromJson<Map<String, ProviderData>>(dataString, type)
            } catch (err: Exception) {
                mutableMapOf<String, ProviderData>()
            }
        } ?: mutableMapOf<String, ProviderData>()
    }

    /**
     * Works like the provider variant but targets Map<String, Any?>, so values follow Gson's
     * default mapping: JSON objects become nested maps and JSON numbers become Double, so {"a":1}
     * gives "a" to 1.0.
     */
    fun deserializeFromString(dataString: String?): MutableMap<String, Any?> {
        return dataString?.let {
            try {
                val gson = Gson()
                val type = object : TypeToken<Map<String, Any?>>() {}.type
                // Gson builds a mutable LinkedTreeMap for a Map type, which is why the result can
                // be read as a MutableMap.
                gson.fromJson<MutableMap<String, Any?>>(dataString, type)
            } catch (err: Exception) {
                mutableMapOf()
            }
        } ?: mutableMapOf()
    }

    // Migrates the stored user to the current user model version when it is older
    fun migrateUserToNewUserModelVersion(currentVersion: Int) {
        // Both versions are logged before the branch is chosen, so the log shows why no migration
        // ran.
        Timber.v("UserMigration - Checking if user needs update with versions: ${UserProvider.user.userModelVersion} $currentVersion")
        // A stored version equal to or higher than the target is left as is. Nothing is saved or
        // dispatched.
        if (UserProvider.user.userModelVersion >= currentVersion) {
            Timber.v("UserMigration - User is up to date and migrated!")
        } else if (UserProvider.user.userModelVersion == 0 && currentVersion == 3) {
            migrateUserFromV0ToV3()
        } else if (UserProvider.user.userModelVersion == 1 && currentVersion == 3) {
            migrateUserFromV1ToV3()
        } else if (UserProvider.user.userModelVersion == 2 && currentVersion == 3) {
            migrateUserFromV2ToV3()
        } else {
            // No state is changed here, so the version stays old and the same check runs again on
            // the next call.
            Timber.v("Unknown user data version codes")
        }
    }

    /**
     * V0 kept the user only in SharedPreferences. This path copies those values into Firestore
     * field-path updates and a new local user data map.
     */
    private fun migrateUserFromV0ToV3() {
        Timber.v("Running User Migration from V0 to V3")
        val cx = CoreModule.appContext
        val mainHandler = Handler(Looper.getMainLooper())
        val sharedPreferences =
            cx.getSharedPreferences("alliance_user", Context.MODE_PRIVATE)
        // Keys from getUpdateKey are field paths inside a group such as Cleeng or UserProperties,
        // while Base keys are written as top-level fields.
        val firestoreUpdatePayload = mutableMapOf<String, Any?>()
        val localUserData = mutableMapOf<String, Any?>()
        // The stored token decides whether anything is copied. Without it, the payload and local
        // data stay empty, but the version is still set to 3 below.
        val cleengToken = sharedPreferences.getString("alliance_cleeng_token", null)
        if (cleengToken != null) {
            val subscriberPlanCodes = sharedPreferences.getString("subscriber_plan_codes", null)
            // Stored lists are comma-separated strings. For example, "gold,silver" becomes
            // ["gold","silver"], and a missing value becomes an empty list.
            val subscriberCodes = subscriberPlanCodes?.split(",") ?: mutableListOf()
            val accessTags = sharedPreferences.getString("accessTags", null)
            val accessTagsList = accessTags?.split(",") ?: mutableListOf()
            val subscriberId = sharedPreferences.getString("subscriber_id", null)

            firestoreUpdatePayload[UserKey.Cleeng.getUpdateKey(UserKey.Cleeng.TOKEN.string)] =
                cleengToken
            // The token time is the moment of migration, because V0 stored no time for the token.
            firestoreUpdatePayload[UserKey.Cleeng.getUpdateKey(UserKey.Shared.TOKEN_TIME.string)] =
                Date()
            firestoreUpdatePayload[UserKey.Cleeng.getUpdateKey(UserKey.UserProperties.SUBSCRIBER_CODES.string)] =
                subscriberCodes
            firestoreUpdatePayload[UserKey.Cleeng.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] = true
            firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBER_CODES.string)] =
                subscriberCodes
            firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBER_ID.string)] =
                subscriberId
            // Subscribed is derived from the plan codes. With codes ["gold"] it is true, and with
            // no stored codes it is false.
            firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBED.string)] =
                subscriberCodes.isNotEmpty()
            firestoreUpdatePayload[UserKey.Cleeng.getUpdateKey(UserKey.Cleeng.SUBSCRIBER_ID.string)] =
                subscriberId
            firestoreUpdatePayload[UserKey.Cleeng.getUpdateKey(UserKey.Shared.ACCESS_TAGS.string)] =
                subscriberCodes
            firestoreUpdatePayload[UserKey.App.getUpdateKey(UserKey.Shared.ACCESS_TAGS.string)] =
                accessTagsList

            // The user-properties logged-in flag is set only when cleeng is the configured auth
            // provider; the cleeng group's own flag is set in every case.
            if (CoreModule.env.appParameters.authProvider == "cleeng") {
                firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] =
                    true
            }

            // Base Set
            firestoreUpdatePayload[UserKey.Base.SUBSCRIBER_ID.string] = subscriberId

            // Names and email go at the top level of the local data under shared keys, not under a
            // provider sub-map as the V1 path does.
            localUserData[UserKey.Shared.FIRST_NAME.string] =
                sharedPreferences.getString("first_name", null)
            localUserData[UserKey.Shared.LAST_NAME.string] =
                sharedPreferences.getString("last_name", null)
            localUserData[UserKey.Shared.EMAIL.string] = sharedPreferences.getString("email", null)
        }

        // The version is saved before the Firestore update is dispatched, so this branch is not
        // run again on a later launch. localUserData is replaced entirely, and is set to an empty
        // map when no token was stored.
        UserProvider.user.userModelVersion = 3
        UserProvider.localUserData = localUserData
        UserProvider.save()
        // The update is dispatched only when a token was found, because an empty payload would
        // have nothing to write.
        if (firestoreUpdatePayload.isNotEmpty()) {
            val updatePayloadAction = UpdateFirestoreUserDataWithFieldPaths(firestoreUpdatePayload)
            CoreModule.mainStore.dispatchMainThread(updatePayloadAction)
        }
    }

    /**
     * V1 kept per-provider data objects in UserProvider. For cleeng, ticketmaster, seatgeek and
     * axs, this path writes the values to three places: field-path updates, the nested firebase
     * user data maps, and the nested local user data maps.
     */
    private fun migrateUserFromV1ToV3() {
        Timber.v("Running User Migration from V1 to V3")
        val cx = CoreModule.appContext
        val mainHandler = Handler(Looper.getMainLooper())
        val authProvider = CoreModule.env.appParameters.authProvider
        // One timestamp is shared by every provider's token time in both the payload and the
        // nested maps.
        val timeStamp = Date()

        // step 1 grab everything from preferences
        val sharedPreferences =
            cx.getSharedPreferences("alliance_user", Context.MODE_PRIVATE)
        // grab user object
        val firestoreUpdatePayload = mutableMapOf<String, Any?>()
        // Collects the tags of logged-in providers through addLoggedInProviders in the order
        // cleeng, tm, sg, axs. It stays null when no provider is logged in.
        var loggedInTo: String? = null
        // Both maps are changed below and assigned back to UserProvider before save, so the
        // changes are persisted only by the save near the end.
        val firestoreUserData = UserProvider.firebaseUserData
        val localUserData = UserProvider.localUserData

        // Cleeng is handled only when it is the configured auth provider. The ticketing providers
        // below are handled for any auth provider, with extra user-properties fields when they
        // match it.
        if (authProvider == "cleeng") {
            val accessTags = sharedPreferences.getString("accessTags", null)
            val accessTagsList = accessTags?.split(",") ?: mutableListOf()
            val cleengProviderData = UserProvider.getProviderDataForKey("cleeng")
            if (cleengProviderData != null) {
                // Unlike the ticketing providers, cleeng fields are written even when it is logged
                // out, with the logged-in flags set to false. loggedInTo gets the "cleeng" tag
                // only when it is logged in.
                loggedInTo = if (cleengProviderData.isLoggedIn) {
                    UserPropertiesHelper.addLoggedInProviders(loggedInTo, "cleeng")
                } else null
                firestoreUpdatePayload[UserKey.Cleeng.getUpdateKey(UserKey.Cleeng.TOKEN.string)] =
                    cleengProviderData.data.getAsString("allianceCleengToken")
                firestoreUpdatePayload[UserKey.Cleeng.getUpdateKey(UserKey.Shared.TOKEN_TIME.string)] =
                    timeStamp
                firestoreUpdatePayload[UserKey.Cleeng.getUpdateKey(UserKey.Cleeng.SUBSCRIBER_ID.string)] =
                    cleengProviderData.data.getAsString("subscriberId")
                firestoreUpdatePayload[UserKey.Cleeng.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] =
                    cleengProviderData.isLoggedIn
                firestoreUpdatePayload[UserKey.Cleeng.getUpdateKey(UserKey.Shared.ACCESS_TAGS.string)] =
                    accessTagsList
                firestoreUpdatePayload[UserKey.App.getUpdateKey(UserKey.Shared.ACCESS_TAGS.string)] =
                    accessTagsList
                firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBER_ID.string)] =
                    cleengProviderData.data.getAsString("subscriberId")
                firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] =
                    cleengProviderData.isLoggedIn
                firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBER_CODES.string)] =
                    cleengProviderData.data.getAsMutableList<String>("subscriberPlanCodes")
                firestoreUpdatePayload[UserKey.Base.SUBSCRIBER_ID.string] =
                    cleengProviderData.data.getAsString("subscriberId")
                // apply returns its receiver, so the map that getAsMutableMap gives is filled and
                // then stored back under the cleeng key. This keeps the write in place whether or
                // not that map was already attached.
                firestoreUserData[UserKey.Base.CLEENG.string] =
                    firestoreUserData.getAsMutableMap(UserKey.Base.CLEENG.string).apply {
                        put(
                            UserKey.Cleeng.SUBSCRIBER_ID.string,
                            cleengProviderData.data.getAsString("subscriberId")
                        )
                        put(
                            UserKey.Shared.ACCESS_TAGS.string,
                            accessTagsList
                        )
                        put(
                            UserKey.Cleeng.TOKEN.string,
                            cleengProviderData.data.getAsString("allianceCleengToken")
                        )
                        put(
                            UserKey.Shared.TOKEN_TIME.string,
                            timeStamp
                        )
                    }
                firestoreUserData[UserKey.Base.USER_PROPERTIES.string] =
                    firestoreUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string).apply {
                        put(
                            UserKey.UserProperties.SUBSCRIBER_ID.string,
                            cleengProviderData.data.getAsString("subscriberId")
                        )
                        put(
                            UserKey.UserProperties.LOGGED_IN.string,
                            cleengProviderData.isLoggedIn
                        )
                        put(
                            UserKey.UserProperties.SUBSCRIBER_CODES.string,
                            cleengProviderData.data.getAsMutableList<String>("subscriberPlanCodes")
                        )
                    }
                firestoreUserData[UserKey.Base.APP.string] =
                    firestoreUserData.getAsMutableMap(UserKey.Base.APP.string).apply {
                        put(
                            UserKey.Shared.ACCESS_TAGS.string,
                            accessTagsList
                        )
                    }
                // Profile fields are kept only locally, under the provider key, and are not part
                // of the Firestore payload.
                localUserData[UserKey.Base.CLEENG.string] =
                    localUserData.getAsMutableMap(UserKey.Base.CLEENG.string).apply {
                        put(
                            UserKey.Shared.FIRST_NAME.string,
                            cleengProviderData.data.getAsString("firstName")
                        )
                        put(
                            UserKey.Shared.LAST_NAME.string,
                            cleengProviderData.data.getAsString("lastName")
                        )
                        put(
                            UserKey.Shared.EMAIL.string,
                            cleengProviderData.data.getAsString("email")
                        )
                    }

            } else {
                // manually marking logged in false
                firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] =
                    false
                // Setting the cleeng entry to null clears the provider's sub-map in the stored
                // firebase data, matching the logged-in false just queued for Firestore.
                firestoreUserData[UserKey.Base.CLEENG.string] = null
            }
        }

        // The provider is read under the key "ticketmaster" but recorded in loggedInTo as "tm".
        val tmProviderData = UserProvider.getProviderDataForKey("ticketmaster")
        if (tmProviderData != null) {
            // When the provider data exists but is logged out, nothing is written, and its
            // existing sub-maps are left untouched.
            if (tmProviderData.isLoggedIn) {
                val ticketingId = tmProviderData.data.getAsString("ticketingId")
                loggedInTo =
                    UserPropertiesHelper.addLoggedInProviders(loggedInTo, "tm")
                firestoreUpdatePayload[UserKey.Ticketmaster.getUpdateKey(UserKey.Shared.TOKEN_TIME.string)] =
                    timeStamp
                firestoreUpdatePayload[UserKey.Ticketmaster.getUpdateKey(UserKey.Shared.TOKEN.string)] =
                    tmProviderData.data.getAsString("userToken")
                firestoreUpdatePayload[UserKey.Ticketmaster.getUpdateKey(UserKey.Ticketmaster.TICKETING_ID.string)] =
                    ticketingId
                firestoreUpdatePayload[UserKey.Ticketmaster.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] =
                    tmProviderData.isLoggedIn
                // User-properties login state and the ticketing id are taken from this provider
                // only when it is the configured auth provider, so those fields follow the auth
                // provider rather than any logged-in provider.
                if (authProvider == "ticketmaster") {
                    firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] =
                        tmProviderData.isLoggedIn
                    firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.TICKETING_ID.string)] =
                        ticketingId
                    firestoreUpdatePayload[UserKey.Base.TICKETING_ID.string] = ticketingId
                }
                firestoreUserData[UserKey.Base.TICKETMASTER.string] =
                    firestoreUserData.getAsMutableMap(UserKey.Base.TICKETMASTER.string).apply {
                        put(
                            UserKey.Shared.TOKEN_TIME.string,
                            timeStamp
                        )
                        put(
                            UserKey.Shared.TOKEN.string,
                            tmProviderData.data.getAsString("userToken")
                        )
                        put(
                            UserKey.Shared.LOGGED_IN.string,
                            tmProviderData.isLoggedIn
                        )
                        put(
                            UserKey.Ticketmaster.TICKETING_ID.string,
                            ticketingId
                        )
                    }
                // When the auth provider differs, the apply block adds nothing, but the
                // user-properties map is still stored back under its key.
                firestoreUserData[UserKey.Base.USER_PROPERTIES.string] =
                    firestoreUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
                        .apply {
                            if (authProvider == "ticketmaster") {
                                put(
                                    UserKey.Shared.LOGGED_IN.string,
                                    tmProviderData.isLoggedIn
                                )
                                put(
                                    UserKey.UserProperties.TICKETING_ID.string,
                                    ticketingId
                                )
                            }
                        }
                localUserData[UserKey.Base.TICKETMASTER.string] =
                    localUserData.getAsMutableMap(UserKey.Base.TICKETMASTER.string).apply {
                        put(
                            UserKey.Shared.FIRST_NAME.string,
                            tmProviderData.data.getAsString("firstName")
                        )
                        put(
                            UserKey.Shared.LAST_NAME.string,
                            tmProviderData.data.getAsString("lastName")
                        )
                        put(
                            UserKey.Shared.EMAIL.string,
                            tmProviderData.data.getAsString("email")
                        )
                    }
                // The top-level ticketing id in the local firebase copy mirrors the Base
                // TICKETING_ID field queued in the payload above.
                if (authProvider == "ticketmaster") {
                    firestoreUserData[UserKey.Base.TICKETING_ID.string] = ticketingId
                }
            }
        } else {
            // A missing provider counts as logged out only when it is the auth provider. Otherwise
            // its data is left alone.
            if (authProvider == "ticketmaster") {
                // manually marking logged in false
                firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] =
                    false
                firestoreUserData[UserKey.Base.TICKETMASTER.string] = null
            }
        }

        // Follows the ticketmaster pattern, except that the ticketing id is stored under CRM_ID in
        // the provider group.
        val sgProviderData = UserProvider.getProviderDataForKey("seatgeek")
        if (sgProviderData != null) {
            if (sgProviderData.isLoggedIn) {
                val ticketingId = sgProviderData.data.getAsString("ticketingId")
                loggedInTo =
                    UserPropertiesHelper.addLoggedInProviders(loggedInTo, "sg")
                firestoreUpdatePayload[UserKey.SeatGeek.getUpdateKey(UserKey.Shared.TOKEN_TIME.string)] =
                    timeStamp
                firestoreUpdatePayload[UserKey.SeatGeek.getUpdateKey(UserKey.Shared.TOKEN.string)] =
                    sgProviderData.data.getAsString("userToken")
                firestoreUpdatePayload[UserKey.SeatGeek.getUpdateKey(UserKey.SeatGeek.CRM_ID.string)] =
                    ticketingId
                firestoreUpdatePayload[UserKey.SeatGeek.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] =
                    sgProviderData.isLoggedIn
                if (authProvider == "seatgeek") {
                    firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.TICKETING_ID.string)] =
                        ticketingId
                    // The literal true matches isLoggedIn here, because this code runs only inside
                    // the logged-in branch.
                    firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] =
                        true
                    firestoreUpdatePayload[UserKey.Base.TICKETING_ID.string] = ticketingId
                }
                firestoreUserData[UserKey.Base.SEATGEEK.string] =
                    firestoreUserData.getAsMutableMap(UserKey.Base.SEATGEEK.string).apply {
                        put(
                            UserKey.Shared.TOKEN_TIME.string,
                            timeStamp
                        )
                        put(
                            UserKey.Shared.TOKEN.string,
                            sgProviderData.data.getAsString("userToken")
                        )
                        put(
                            UserKey.Shared.LOGGED_IN.string,
                            sgProviderData.isLoggedIn
                        )
                        put(
                            UserKey.SeatGeek.CRM_ID.string,
                            ticketingId
                        )
                    }
                firestoreUserData[UserKey.Base.USER_PROPERTIES.string] =
                    firestoreUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
                        .apply {
                            if (authProvider == "seatgeek") {
                                put(
                                    UserKey.Shared.LOGGED_IN.string,
                                    sgProviderData.isLoggedIn
                                )
                                put(
                                    UserKey.UserProperties.TICKETING_ID.string,
                                    ticketingId
                                )
                            }
                        }
                localUserData[UserKey.Base.SEATGEEK.string] =
                    localUserData.getAsMutableMap(UserKey.Base.SEATGEEK.string).apply {
                        put(
                            UserKey.Shared.FIRST_NAME.string,
                            sgProviderData.data.getAsString("firstName")
                        )
                        put(
                            UserKey.Shared.LAST_NAME.string,
                            sgProviderData.data.getAsString("lastName")
                        )
                        put(
                            UserKey.Shared.EMAIL.string,
                            sgProviderData.data.getAsString("email")
                        )
                    }
                if (authProvider == "seatgeek") {
                    firestoreUserData[UserKey.Base.TICKETING_ID.string] = ticketingId
                }
            }
        } else {
            if (authProvider == "seatgeek") {
                // manually marking logged in false
                firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] =
                    false
                firestoreUserData[UserKey.Base.SEATGEEK.string] = null
            }
        }

        // Follows the same pattern, but only the id and login state are recorded: no token or
        // token time is read for this provider.
        val axsProviderData = UserProvider.getProviderDataForKey("axs")
        if (axsProviderData != null) {
            if (axsProviderData.isLoggedIn) {
                val axsId = axsProviderData.data.getAsString("ticketingId")
                loggedInTo =
                    UserPropertiesHelper.addLoggedInProviders(loggedInTo, "axs")
                firestoreUpdatePayload[UserKey.Axs.getUpdateKey(UserKey.Axs.ID.string)] =
                    axsId
                firestoreUpdatePayload[UserKey.Axs.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] =
                    axsProviderData.isLoggedIn
                if (authProvider == "axs") {
                    firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] =
                        axsProviderData.isLoggedIn
                    firestoreUpdatePayload[UserKey.Base.TICKETING_ID.string] = axsId
                    firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.TICKETING_ID.string)] =
                        axsId
                }
                firestoreUserData[UserKey.Base.AXS.string] =
                    firestoreUserData.getAsMutableMap(UserKey.Base.AXS.string).apply {
                        put(
                            UserKey.Shared.LOGGED_IN.string,
                            axsProviderData.isLoggedIn
                        )
                        put(
                            UserKey.Axs.ID.string,
                            axsId
                        )
                    }
                firestoreUserData[UserKey.Base.USER_PROPERTIES.string] =
                    firestoreUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
                        .apply {
                            if (authProvider == "axs") {
                                put(
                                    UserKey.Shared.LOGGED_IN.string,
                                    axsProviderData.isLoggedIn
                                )
                                put(
                                    UserKey.UserProperties.TICKETING_ID.string,
                                    axsId
                                )
                            }
                        }
                localUserData[UserKey.Base.AXS.string] =
                    localUserData.getAsMutableMap(UserKey.Base.AXS.string).apply {
                        put(
                            UserKey.Shared.FIRST_NAME.string,
                            axsProviderData.data.getAsString("firstName")
                        )
                        put(
                            UserKey.Shared.LAST_NAME.string,
                            axsProviderData.data.getAsString("lastName")
                        )
                        put(
                            UserKey.Shared.EMAIL.string,
                            axsProviderData.data.getAsString("email")
                        )
                    }
                if (authProvider == "axs") {
                    firestoreUserData[UserKey.Base.TICKETING_ID.string] = axsId
                }
            }
        } else {
            if (authProvider == "axs") {
                // manually marking logged in false
                firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] =
                    false
                firestoreUserData[UserKey.Base.AXS.string] = null
            }
        }

        // Written even when null, so the Firestore field is cleared when no provider is logged in.
        // For example, with ticketmaster and axs logged in, the value is
        // addLoggedInProviders(addLoggedInProviders(null, "tm"), "axs").
        firestoreUpdatePayload[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] =
            loggedInTo
        firestoreUserData[UserKey.Base.USER_PROPERTIES.string] =
            firestoreUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string).apply {
                put(
                    UserKey.UserProperties.LOGGED_INTO.string,
                    loggedInTo
                )
            }

        // The maps are assigned and the version is set before save, so a single save persists the
        // whole migration before Firestore is asked to change.
        UserProvider.localUserData = localUserData
        UserProvider.firebaseUserData = firestoreUserData
        UserProvider.user.userModelVersion = 3
        UserProvider.save()
        // Unlike V0, there is no emptiness check. The LOGGED_INTO entry set above means this
        // payload is never empty.
        val updatePayloadAction = UpdateFirestoreUserDataWithFieldPaths(firestoreUpdatePayload)
        CoreModule.mainStore.dispatchMainThread(updatePayloadAction)
    }

    /**
     * V2 already uses the provider-based structure, so this path only copies the ticketing and
     * subscriber ids to top-level Base fields.
     */
    private fun migrateUserFromV2ToV3() {
        Timber.v("Running User Migration from V2 to V3")
        val mainHandler = Handler(Looper.getMainLooper())
        val firestoreUpdatePayload = mutableMapOf<String, Any?>()

        // Whatever UserProvider returns is written, including null, which clears the field in
        // Firestore.
        firestoreUpdatePayload[UserKey.Base.TICKETING_ID.string] = UserProvider.ticketingId
        firestoreUpdatePayload[UserKey.Base.SUBSCRIBER_ID.string] = UserProvider.subscriberId

        UserProvider.user.userModelVersion = 3
        UserProvider.save()
        val updatePayloadAction = UpdateFirestoreUserDataWithFieldPaths(firestoreUpdatePayload)
        CoreModule.mainStore.dispatchMainThread(updatePayloadAction)
    }
}
