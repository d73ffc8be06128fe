/*
 * Fetches Lottie JSON by URL and hands it back through a callback without blocking the caller.
 * loadLottieSplash enqueues one request on the main Lottie client and answers with the body text,
 * or null when the request fails or the body cannot be read. Only that read failure starts a
 * second download on a separate background client, whose result is logged and dropped.
 */
package com.vallavel.alliance.data

import com.vallavel.alliance.data.networking.NetworkClientFactory
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly
import timber.log.Timber
import java.io.IOException

object LottieDataLoader {

    // Don't initialize the network objects until they're accessed.
    private val lottieNetworkClient: OkHttpClient by lazy { NetworkClientFactory.lottieNetworkClient }
    /**
     * Only the catch branch in loadLottieSplash reaches this client, so it may never be built.
     */
    private val lottieBackgroundNetworkClient: OkHttpClient by lazy { NetworkClientFactory.lottieBackgroundNetworkClient }

    /**
     * A method to retrieve Lottie JSON content from a networked source and get it back without blocking the UI thread.
     */
    fun loadLottieSplash(url: String, callback: (String?) -> Unit) {
        Timber.v("LottieSplash loadLottieSplash")

        // A malformed url makes the builder throw here, on the caller's thread, before any
        // callback runs.
        val request: Request = Request.Builder().url(url).build()

        // Enqueue returns at once; OkHttp calls back on its own worker thread, so callers must
        // switch threads before touching UI.
        FirebasePerfOkHttpClient.enqueue(
            lottieNetworkClient.newCall(request),
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Timber.v("LottieSplash loadFromNetwork Failure ${e.message}")

                    // A transport failure returns null with no background retry.
                    callback(null)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        Timber.v("LottieSplash Response Cached: ${(response.cacheResponse != null)} From Network: ${response.networkResponse != null}" )
                        // string() reads the whole body into memory and closes it; a missing body
                        // passes null to the callback.
                        val json = response.body?.string()

                        callback(json)
                    }
                    catch (e: Exception) {
                        // Anything thrown in the try block, including by callback, lands here and
                        // is answered with null.
                        Timber.e("LottieSplash loadLottieSplash ERROR ${e.message}")

                        // Close the response, call the callback and then try to start the background load.
                        response.closeQuietly()
                        callback(null)
                        startBackgroundLoad(url)
                    }
                }
            }
        )
    }

    /*
     * Load a new copy of the Lottie from the network in the background.
     */
    private fun startBackgroundLoad(url: String) {
        Timber.v("LottieSplash startBackgroundLoad")

        // Each call makes a fresh scope that nothing holds or cancels.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            loadSplashFromBackground(url)
        }
    }

    private suspend fun loadSplashFromBackground(url: String) {
        val startMillis = System.currentTimeMillis()
        Timber.v("LottieSplash loadSplashFromBackground starting at $startMillis")
        val request: Request = Request.Builder().url(url).build()
        FirebasePerfOkHttpClient.enqueue(
            lottieBackgroundNetworkClient.newCall(request),
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Timber.v("LottieSplash Lottie Background Network Failure ${e.message}")
                }

                override fun onResponse(call: Call, response: Response) {
                    Timber.v("LottieSplash Response Cached: ${(response.cacheResponse != null)} From Network: ${response.networkResponse != null}" )
                    // The text is read only so its length can be logged.
                    val json = response.body?.string()
                    // For example, starting at 1000 ms and finishing at 1450 ms logs 450ms.
                    Timber.v("LottieSplash Background Download Completed in ${System.currentTimeMillis() - startMillis}ms with length ${json?.length}")
                }
            }
        )
    }
}
