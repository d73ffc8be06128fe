/*
 * Builds one JSON record per log call and hands it to a Logz.io sender, which batches and ships
 * records over HTTPS. Call start() first: until it runs, logzioSender is null and log() does
 * nothing, not even building the record. Each record merges several sources in a fixed order:
 * build and device properties, caller extras, user properties, user identifiers, then the per-call
 * fields. Because a later value overwrites an earlier one under the same key, that order decides
 * which value wins.
 */
package com.vallavel.alliance.sys.logging

import android.os.Build
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import io.logz.sender.HttpsRequestConfiguration
import io.logz.sender.LogzioSender
import io.logz.sender.com.google.common.base.Throwables
import io.logz.sender.com.google.gson.JsonObject
import java.util.Date
import java.util.concurrent.Executors

object LogzIoRemoteLogger {
    /**
     * JSON field names for the per-call values, written last by getLogMessage.
     */
    private const val LOGLEVEL = "log_type"
    private const val MESSAGE = "message"
    private const val FILE = "file"
    private const val FUNCTION = "function"
    private const val EVENT = "event"
    private const val COMPONENT = "component_lookup_key"
    private const val COMPONENT_ID = "component_id"
    private const val CONTEXTTAG = "context_tag"
    private const val SERVICE = "service"
    private const val EXCEPTION = "exception"
    private const val TIMESTAMP = "@timestamp"
    private const val AUDIENCES = "audiences"
    private const val PRIVACY_STATE = "privacy_state"

    /**
     * Stays null until start() runs, and log() checks it with a safe call.
     */
    private var logzioSender: LogzioSender? = null

    /**
     * Evaluated once, when the object is first accessed, so last_config_update keeps the value
     * read then rather than the value at each log call.
     */
    private val defaultPropertyMap: Map<String, Any?> = mapOf(
        "app_id" to CoreModule.env.buildParameters.appId,
        "release_id" to CoreModule.env.buildParameters.releaseId,
        "product_version_number" to "${CoreModule.env.buildParameters.version} (${CoreModule.env.buildParameters.versionCode})",
        "package_name" to CoreModule.env.buildParameters.packageName,
        "android_sdk_version" to Build.VERSION.SDK_INT,
        "device_code" to Build.MODEL,
        "device_manufacturer" to Build.MANUFACTURER,
        "os" to "android",
        "last_config_update" to DataProvider.persistedLastUpdatedEpoch
    )

    /**
     * Builds the HTTPS target from the listener URL resource and the configured token, then a
     * sender with three worker threads, a 15-second drain timeout and an in-memory queue, and
     * starts it.
     */
    fun start() {
        val httpsRequestConfiguration =
            HttpsRequestConfiguration
                .builder()
                .setLogzioListenerUrl(ResourceProvider.getStringNotNull("LOGZ_LISTENER_URL"))
                .setLogzioType("java")
                .setLogzioToken(CoreModule.env.logzParameters.token)
                .build()

        logzioSender =
            LogzioSender
                .builder()
                .setTasksExecutor(Executors.newScheduledThreadPool(3))
                .setDrainTimeoutSec(15)
                .setReporter(LogsStatusReporter())
                .setHttpsRequestConfiguration(httpsRequestConfiguration)
                .withInMemoryQueue()
                .endInMemoryQueue()
                .build()

        logzioSender?.start()
    }

    fun log(
        priority: String,
        message: String,
        file: String? = null,
        function: String? = null,
        service: String? = null,
        event: String? = null,
        contextTag: String? = null,
        componentLookupKey: String? = null,
        componentId: String? = null,
        throwable: Throwable? = null,
        extraData: Map<String, Any?> = mapOf()
    ) {
        // With the safe call, getLogMessage runs only when a sender exists, so nothing is built
        // before start().
        logzioSender?.send(
            getLogMessage(
                priority,
                message,
                file,
                function,
                service,
                event,
                contextTag,
                componentLookupKey,
                componentId,
                throwable,
                extraData
            )
        )
    }

    private fun getLogMessage(
        priority: String,
        message: String,
        file: String? = null,
        function: String? = null,
        service: String? = null,
        event: String? = null,
        contextTag: String? = null,
        componentLookupKey: String? = null,
        componentId: String? = null,
        throwable: Throwable? = null,
        extraData: Map<String, Any?> = mapOf()
    ): JsonObject {
        // In Gson, addProperty replaces an existing key, so a later write wins. For example,
        // extraData "os" to "x" replaces "android", and an extraData key named "message" is
        // replaced by the message argument.
        val jsonObject = JsonObject()

        // Copies only String, Char, Number and Boolean values; nulls and any other types are
        // skipped.
        defaultPropertyMap.forEach { (key, property) ->
            when (property) {
                is String -> jsonObject.addProperty(key, property)
                is Char -> jsonObject.addProperty(key, property)
                is Number -> jsonObject.addProperty(key, property)
                is Boolean -> jsonObject.addProperty(key, property)
                else -> {}
            }
        }

        // Copies the same scalar types, and turns a nested map into its toString() text; lists,
        // nulls and other values are dropped.
        extraData.forEach { (key, property) ->
            when (property) {
                is String -> jsonObject.addProperty(key, property)
                is Char -> jsonObject.addProperty(key, property)
                is Number -> jsonObject.addProperty(key, property)
                is Boolean -> jsonObject.addProperty(key, property)
                is Map<*, *> -> jsonObject.addProperty(key, property.toString())
            }
        }

        // Copies only scalar entries from the map stored under the user-properties key; these can
        // overwrite defaults and extras.
        UserProvider.firebaseUserData
            .getAsMap(UserKey.Base.USER_PROPERTIES.string)
            .forEach { (key, property) ->
                when (property) {
                    is String -> jsonObject.addProperty(key, property)
                    is Char -> jsonObject.addProperty(key, property)
                    is Number -> jsonObject.addProperty(key, property)
                    is Boolean -> jsonObject.addProperty(key, property)
                }
            }

        // Collections are joined with commas, so audiences ["a", "b"] become "a,b".
        jsonObject.addProperty(AUDIENCES, UserProvider.audiences.joinToString(","))
        jsonObject.addProperty(UserKey.Base.ADVERTISING_ID.string, UserProvider.adId)
        jsonObject.addProperty(UserKey.Base.INSTALLATION_ID.string, UserProvider.installationId)
        jsonObject.addProperty(UserKey.Base.ANALYTICS_ID.string, UserProvider.analyticsId)
        jsonObject.addProperty(UserKey.Base.FIREBASE_ID.string, UserProvider.firebaseId)
        jsonObject.addProperty(UserKey.Base.FCM_TOKEN.string, UserProvider.fcmToken)
        jsonObject.addProperty(UserKey.App.PUSH_TOPICS.string, UserProvider.pushTopics.joinToString(","))
        jsonObject.addProperty(PRIVACY_STATE, UserProvider.privacyState.toString())

        // Instant.toString() gives ISO-8601 text in UTC.
        jsonObject.addProperty(TIMESTAMP, Date().toInstant().toString())
        jsonObject.addProperty(LOGLEVEL, priority)
        // Optional fields are added only when non-null, so missing ones leave out the key
        // entirely.
        file?.let { jsonObject.addProperty(FILE, it) }
        function?.let { jsonObject.addProperty(FUNCTION, it) }
        componentLookupKey?.let { jsonObject.addProperty(COMPONENT, it) }
        componentId?.let { jsonObject.addProperty(COMPONENT_ID, it) }
        service?.let { jsonObject.addProperty(SERVICE, it) }
        event?.let { jsonObject.addProperty(EVENT, it) }
        contextTag?.let { jsonObject.addProperty(CONTEXTTAG, it) }
        throwable?.let {
            // Includes the full stack trace text, with any chained causes.
            jsonObject.addProperty(EXCEPTION, Throwables.getStackTraceAsString(it))
        }
        // Written last, so no earlier source can replace the message.
        jsonObject.addProperty(MESSAGE, message)
        return jsonObject
    }
}
