/*
 * Fetches universal link metadata with one asynchronous request and hands the parsed result, or
 * null, to a single callback. Every failure path ends in null rather than an exception: a bad
 * address, a network error, a non-2xx status or a body that won't parse.
 */
package com.vallavel.alliance.data

import android.content.Context
import com.vallavel.alliance.data.networking.NetworkClientFactory
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.uurl.UniversalUrlMetadata
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * Loads what a universal link stands for: the JSON document at the link builder's address for the
 * link's last path segment, with ".json" appended as for FanCatch links ({link, fallback_url}).
 */
object UniversalUrlDataLoader {

    /**
     * onComplete runs once, on a network thread, with null when the metadata can't be had.
     */
    fun loadMetadata(context: Context, uuid: String, onComplete: (UniversalUrlMetadata?) -> Unit) {
        val request = try {
            // OkHttp rejects an address that isn't a valid http or https URL with
            // IllegalArgumentException, for example when the base URL has no scheme.
            Request.Builder().url("${CoreModule.env.appParameters.fancatchBaseUrl}/$uuid.json").build()
        } catch (e: IllegalArgumentException) {
            Timber.w("No universal url metadata address for $uuid: ${e.message}")
            // On this path onComplete runs on the calling thread, before loadMetadata returns.
            return onComplete(null)
        }

        NetworkClientFactory.getFancatchHttpClient(context.applicationContext).newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.w("Universal url metadata for $uuid failed: ${e.message}")
                onComplete(null)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response, and with it the body stream, whether parsing finishes
                // or throws.
                val metadata = response.use {
                    try {
                        if (it.isSuccessful) Gson().fromJson(it.body?.charStream(), UniversalUrlMetadata::class.java) else null
                    } catch (e: Exception) {
                        null
                    }
                }
                onComplete(metadata)
            }
        })
    }
}
