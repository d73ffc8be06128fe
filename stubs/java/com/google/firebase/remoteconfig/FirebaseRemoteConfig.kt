// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the
// members the app calls, plus setDefaultsAsync to give it values. It holds default and fetched
// values; a fetch reads the console's values, a JSON object of key -> value, from the app's
// REMOTE_CONFIG_FETCH_URL setting (a data file the content stand-in serves on this machine), at most
// once in the minimum interval, and activate() makes the fetched values active over the defaults.
// Update listeners hear activations that change values.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import java.net.URL
import kotlin.concurrent.thread

class FirebaseRemoteConfig private constructor() {

    private val defaults = LinkedHashMap<String, String>()
    private val fetched = LinkedHashMap<String, String>()
    private val active = LinkedHashMap<String, String>()
    private val listeners = mutableListOf<ConfigUpdateListener>()

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(this) {
            this.defaults.clear()
            defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        }
        return Tasks.forResult(null)
    }

    private var fetchedAt = 0L

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> {
        if (fetchedAt > 0 && System.currentTimeMillis() - fetchedAt < minimumFetchIntervalInSeconds * 1000) return Tasks.forResult(null)
        val done = TaskCompletionSource<Void>()
        thread(isDaemon = true) {
            try {
                val context = FirebaseApp.getInstance().applicationContext
                val url = context.getString(context.resources.getIdentifier("REMOTE_CONFIG_FETCH_URL", "string", context.packageName))
                val values = JSONObject(URL(url).readText())
                synchronized(this) {
                    fetched.clear()
                    values.keys().forEach { key -> fetched[key] = values.getString(key) }
                    fetchedAt = System.currentTimeMillis()
                }
                done.setResult(null)
            } catch (e: Exception) {
                done.setException(e)
            }
        }
        return done.task
    }

    fun activate(): Task<Boolean> {
        val changed: Set<String>
        synchronized(this) {
            changed = (active.keys + fetched.keys).filter { active[it] != fetched[it] }.toSet()
            active.clear()
            active.putAll(fetched)
        }
        // Firebase calls onUpdate from its realtime connection when the server publishes new
        // values, before they are activated; here listeners run inside activate(), on its caller's
        // thread, and onError is never called.
        if (changed.isNotEmpty()) listeners.toList().forEach { it.onUpdate(ConfigUpdate(changed)) }
        return Tasks.forResult(changed.isNotEmpty())
    }

    /** Every key with its value: the active one, else the default. */
    val all: Map<String, FirebaseRemoteConfigValue>
        get() = synchronized(this) {
            (defaults + active).mapValues { (_, value) -> Value(value) }
        }

    /**
     * Firebase returns a ConfigUpdateListenerRegistration that removes the listener; here nothing
     * is returned, and a listener stays for good.
     */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) {
        listeners.add(listener)
    }

    private class Value(private val value: String) : FirebaseRemoteConfigValue {
        override fun asString(): String = value

        override fun asBoolean(): Boolean = when (value.trim().lowercase()) {
            "1", "true", "t", "yes", "y", "on" -> true
            "0", "false", "f", "no", "n", "off", "" -> false
            else -> throw IllegalArgumentException("[$value] is not a boolean")
        }
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

interface FirebaseRemoteConfigValue {
    fun asBoolean(): Boolean
    fun asString(): String
}

class ConfigUpdate(val updatedKeys: Set<String>)

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}

/**
 * code is a plain Int here; Firebase's getCode gives a FirebaseRemoteConfigException.Code.
 */
class FirebaseRemoteConfigException(message: String, val code: Int = 0) : Exception(message)
