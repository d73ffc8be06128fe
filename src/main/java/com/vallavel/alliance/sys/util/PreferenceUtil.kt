package com.vallavel.alliance.sys.util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.vallavel.alliance.sys.bootstrap.CoreModule

/**
 * Class utilized for interacting with the default shared preferences of the application
 */
class PreferenceUtil(c: Context) {
    /**
     * The constructor applies applicationContext again, so passing an Activity never leaks it
     * through this long-lived object.
     */
    private val mContext: Context = c.applicationContext
    var sharedPreferences: SharedPreferences

    init {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
    }

    /**
     * Checks if a preference key exists.
     *
     * @param key The key to check for.
     * @return True if the key exists, false otherwise.
     */
    private fun containsImpl(key: String) = sharedPreferences.contains(key)

    /**
     * Get a string preference.
     *
     * @param key The key of the preference.
     * @param defaultValue The default value to return if the preference is not found.
     * @return The string preference, or the default value if the preference is not found.
     */
    private fun getStringImpl(key: String, defaultValue: String? = null) : String? {
        // The default applies only when the key is absent. Reading a key stored under another type
        // throws ClassCastException.
        return sharedPreferences.getString(key, defaultValue)
    }

    /**
     * Get a boolean preference.
     *
     * @param key The key of the preference.
     * @param defaultValue The default value to return if the preference is not found.
     * @return The boolean preference, or the default value if the preference is not found.
     */
    private fun getBooleanImpl(key: String, defaultValue: Boolean = false) =
        sharedPreferences.getBoolean(key, defaultValue)

    /**
     * Get a long preference.
     *
     * @param key The key of the preference.
     * @param defaultValue The default value to return if the preference is not found.
     * @return The long preference, or the default value if the preference is not found.
     */
    private fun getLongImpl(key: String, defaultValue: Long = 0L) = sharedPreferences.getLong(
        key, defaultValue
    )

    /**
     * Get an integer preference.
     *
     * @param key The key of the preference.
     * @param defaultValue The default value to return if the preference is not found.
     * @return The integer preference, or the default value if the preference is not found.
     */
    private fun getIntImpl(key: String, defaultValue: Int = 0) = sharedPreferences.getInt(
        key, defaultValue
    )

    private fun getFloatImpl(key: String, defaultValue: Float = 0f) = sharedPreferences.getFloat(key, defaultValue)

    /**
     * Filters shared preferences based on an optional search query.
     *
     * @param filter Optional search query to filter preferences by key.
     * @return A map of key-value pairs from the shared preferences.
     */
    private fun filterPreferencesImpl(filter: String? = null): Map<String, Any?> {
        val filteredPreferences = mutableMapOf<String, Any?>()
        // Reads a snapshot of every stored entry; values keep their stored types, so callers must
        // check each value before casting it.
        val allPreferences = sharedPreferences.all

        // Key matching is a case-sensitive substring test, and an empty filter matches every key.
        // For example, "seen" matches user_seen_intro_screens.
        if (filter != null) {
            for ((key, value) in allPreferences) {
                if (key.contains(filter)) {
                    filteredPreferences[key] = value
                }
            }
        } else {
            // Copies into a new map so callers never change the preference snapshot.
            for ((key, value) in allPreferences) {
                filteredPreferences[key] = value
            }
        }

        return filteredPreferences
    }

    /**
     * Put a preference. A null value removes the key; unsupported types are ignored.
     *
     * @param key The key of the preference.
     * @param value The value of the preference.
     * @param immediate Whether to commit the changes immediately.
     */
    private fun putImpl(key: String, value: Any?, immediate:Boolean = false) {
        val editor = sharedPreferences.edit()
        // A null value removes the key. Any other type, such as Double or Set, falls through with
        // no entry, so the editor commits an empty change and the key stays as it was.
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
        }
        // commit() writes synchronously and blocks the calling thread, while apply() updates
        // memory at once and writes to disk in the background. Use immediate only when a later
        // step must see the value on disk.
        if (immediate) editor.commit()
        else editor.apply()
    }

    /**
     * Remove a preference.
     *
     * @param key The key of the preference.
     * @param immediate Whether to commit the changes immediately.
     */
    private fun remove(key: String, immediate: Boolean = false) {
        // Kept separate from putImpl(key, null), which removes the key the same way.
        val editor = sharedPreferences.edit()
        editor.remove(key)
        if (immediate) editor.commit()
        else editor.apply()
    }

    companion object {

        private lateinit var instance: PreferenceUtil

        /**
         * Initializes the PreferenceUtil instance with the provided context.
         *
         * @param c The context used to initialize the instance.
         */
        @JvmStatic
        fun init(c: Context) {
            // Only the application context is kept, so the singleton does not hold on to an
            // Activity past its lifetime.
            this.instance = PreferenceUtil(c.applicationContext)
        }

        /**
         * Returns the singleton instance of the PreferenceUtil.
         *
         * @return The PreferenceUtil instance.
         */
        @JvmStatic
        fun get(): PreferenceUtil {
            // Falls back to the context from CoreModule when init() was never called, so the first
            // get() before app setup depends on that context being available. Creation is not
            // synchronized.
            if (!Companion::instance.isInitialized) {
                this.instance = PreferenceUtil(CoreModule.appContext)
            }
            return this.instance
        }

        /**
         * Checks if a preference key exists.
         *
         * @param key The key to check for.
         * @return True if the key exists, false otherwise.
         */
        @Suppress("unused", "MemberVisibilityCanBePrivate")
        @JvmStatic
        fun contains(key: String) = get().containsImpl(key)

        /**
         * Retrieves a String value from SharedPreferences for the given key.
         * If the key is not found, the provided default value is returned.
         *
         * @param key The key for the preference.
         * @param defaultValue The default value to return if the preference is not found.
         * @return The String value associated with the key, or the default value if not found.
         */
        @JvmStatic
        fun getString(key: String, defaultValue: String? = null) =
            get().getStringImpl(key, defaultValue)

        /**
         * This method returns a non-null string value.
         *
         * It retrieves a string value from the preferences using the provided key and default value.
         * If the retrieved value is null, it returns an empty string instead.
         *
         * @param key The key for the preference to retrieve.
         * @param defaultValue The default value to return if the preference is not found.
         * @return The non-null string value for the given key, or the default value if not found.
         */
        @JvmStatic
        fun getNNString(key: String, defaultValue: String = "") =
            get().getStringImpl(key, defaultValue) ?: ""

        /**
         * Retrieves a boolean preference value from SharedPreferences for the given key.
         *
         * @param key The key for the preference.
         * @param defaultValue The default value to return if the preference is not set.
         * @return The boolean value of the preference, or the default value if not set.
         */
        @JvmStatic
        fun getBoolean(key: String, defaultValue: Boolean = false) =
            get().getBooleanImpl(key, defaultValue)

        /**
         * Retrieves a long preference value from SharedPreferences for the given key.
         *
         * @param key The key for the preference.
         * @param defaultValue The default value to return if the preference is not set.
         * @return The long value of the preference, or the default value if not set.
         */
        @JvmStatic
        fun getLong(key: String, defaultValue: Long = 0L) = get().getLongImpl(key, defaultValue)

        /**
         * Retrieves an integer preference value from SharedPreferences for the given key.
         * If the key is not found, the provided default value is returned.
         *
         * @param key The key for the preference.
         * @param defaultValue The default value to return if the preference is not found.
         * @return The integer value associated with the key, or the default value if not found.
         */
        @JvmStatic
        fun getInt(key: String, defaultValue: Int = 0) = get().getIntImpl(key, defaultValue)

        /**
         * Filters the user's sharedPreferences based on an optional search query.
         *
         * @param filter Optional search query to filter preferences by key.
         * @return A map of key-value pairs from the shared preferences.
         */
        @JvmStatic
        fun filterPreferences(filter: String? = null) = get().filterPreferencesImpl(filter)

        /**
         * Puts a value into the user's sharedPreferences with the specified key.
         *
         * @param key The key to store the value under.
         * @param value The value to store in the user's sharedPreferences. Supports String, Boolean, Long, Int, Float, or null values.
         * @param immediate Whether to commit the changes immediately (defaults to false).
         */
        @JvmStatic
        fun put(key: String, value: Any?, immediate: Boolean = false) =
            get().putImpl(key, value, immediate)

    }
}
