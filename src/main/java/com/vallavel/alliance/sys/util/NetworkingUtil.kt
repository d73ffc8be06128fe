/*
 * Provides network helpers: a retry routine for OkHttp interceptors that re-sends failed requests
 * with blocking sleeps, a coroutine that follows HTTP redirects by hand to find a link's final
 * URL, and a check for an active Wi-Fi, cellular or Ethernet network. The retry routine reads the
 * shared retryCodes set, and the redirect resolver asks isRedirect whether to keep following.
 */
package com.vallavel.alliance.sys.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

object NetworkingUtil {

    /**
     * Failed responses with these statuses (400, 408, 422, 429, 500, 502, 503, 504) are retried;
     * any other failure is returned as is.
     */
    private val retryCodes = setOf(
        HttpURLConnection.HTTP_BAD_REQUEST,
        422,
        429,
        HttpURLConnection.HTTP_CLIENT_TIMEOUT,
        HttpURLConnection.HTTP_INTERNAL_ERROR,
        HttpURLConnection.HTTP_BAD_GATEWAY,
        HttpURLConnection.HTTP_UNAVAILABLE,
        HttpURLConnection.HTTP_GATEWAY_TIMEOUT
    )

    /**
     * Sends the request once, then retries while the response fails with a retry code, making at
     * most maxAttempts further calls.
     */
    @Throws(IOException::class)
    fun exponentialBackoff(
        chain: Interceptor.Chain,
        maxAttempts: Int = 3,
        isFixedBackoff: Boolean = false,
        fixedBackoffDelay: Long = 250, // in ms
        minDelay: Long = 250, // in ms
        maxDelay: Long = 1000, // in ms
        factor: Double = 2.0,
        minJitter: Int = -10, // in ms
        maxJitter: Int = 10, // in ms
    ): Response {
        val req = chain.request()
        var res = chain.proceed(req)

        // On the main thread the first response is returned without retries, because the loop
        // sleeps the calling thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            FirebaseCrashlytics.getInstance()
                .recordException(IllegalStateException("Exponential Backoff Should Only Be Invoked From Background Threads"))
            return res
        }

        // Ensure maxJitter is greater than minJitter:
        val adjustedMaxJitter = if (minJitter == maxJitter) maxJitter + 1 else maxJitter

        var attempt = 0
        while (!res.isSuccessful && retryCodes.contains(res.code) && attempt < maxAttempts) {
            // The failed response is closed before it is replaced.
            res.close()

            try {
                // With factor 2, attempt 0 gives 1 * 1000 = 1000 ms, attempt 1 gives 2000 ms and
                // attempt 2 gives 4000 ms, each plus jitter in [-10, 10) ms. maxDelay caps the pow
                // result before the multiply by 1000.
                val delay = if (!isFixedBackoff) {
                    (factor.pow(attempt).toLong().coerceAtMost(maxDelay) * 1000) + Random.nextInt(minJitter, adjustedMaxJitter)
                } else {
                    // With the defaults this gives 240 to 259 ms, which minDelay then raises to
                    // 250 to 259 ms.
                    fixedBackoffDelay + Random.nextInt(minJitter, adjustedMaxJitter)
                }

                // Enforce a minimum delay:
                val finalDelay = delay.coerceAtLeast(minDelay)

                Thread.sleep(finalDelay)
                attempt++

                res = chain.proceed(req)
            } catch (exception: Exception) {
                // Exceptions are logged and the request retried; after the last attempt the
                // exception is rethrown, since the previous res has already been closed.
                Timber.v("Exponential backoff attempt $attempt failed with exception ${exception.message}")
                if (attempt >= maxAttempts) throw exception
            }
        }

        return res
    }

    /**
     * Runs on the IO dispatcher with one GET per hop and returns the first URL that does not
     * redirect.
     */
    suspend fun resolveUrl(url: String?): String? = withContext(Dispatchers.IO) {
        var currentUrl = url
        var redirect = true
        val visited = mutableSetOf<String?>()

        do {
            // A URL seen before means a redirect loop, so the original url is returned.
            if (!visited.add(currentUrl)) {
                currentUrl = url
                break
            }
            var connection: HttpURLConnection? = null
            try {
                connection = (FirebasePerfUrlConnection.instrument(URL(currentUrl).openConnection()) as? HttpURLConnection)
                connection?.requestMethod = "GET"
                connection?.instanceFollowRedirects = false
                connection?.setRequestProperty(
                    "User-Agent",
                    "Mozilla/5.0"
                )

                connection?.connect()
                redirect = isRedirect(connection?.responseCode ?: HttpURLConnection.HTTP_OK)

                currentUrl = if (redirect) {
                    // A relative Location is resolved against the current URL. A missing header
                    // sets currentUrl to null, so building the URL fails on the next pass and the
                    // original url is returned.
                    connection?.getHeaderField("Location")?.let { URL(URL(currentUrl), it).toString() }
                } else {
                    currentUrl
                }
                connection?.disconnect()
            } catch (e: Exception) {
                // Any failure, including a null input url, returns the original url.
                currentUrl = url
                break
            }
        } while (redirect)

        currentUrl
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    private fun isRedirect(status: Int): Boolean {
        return when (status) {
            HttpURLConnection.HTTP_OK -> false
            // Only 301, 302 and 303 count as redirects, so 307, 308 and all other statuses end the
            // chain at the current URL.
            HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP, HttpURLConnection.HTTP_SEE_OTHER -> true
            else -> false
        }
    }
}
