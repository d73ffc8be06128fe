/*
 * Rebuilds URIs: one copy drops two click-tracking query parameters, and the other appends .json
 * to the path and adds an os=android query parameter.
 */
package com.vallavel.alliance.sys.extensions

import android.net.Uri

fun Uri?.removeTrackingParams(): Uri? {
    if (this == null || isOpaque) return this
    val paramsToRemove = arrayOf("click_tracking_name", "click_tracking_labels")
    // When neither tracking key is present, the original URI is returned unchanged.
    val queryParamKeys = this.queryParameterNames.takeIf { keys ->
        paramsToRemove.any { keys.contains(it) }
    } ?: return this

    val newUri = Uri.Builder().scheme(this.scheme)
        .authority(this.authority)
        .path(this.path)
        .fragment(this.fragment)
        .apply {
            // Kept keys are re-appended with only their first value, so repeated parameters
            // collapse to one.
            queryParamKeys.filterNot(paramsToRemove::contains).forEach { key ->
                this.appendQueryParameter(key, this@removeTrackingParams.getQueryParameter(key))
            }
        }.build()
    return newUri
}

fun Uri?.appendJsonToUri(): Uri? {
    if (this == null) return null
    // A path such as /news/item becomes /news/item.json, with the existing query parameters copied
    // across.
    val newUri = Uri.Builder().scheme(this.scheme)
        .encodedAuthority(this.encodedAuthority)
        .encodedPath(this.path + ".json")
        .apply {
            this@appendJsonToUri.queryParameterNames.forEach { key ->
                this.appendQueryParameter(key, this@appendJsonToUri.getQueryParameter(key))
            }
            appendQueryParameter("os", "android")
        }.build()
    return newUri ?: this
}
