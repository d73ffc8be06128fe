package com.vallavel.alliance.sys.util

import android.content.Intent
import android.os.Bundle
import com.vallavel.alliance.data.models.extras.RetrofitErrorBody
import com.vallavel.alliance.sys.exceptions.TestCrashException
import com.google.gson.Gson
import okhttp3.ResponseBody
import java.util.UUID

object GeneralUtils {
    private const val DEVICE_UUID = "device_uuid"

    fun checkBundleBooleanUriParam(bundle: Bundle?, key: String): Boolean {
        return bundle?.let {
            // Accepts either a real Boolean extra or a "true" string from a URI query,
            // case-insensitive; anything else, missing key or null bundle is false.
            when (val value = it.get(key)) {
                is String -> value.equals(other = "true", ignoreCase = true)
                is Boolean -> value
                else -> false
            }
        } ?: false
    }

    /**
     * Finds the Device's UUID as a String.
     * If it doesn't exist, then a new random UUID is generated.
     *
     * @return A String representing the UUID of the Device.
     */
    fun getDeviceUUID(): String {
        // The UUID is created once and persisted, so it stays stable until app preferences are
        // cleared.
        return if (PreferenceUtil.contains(DEVICE_UUID)) {
            PreferenceUtil.getNNString(DEVICE_UUID)
        } else {
            val newUUID = UUID.randomUUID().toString()
            PreferenceUtil.put(DEVICE_UUID, newUUID)
            newUUID
        }
    }

    /**
     * Parses the error body from a given [ResponseBody] and provides the response data as a [RetrofitErrorBody] object.
     *
     * @param responseBody The error body.
     * @return [RetrofitErrorBody] data model representing the contents of the error body.
     */
    fun getErrorBody(responseBody: ResponseBody?): RetrofitErrorBody {
        if (responseBody == null) {
            return RetrofitErrorBody()
        }

        return try {
            // string() consumes the body, so it cannot be read again afterwards; malformed JSON
            // yields an empty RetrofitErrorBody.
            Gson().fromJson(responseBody.string(), RetrofitErrorBody::class.java)
        } catch (e: Exception) {
            RetrofitErrorBody()
        }
    }

    fun generateArgsFromIntent(intent: Intent): Bundle {
        return Bundle().apply {
            intent.extras?.let {
                putAll(it)
            }

            // Query parameters are applied after extras, so a parameter overwrites an extra with
            // the same key; repeated parameters keep only the first value.
            intent.data?.let { data ->
                data.queryParameterNames.forEach { param ->
                    putString(param, data.getQueryParameter(param))
                }
            }
        }
    }

    fun forceTestCrash() {
        throw TestCrashException()
    }
}
