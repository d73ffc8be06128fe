/*
 * Models the app user and keeps it in the private "alliance_user" SharedPreferences file. load
 * reads the login flag, model version, device id and the serialized provider and local maps
 * (decoded through UserHelper) into a new User, and save writes those same five fields back in one
 * edit. firebaseUserData is neither loaded nor saved; it only feeds accessTags. The derived
 * properties read global providers on every access, except releaseId, which is cached per
 * instance.
 */
package com.vallavel.alliance.sys.user

import android.content.Context
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.getAsList
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.extensions.serializeToStringMap
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.sys.user.helpers.UserHelper
import com.vallavel.alliance.sys.user.models.ProviderData
import com.vallavel.alliance.sys.util.GeneralUtils

/**
 * As a data class, equals, hashCode and copy cover only the six constructor properties, not the
 * derived values declared in the body.
 */
data class User(
    var deviceId: String? = null,
    var isLoggedIn: Boolean = false,
    var userModelVersion: Int = 0,
    var userData: Map<String, ProviderData> = mutableMapOf(),
    var localUserData: MutableMap<String, Any?> = mutableMapOf(),
    var firebaseUserData: MutableMap<String, Any?> = mutableMapOf()
) {

    /**
     * Key names in camelCase; several have snake_case counterparts in UserParams.
     */
    object UserData {
        const val SUBSCRIBER_ID = "subscriberId"
        const val TICKETING_ID = "ticketingId"
        const val EMAIL = "email"
        const val FIRST_NAME = "firstName"
        const val LAST_NAME = "lastName"
        const val CLEENG_TOKEN = "allianceCleengToken"
        const val USER_TOKEN = "userToken"
        const val SUBSCRIBER_PLANCODES = "subscriberPlanCodes"
    }

    /**
     * Of these, load and save use only IS_LOGGED_IN, PROVIDER_DATA, LOCAL_DATA, USER_MODEL_VERSION
     * and DEVICE_ID as preference keys.
     */
    object UserParams {
        const val USER_ID = "user_id"
        const val INSTALLATION_ID = "installation_id"
        const val DEVICE_ID = "device_id"
        const val IS_LOGGED_IN = "is_logged_in"
        const val EMAIL = "email"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val ANALYTICS_ID = "analytics_id"
        const val CLEENG_TOKEN = "alliance_cleeng_token"

        const val SUBSCRIBER_ID = "subscriber_id"
        const val TICKETING_ID = "ticketing_id"
        const val USER_MODEL_VERSION = "user_model_version"
        const val LOCAL_DATA = "local_data"
        const val PROVIDER_DATA = "provider_data"

        const val SUBSCRIBER_PLAN_CODES = "subscriber_plan_codes"

        /**
         * Unlike its neighbours this value is camelCase; the accessTags getter uses
         * UserKey.Shared.ACCESS_TAGS, not this constant.
         */
        const val ACCESS_TAGS = "accessTags"
    }

    /**
     * Aliases for User Data
     */
    val accessTags: List<String>
        get() = firebaseUserData.getAsMap(UserKey.Base.APP.string).getAsList(UserKey.Shared.ACCESS_TAGS.string)

    /**
     * Alliance Data
     * These are derived from the Alliance core data sources
     */
    val lastUpdatedAt: String get() = DataProvider.persistedLastUpdatedEpoch.toString()
    /**
     * Resolved once on first access and then cached for this instance, while the getters around it
     * are re-evaluated on every read.
     */
    val releaseId: String by lazy { ResourceProvider.getStringNotNull("ALLIANCE_RELEASE_ID") }
    val language: String get() = LanguageProvider.getCurrentLanguage()
    val privacyString: String get() = AlliancePrivacyUtil.getPrivacyString()

    companion object {
        // Lets Java callers write User.load(context) without going through Companion.
        @JvmStatic
        fun load(context: Context): User {
            // The file name and mode must match those in save, or saved values would not be found
            // here.
            val sharedPreferences = context.getSharedPreferences(
                "alliance_user", Context.MODE_PRIVATE
            )

            with(sharedPreferences) {
                // Falls back to false when nothing has been saved yet.
                val isLoggedIn = getBoolean(
                    UserParams.IS_LOGGED_IN,
                    false
                )
                val providerData = UserHelper.deserializeProviderDataFromString(
                    getString(
                        UserParams.PROVIDER_DATA,
                        null
                    )
                )
                val localData = UserHelper.deserializeFromString(
                    getString(UserParams.LOCAL_DATA, null)
                )
                // Falls back to 0, the same as the constructor default.
                val userModelVersion = getInt(
                    UserParams.USER_MODEL_VERSION,
                    0
                )
                // The stored device id wins; a fresh GeneralUtils.getDeviceUUID() is used only when
                // none has been saved yet, so save() must persist it to keep the id stable across
                // launches.
                val deviceId = getString(
                    UserParams.DEVICE_ID,
                    GeneralUtils.getDeviceUUID()
                )

                // firebaseUserData is left at its empty default, so a loaded User has no access
                // tags until it is filled elsewhere.
                return User(
                    deviceId, isLoggedIn = isLoggedIn,
                    userModelVersion = userModelVersion,
                    userData = providerData, localUserData = localData
                )
            }
        }

        // context defaults to CoreModule.appContext, so unlike load the caller may omit it.
        @JvmStatic
        fun save(user: User, context: Context = CoreModule.appContext) {
            val sharedPreferences = context.getSharedPreferences(
                "alliance_user", Context.MODE_PRIVATE
            )

            // All five fields go through one editor, so apply() commits them together in memory at
            // once and writes them to disk in the background; a later load in the same process
            // sees the new values.
            sharedPreferences.edit()
                .putString(
                    UserParams.DEVICE_ID,
                    user.deviceId
                )
                .putBoolean(
                    UserParams.IS_LOGGED_IN,
                    user.isLoggedIn
                )
                .putString(
                    UserParams.LOCAL_DATA,
                    user.localUserData.serializeToStringMap()
                )
                .putInt(
                    UserParams.USER_MODEL_VERSION,
                    user.userModelVersion
                )
                .putString(
                    UserParams.PROVIDER_DATA,
                    UserHelper.serializeToString(user.userData)
                )
                .apply()
        }
    }

}
