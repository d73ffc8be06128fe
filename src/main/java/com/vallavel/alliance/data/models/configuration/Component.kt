/*
 * Builds a Component from generated query results and gives typed readers over its configuration
 * entries. The companion box takes a global or persona component result, pulls out its component
 * fragment, copies the base fields, and turns the configuration and navigation lists into maps
 * keyed by system name and navigation type. Each getter looks up a Configuration by key and reads
 * its string value according to castValueAs. When the key is absent or the value does not fit, a
 * getter falls back to null, an empty value, zero or a default.
 */
package com.vallavel.alliance.data.models.configuration

import android.net.Uri

import com.vallavel.alliance.config.PersonaQuery
import com.vallavel.alliance.config.ReleaseQuery
import com.vallavel.alliance.config.fragment.BaseComponentFragment
import com.vallavel.alliance.config.fragment.ComponentFragment
import com.vallavel.alliance.data.models.extras.TrackingEventLookupMap
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.sys.extensions.splitToSet
import com.vallavel.alliance.sys.util.ColorParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import org.json.JSONArray
import org.json.JSONException

import timber.log.Timber

class Component constructor() {

    var id: String? = null

    var lookupKey = ""

    var name: String? = null

    var trackingName: String? = null

    var webLink: String? = null

    var groupUuid: String? = null

    /**
     * Keyed by navigation type; when two navigations share a type, associateBy keeps the later
     * one.
     */
    var navigations: Map<String, Navigation> = mutableMapOf()

    /**
     * Keyed by systemName, so an entry whose name defaulted to empty is stored under the empty
     * key.
     */
    var configurations: Map<String, Configuration> = mutableMapOf()

    fun hasTabs(): Boolean {
        return navigations.containsKey("tabs")
    }

    fun getStringConfiguration(key: String): String? {
        return configurations[key]?.value
    }

    fun getStringConfigurationOrNull(key: String): String? {
        // A missing key and an empty value both give null here, while getStringConfiguration
        // returns an empty value as it is.
        return if (configurations[key]?.value.isNullOrEmpty()) {
            null
        } else {
            configurations[key]?.value
        }
    }

    fun getStringConfigurationNonNull(key: String): String {
        return configurations[key]?.value ?: ""
    }

    fun getSetConfigurationWithDelimiter(key: String, delimiter: String = "|"): Set<String>? {
        // Null when the key or its value is absent; otherwise the split is left to splitToSet,
        // with a pipe as the default delimiter.
        return configurations[key]?.value?.splitToSet(delimiter)
    }

    fun getUriConfigurationOrNull(key: String): Uri? {
        return if (configurations[key]?.value.isNullOrEmpty()) {
            null
        } else {
            // Any exception thrown while parsing is logged at verbose level and turned into null.
            try {
                Uri.parse(configurations[key]?.value)
            } catch (e: Exception) {
                Timber.v("Invalid uri from component $lookupKey with key $key")
                null
            }
        }
    }

    fun getJsonArrayConfiguration(key: String): JSONArray {
        return configurations[key]?.let {
            // Only entries typed exactly json are parsed. An absent key, a non-json type or
            // malformed text all give a new empty array, so callers never get null.
            return@let if (it.isJson) {
                return try {
                    JSONArray(it.value)
                } catch (e: JSONException) {
                    JSONArray()
                }
            } else {
                JSONArray()
            }
        } ?: JSONArray()
    }

    fun <T> getJsonConfiguration(
        key: String,
        clazz: Class<T>
    ): T? {
        // Only JsonSyntaxException is caught. An absent key passes null to fromJson, and Gson
        // answers that with null.
        return try {
            val gson = Gson()
            val json = configurations[key]?.value
            return gson.fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    fun getJsonConfiguration(
        key: String
    ): Map<String, TrackingEventLookupMap> {
        return try {
            val gson = Gson()
            val dataToParse = configurations[key]?.value
            // The anonymous TypeToken subclass keeps the generic map type at runtime so that Gson
            // can build TrackingEventLookupMap values.
            val type =
                object : TypeToken<Map<String, TrackingEventLookupMap?>?>() {}.type
            gson.fromJson(dataToParse, type)
        } catch (e: Exception) {
            // Any exception, and a null result from a missing key, both end up as an empty mutable
            // map.
            mutableMapOf()
        } ?: mutableMapOf()
    }

    fun getColorConfiguration(key: String): Int? {
        return configurations[key]?.run {
            // Needs both a color type and a string that ColorParser accepts, so an unparseable
            // color gives null before getColorValue is reached.
            if (isColor && ColorParser.canHandleColorString(value)) {
                getColorValue()
            } else {
                null
            }
        }
    }

    fun getBooleanConfiguration(
        key: String,
        defaultValue: Boolean = false
    ): Boolean {
        var result: Boolean = defaultValue
        configurations[key]?.run {
            // A missing key keeps defaultValue, but a present key always overrides it. A
            // non-boolean type gives false even when the default is true. Example: type boolean
            // with value TRUE gives true, while value yes gives false.
            result =
                (castValueAs.equals("boolean", ignoreCase = true)) &&
                        (value.equals("1", ignoreCase = true) || value.equals(
                            "true",
                            ignoreCase = true
                        ))
        }

        return result
    }

    fun getIntegerConfiguration(key: String): Int? {
        return configurations[key]?.run {
            if (castValueAs.equals("integer", ignoreCase = true)) {
                // A null value gives 0, while a non-numeric value makes toInt throw
                // NumberFormatException, which is not caught here.
                value?.toInt() ?: 0
            } else {
                null
            }
        }
    }

    fun getColorConfigurations(): List<Configuration> {
        val list = mutableListOf<Configuration>()
        configurations.values.forEach {
            if (it.isColor) {
                list.add(it)
            }
        }
        return list
    }

    fun navigation(menuType: String): Navigation? {
        return navigations[menuType]
    }

    companion object {

        @JvmStatic
        fun box(pItem: Any?): Component? {
            // Any item that getFragmentFromItem does not recognise gives null; lookupKey and
            // trackingName fall back to empty strings.
            return Component.getFragmentFromItem(pItem)?.let { fragment ->
                Component().apply {
                    val baseComponentFragment = fragment.baseComponentFragment
                    id = baseComponentFragment.id
                    lookupKey = baseComponentFragment.lookup_key ?: ""
                    name = baseComponentFragment.name
                    trackingName = baseComponentFragment.tracking_name ?: ""
                    webLink = baseComponentFragment.web_link
                    groupUuid = baseComponentFragment.group_uuid

                    configurations = loadConfigurations(baseComponentFragment.configurations)
                    navigations = loadNavigations(fragment.navigations)
                }
            }
        }

        @JvmStatic
        private fun loadConfigurations(configs: List<BaseComponentFragment.Configuration?>?): Map<String, Configuration> {
            // filterIsInstance drops nulls and anything that is not a Configuration, and a
            // duplicate systemName keeps the last entry.
            return ConversionUtil.boxList(configs)
                .filterIsInstance(Configuration::class.java).associateBy { it.systemName }.toMutableMap()
        }

        @JvmStatic
        private fun loadNavigations(navs: List<ComponentFragment.Navigation?>?): Map<String, Navigation> {
            return ConversionUtil.boxList(navs)
                .filterIsInstance(Navigation::class.java).associateBy { it.navigationType }
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): ComponentFragment? {
            val fragment: ComponentFragment? =
                when (mItem) {
                    null -> null
                    is ReleaseQuery.GetGlobalComponent -> mItem.componentFragment
                    is PersonaQuery.GetSinglePersonaComponent -> mItem.componentFragment
                    else -> null
                }
            return fragment
        }
    }
}
