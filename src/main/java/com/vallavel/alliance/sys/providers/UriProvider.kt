package com.vallavel.alliance.sys.providers

import android.net.Uri
import android.webkit.URLUtil
import androidx.core.net.toUri
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.providers.ResourceProvider.getString
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import java.net.URISyntaxException
import org.apache.commons.lang3.StringUtils

/**
 * All helpers here return a new Uri and leave the input untouched; added parameters go through
 * Uri.Builder, so their values are percent-encoded.
 */
object UriProvider {

    fun addIsDetailQueryParam(uri: Uri): Uri {
        val params = mutableMapOf("is_detail" to "true")
        return addQueryParametersToUri(uri, params)
    }

    fun addMediaTagQueryParam(uri: Uri, tag: String?): Uri {
        if (tag != null) {
            val params = mutableMapOf("media_tag" to tag)
            return addQueryParametersToUri(uri, params)
        }
        return uri
    }

    fun addLanguageCodeParam(uri: Uri, languageCode: String): Uri {
        val params = mutableMapOf("language_code" to languageCode)
        return addQueryParametersToUri(uri, params)
    }


    fun addUserTagsParam(uri: Uri): Uri {
        // Null tags are dropped before joining, so a user with only null tags gets the uri back
        // without a "tags" parameter.
        val tags = UserProvider.tags.mapNotNull { tag -> tag }.joinToString(",")

        return if (tags.isNotEmpty()) {
            val params = mutableMapOf(Pair("tags", tags))
            addQueryParametersToUri(uri, params)
        } else {
            uri
        }
    }

    /**
     * Generates the correct deeplink for a Webview.
     *
     * @param uri The url to allow deep linking to open
     */
    fun createOpenWebviewDeeplink(uri: Uri): Uri {
        val finalDeeplink = Uri.parse("${ResourceProvider.getString("ALLIANCE_INTERNAL_URL_SCHEME")}://open_webview")
        val deeplinkParams = mutableMapOf<String, String>()

        // The target is encoded here and then encoded again by appendQueryParameter, so "a b" in
        // the link reaches the query as "a%2520b".
        deeplinkParams["link"] = Uri.encode(uri.toString())
        deeplinkParams["show_browser_bar"] = "true"
        deeplinkParams["is_detail"] = "true"
        return addQueryParametersToUri(finalDeeplink, deeplinkParams)
    }

    fun addQueryParameters(uri: Uri, queryMap: Map<String, String>): Uri {
        return addQueryParametersToUri(uri, queryMap)
    }

    fun createOpenAllianceWebviewDeeplink(lookupKey: String): Uri {
        val deeplinkUrl = getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME) + "://open_alliance_webview"
        val params = mutableMapOf(Pair("component_lookup_key", lookupKey))
        return addQueryParametersToUri(Uri.parse(deeplinkUrl), params)
    }

    fun createComponentDeeplink(lookupKey: String): Uri {
        val deeplinkUrl = getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME) + "://" + lookupKey
        return Uri.parse(deeplinkUrl)
    }

    /**
     * Generates an internal deeplink to the given host, without parameters.
     * Falls back to the "app" scheme if no internal scheme is configured.
     *
     * @param host path to the screen you wish to open
     */
    @JvmStatic
    fun generateInternalDeeplink(host: String): Uri {
        // Unlike the overload below, this one supplies "app" when the scheme resource yields
        // nothing.
        return Uri.parse(ResourceProvider.getString("ALLIANCE_INTERNAL_URL_SCHEME", "app") + "://" + host)
    }

    /**
     * Generates an internal deeplink
     *
     * @param host path to the screen you wish to open. E.g for the lesson section: lessons
     * @param params (key/value) pairs to append to deeplinkUrl
     *
     * @return Deeplink, or a deeplink to the host alone if parsing fails
     */
    @JvmStatic
    fun generateInternalDeeplink(host: String, params: Map<String, String> = mutableMapOf()): Uri {
        // Keys and values are appended raw, not encoded, so a value containing "&" or "=" splits
        // into extra parameters.
        val deeplink = StringBuilder()
        deeplink.append(getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME) + "://" + host)

        for ((index, key) in params.keys.withIndex()) {
            if (index == 0) {
                deeplink.append("?$key=${params[key]}")
            } else {
                deeplink.append("&$key=${params[key]}")
            }
        }

        return try {
            deeplink.toString().toUri()
        } catch (e: URISyntaxException) {
            generateInternalDeeplink(host)
        }
    }

    /**
     * Used for deeplinks that are going to an external link on the web.
     * This allows the external app/browser to open the link
     * the function recursively checks to see if there's parameters with URl linked parameters
     * and translates them correctly.
     *
     * @param uriString the deeplink url for a short
     * @param items a map of available parameters to use to resolve url parameters with
     * @param depth - used to recursion into parameters that are urls that have their own parameters
     *
     * @return the link as a URI
     */
    @JvmStatic
    fun parseUri(uriString: String, items: Map<String, Any> = hashMapOf(), depth: Int = 0): Uri {
        // Only the first flag of the pair is read; when it is false the string is parsed as is,
        // with no placeholder resolution.
        val urlsToResolve: Pair<Boolean, Boolean> = ReflectionUtil.needToResolveParameters(uriString)

        return if (urlsToResolve.first) {
            val initialUri = uriString.toUri()
            parseUri(initialUri, items, depth)
        } else {
            return uriString.toUri()
        }
    }

    /**
     * Used for deeplinks that are going to an external link on the web.
     * This allows the external app/browser to open the link
     * the function recursively checks to see if there's parameters with URl linked parameters
     * and translates them correctly.
     *
     * @param uri the deeplink url for a short
     * @param items a map of available parameters to use to resolve url parameters with
     * @param depth - used to recursion into parameters that are urls that have their own parameters
     *
     * @return the link as a URI
     */
    @JvmStatic
    fun parseUri(uri: Uri, items: Map<String, Any> = hashMapOf(), depth: Int = 0): Uri {
        val newUrl = StringBuilder()
        // Items are rebuilt per level with lowercased keys, so lookups below compare against
        // lowercase names.
        val newItems = getExtraParameterObjects(uri.toString(), items)


        val scheme = if (uri.scheme != null) {
            "${uri.scheme}://"
        } else {
            ""
        }
        newUrl.append(scheme)
        newUrl.append(uri.encodedAuthority ?: "")

        uri.path?.let {
            newUrl.append(ReflectionUtil.resolveParametersInString(it, newItems))
        }

        for ((index, query) in uri.queryParameterNames.withIndex()) {
            // encode nested links
            var urlParam = uri.getQueryParameter(query)
            // A query value that is itself a valid URL is rebuilt one level deeper, and the nested
            // result comes back fully encoded.
            if (urlParam != null && URLUtil.isValidUrl(urlParam)) {
                urlParam = parseUri(urlParam, items, depth + 1).toString()
            }

            if (index == 0) {
                newUrl.append(resolveUrlParameter("?", query, urlParam ?: "", newItems))
            } else {
                newUrl.append(resolveUrlParameter("&", query, urlParam ?: "", newItems))
            }
        }

        // The fragment is kept only for "#/" style routes; any other fragment is dropped from the
        // rebuilt url.
        if (uri.toString().contains("#/") && uri.encodedFragment != null) {
            newUrl.append("#" + uri.encodedFragment)
        }

        // Only the outermost call returns a plain Uri; nested levels encode the whole string so it
        // fits as a single query value in the parent.
        return if (depth == 0) {
            newUrl.toString().toUri()
        } else {
            Uri.parse(Uri.encode(newUrl.toString()))
        }
    }

    /**
     * Looks at each query param key / value of a url
     * and if the parameter value needs to be resolved with actual values,
     * resolve it with the implicit user object or the matching item
     *
     * if the parameter doesn't need to be resolved, return as is
     *
     * @param appendChar - the character put before the key ("?" or "&")
     * @param key - the key of the url query param
     * @param value - the value of the url query param
     * @param items - lookup table of Any Object
     *
     * @return the resolved or unresolved url query parameter as a formatted string with appending characters
     */
    @JvmStatic
    private fun resolveUrlParameter(
        appendChar: String,
        key: String,
        value: String,
        items: Map<String, Any>
    ): String {

        val queryParam = StringBuilder("")
        val paramResolverResponse = ReflectionUtil.needToResolveParameter(value)

        if (!paramResolverResponse.first) {
            // Unresolved values are appended without encoding.
            queryParam.append("$appendChar$key=$value")
        } else {
            // When the second flag is false the placeholder is taken from double braces, as in
            // "{{user.id}}"; otherwise from single braces.
            val newParamValue = if (!paramResolverResponse.second) {
                StringUtils.substringBetween(value, "{{", "}}")
            } else {
                StringUtils.substringBetween(value, "{", "}")
            }

            // The !! throws if the delimiters are not found in the value.
            val valueObjectsList = newParamValue!!.split(".")

            // based on a string like user.first_name
            if (valueObjectsList.firstOrNull()?.equals("user", true) == true &&
                !UserProvider.shouldReflectBaseUserObject(valueObjectsList.lastOrNull())) {
                queryParam.append(
                    "$appendChar$key=${
                        ReflectionUtil.resolveParameterWithUserInterpolation(
                            newParamValue
                        )
                    }"
                )

                // user value resolved against the base user object
            } else if (valueObjectsList.firstOrNull()?.equals("user", true) == true &&
                UserProvider.shouldReflectBaseUserObject(valueObjectsList.lastOrNull())) {
                // Only the second segment is read, so "user.a.b" resolves "a" against the user
                // object.
                val reflectedUserValue = ReflectionUtil.resolveParameterWithItem(
                    items[valueObjectsList[0].lowercase()],
                    valueObjectsList[1]
                )
                queryParam.append("$appendChar$key=$reflectedUserValue")

            // three-part value: resolve the last part against the first
            } else if (valueObjectsList.size == 3 && !valueObjectsList[0].equals("user", true)) {
                // Three-part values skip the middle segment: "screen.x.id" resolves "id" against
                // items["screen"].
                val reflectedValue = ReflectionUtil.resolveParameterWithItem(
                    items[valueObjectsList[0].lowercase()],
                    valueObjectsList[2]
                )

                queryParam.append("$appendChar$key=$reflectedValue")

            // reflect a normal string like current_screen.id
            } else {
                // This branch reads index 1, which needToResolveParameter guarantees: it passes
                // only a placeholder with a '.'.
                val reflectedValue = ReflectionUtil.resolveParameterWithItem(
                    items[valueObjectsList[0].lowercase()],
                    valueObjectsList[1]
                )

                queryParam.append("$appendChar$key=$reflectedValue")
            }
        }

        return queryParam.toString()
    }

    /**
     * preprocess items for url parameters
     *
     * by forcing all keys to lowercase and append some implicit keys as needed
     *
     * @param items - the original hashmap of items
     * @param url - the url being parsed
     *
     * @return a new map with the items processed
     */
    private fun getExtraParameterObjects(url: String, items: Map<String, Any>): Map<String, Any> {
        // If two keys differ only by case, the later one in iteration order wins.
        val newItems = items.keys.associate { key -> key.lowercase() to items.getValue(key) }.toMutableMap()

        // Implicit user and persona objects are added only when the url mentions them
        // (case-insensitive) and the caller did not supply them.
        if (!newItems.containsKey("user") && url.contains("user", true)) {
            newItems["user"] = UserProvider.user
        }

        if (!newItems.containsKey("persona") && url.contains("persona", true)) {
            newItems["persona"] = AppPersonaProvider.currentPersona
        }

        return newItems
    }

    /**
     * Given an old URI and a set of extra query parameters we
     * would like to add to that URI. Parse it correctly.
     *
     * @param oldUri the URI to parse extra parameters into
     * @param items the map of extra key/value pairs to parse
     */
    @JvmStatic
    private fun addQueryParametersToUri(oldUri: Uri, items: Map<String, String>): Uri {
        // Rebuilding keeps scheme, authority, path and fragment; existing query values are decoded
        // then re-encoded.
        val newUri = Uri.Builder()
            .scheme(oldUri.scheme)
            .encodedAuthority(oldUri.encodedAuthority)
            .encodedPath(oldUri.path)
            .encodedFragment(oldUri.encodedFragment)

        // Only the first value of a repeated parameter survives, since getQueryParameter returns
        // one value per name.
        oldUri.queryParameterNames.forEach { queryParamName ->
            newUri.appendQueryParameter(queryParamName, oldUri.getQueryParameter(queryParamName))
        }

        // New keys are appended after existing ones, so a key already present appears twice rather
        // than being replaced.
        items.keys.forEach { key ->
            newUri.appendQueryParameter(key, items[key])
        }

        return newUri.build()
    }
}
