// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the
// members the app calls, plus setDefaultsAsync to give it values. It holds default and fetched
// values; there is no config server here, so a fetch completes with nothing new and activate()
// makes the fetched values (none) active over the defaults. Update listeners hear activations
// that change values.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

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

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> = Tasks.forResult(null)

    fun activate(): Task<Boolean> {
        val changed: Set<String>
        synchronized(this) {
            changed = (active.keys + fetched.keys).filter { active[it] != fetched[it] }.toSet()
            active.clear()
            active.putAll(fetched)
        }
        if (changed.isNotEmpty()) listeners.toList().forEach { it.onUpdate(ConfigUpdate(changed)) }
        return Tasks.forResult(changed.isNotEmpty())
    }

    /** Every key with its value: the active one, else the default. */
    val all: Map<String, FirebaseRemoteConfigValue>
        get() = synchronized(this) {
            (defaults + active).mapValues { (_, value) -> Value(value) }
        }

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

class FirebaseRemoteConfigException(message: String, val code: Int = 0) : Exception(message)
