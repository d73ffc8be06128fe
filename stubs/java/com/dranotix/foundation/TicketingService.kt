// Stand-in for the Ticketmaster-like SDKs' shared part (com.dranotix.foundation, not served): their
// calls to the ticketing service, whose address is the app's TICKETING_SERVICE_URL setting (this
// machine's ticketing stand-in), and the member's session (the token the service gave at sign-in).
package com.dranotix.foundation

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import org.json.JSONTokener
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

internal object TicketingService {
    private const val SESSION = "dranotix_session"

    fun token(context: Context): String? = context.getSharedPreferences(SESSION, Context.MODE_PRIVATE).getString("token", null)

    fun saveToken(context: Context, token: String?) {
        context.getSharedPreferences(SESSION, Context.MODE_PRIVATE).edit().putString("token", token).apply()
    }

    /** The service's answer (a JSONObject or JSONArray); throws on a failed call. */
    fun call(context: Context, apiKey: String, path: String, body: JSONObject? = null): Any {
        val id = context.resources.getIdentifier("TICKETING_SERVICE_URL", "string", context.packageName)
        val connection = URL(context.getString(id) + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Api-Key", apiKey)
        token(context)?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        body?.let {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { out -> out.write(it.toString().toByteArray()) }
        }
        val ok = connection.responseCode in 200..299
        val text = (if (ok) connection.inputStream else connection.errorStream).use { it.reader().readText() }
        val answer = JSONTokener(text).nextValue()
        if (!ok) throw IllegalStateException((answer as? JSONObject)?.optString("error") ?: "ticketing service: ${connection.responseCode}")
        return answer
    }

    /** Calls the service off the main thread and hands the answer, or the failure, back on it. */
    fun callAsync(context: Context, apiKey: String, path: String, body: JSONObject? = null, done: (Result<Any>) -> Unit) {
        thread {
            val result = runCatching { call(context, apiKey, path, body) }
            Handler(Looper.getMainLooper()).post { done(result) }
        }
    }
}
