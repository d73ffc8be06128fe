/*
 * Looks up drawable, string and integer resources by name through the application context's
 * identifier lookup, and falls back to a default when the name is unknown. Only the name-based
 * string lookup is cached.
 */
package com.vallavel.alliance.sys.providers

import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import com.vallavel.alliance.sys.bootstrap.CoreModule

/**
 * A utility Service for searching/retrieving resources using the given resource name.
 * There is some caching put into place to reduce the load when looking up values multiple times.
 */
object ResourceProvider {
    /**
     * Maps a string name to the result of its first lookup, including a default or null when the
     * name was missing.
     */
    private val cacheMap : MutableMap<String, String?> = mutableMapOf()

    @JvmStatic
    fun getDrawable(name: String, defaultValue: Drawable? = null) : Drawable? {
        val resId = CoreModule.appContext.resources.getIdentifier(name, "drawable", CoreModule.appContext.packageName)
        return if(resId != 0) {
            try {
                ResourcesCompat.getDrawable(CoreModule.appContext.resources, resId, null)
            } catch (oom: OutOfMemoryError) {
                defaultValue
            }

        } else defaultValue
    }

    @JvmStatic
    fun getDrawableIdentifier(name: String, defaultValue: Int = 0): Int{
        val resId = CoreModule.appContext.resources.getIdentifier(name, "drawable", CoreModule.appContext.packageName)
        return if(resId != 0) {
            resId
        } else defaultValue
    }

    @JvmStatic
    fun getString(name: String, defaultValue: String? = null): String? {
        // A cached null still counts as a hit, which is why containsKey is checked rather than the
        // stored value.
        val result = if(cacheMap.containsKey(name)) {
            cacheMap[name]
        } else {
            val resId = CoreModule.appContext.resources.getIdentifier(name, "string", CoreModule.appContext.packageName)
            val res = if(resId != 0) {
                CoreModule.appContext.resources.getString(resId)
            } else defaultValue
            // Whatever the first call produced is kept, so a later call for the same name gets
            // that value even when it passes a different defaultValue.
            cacheMap[name] = res
            res
        }
        return result
    }

    @JvmStatic
    fun getStringNotNull(name: String): String {
        val res = getString(name, null)
        return res ?: ""
    }

    @JvmStatic
    fun getString(resId: Int): String {
        return CoreModule.appContext.getString(resId)
    }

    @JvmStatic
    fun getInt(name: String, defaultValue: Int? = null): Int? {
        val resId = CoreModule.appContext.resources.getIdentifier(name, "integer", CoreModule.appContext.packageName)
        return if(resId != 0) {
            CoreModule.appContext.resources.getInteger(resId)
        }else defaultValue
    }
}
