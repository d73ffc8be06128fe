package com.vallavel.alliance.sys.providers

import android.net.Uri
import com.vallavel.alliance.sys.providers.interfaces.UriParamInterceptor

object UriQueryParamInterceptor {
    private val keyFuncMap = HashMap<String, MutableList<UriParamInterceptor>>()

    /**
     * Adds an interceptor to the list
     *
     * If a key comes up in a deeplink that the user wants to intercept
     * they can pass in a key and a callback function to run when the key is present
     *
     * @param key - key of param to lookup in uri
     * @param interceptor - function to call when key is present in uri
     */
    fun addInterceptor(key: String, interceptor: UriParamInterceptor) {
        // Interceptors for one key accumulate in registration order; adding the same interceptor
        // twice makes it run twice.
        if (key !in keyFuncMap) {
            val interceptors = mutableListOf<UriParamInterceptor>().apply { add(interceptor) }
            keyFuncMap[key] = interceptors
        } else {
            keyFuncMap[key]?.add(interceptor)
        }
    }

    /**
     * Iterates over all specified keys and executes their function
     * to intercept the incoming uri
     *
     * @param uri the uri being viewed
     */
    fun handleIntercepts(uri: Uri) {
        // Only keys present as query parameter names fire, whatever their value; each matched key
        // runs all its interceptors.
        val matchedKeys = uri.queryParameterNames.intersect(keyFuncMap.keys)
        for (key in matchedKeys) {
            // Not synchronized, so registration and handling are expected on the same thread.
            keyFuncMap[key]?.forEach {
                it.intercept(uri)
            }
        }
    }
}
