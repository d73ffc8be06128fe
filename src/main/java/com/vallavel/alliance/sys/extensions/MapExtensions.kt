/*
 * Extension helpers for Map<String, Any?> data used as loose, JSON-like trees.
 * intersectAndResolveToMap renames requested keys and flattens their values to strings. deepMerge
 * and updateValues combine two trees, descending into nested maps, while search and interpolate
 * walk nested maps by text match or by a delimited key path. asAnyMap re-types an untyped nested
 * map so the recursive helpers can call themselves on it, and the getAs helpers read one key with
 * a cast. Only updateValues writes into its receiver, and only when the receiver is already a
 * MutableMap.
 */
package com.vallavel.alliance.sys.extensions

import com.vallavel.alliance.sys.logging.LogStash
import com.google.gson.Gson
import java.util.Date
import timber.log.Timber

/**
 * The receiver maps each requested attribute name to the output key it is stored under, and
 * dataParams holds the values. For example, receiver {"userId" to "uid"} with dataParams {"userId"
 * to listOf(1, 2)} gives {"uid" to "1,2"}. Requested keys absent from dataParams, or all of them
 * when dataParams is null, are only logged. If two requested keys share one output key, the later
 * one in iteration order wins.
 */
fun Map<String, String>.intersectAndResolveToMap(dataParams: Map<String, Any?>?): Map<String, String> {
        val intersectMap = mutableMapOf<String, String>()

        this.forEach { (key, value) ->
            if (dataParams?.containsKey(key) == true) {
                // Arrays and collections are flattened to comma-joined text, and a key present
                // with a null value yields an empty string instead of being skipped.
                val data = when(val item = dataParams[key]) {
                    is Array<*> -> item.joinToString(",")
                    is Collection<*> -> item.joinToString(",")
                    is Number -> item.toString()
                    is Boolean -> item.toString()
                    is String -> item
                    null -> ""
                    else -> item.toString()
                }
                intersectMap[value] = data.toString()
                LogStash.v("attribute: $key found, resolved to: $value, data: ${intersectMap[value]}", null, "intersectAndResolveToMap", "Map Extensions", "Check and resolve keys in a map", "Analytics")
            } else {
                LogStash.v("attribute: $key not found, ignored", null, "intersectAndResolveToMap", "Map Extensions", "Check and resolve keys in a map", "Analytics")
            }
        }

        // Keys that are supplied but not requested are only logged and never reach the result.
        dataParams?.keys?.subtract(this.keys)?.forEach { key ->
            LogStash.v("attribute: $key available but not requested, ignored", null, "intersectAndResolveToMap", "Map Extensions", "Check and resolve keys in a map", "Analytics")
        }

        return intersectMap
    }

/**
 * Copies only entries whose key is a String and whose value is non-null. Any receiver that is not
 * a map, including null, yields an empty map.
 */
val Any?.asAnyMap
    get() = let { receiver -> mutableMapOf<String, Any>().apply {
        when (receiver) {
            is Map<*, *> -> {
                receiver.forEach { element ->
                    val key = element.key
                    val value = element.value

                    if (key != null && value != null) {
                        when (key) {
                            is String -> this[key] = value
                        }
                    }
                }
            }
            else -> receiver?.let { it::class.simpleName }
        }
    } }

    /**
     * Returns a new top-level map and leaves the receiver unchanged. Keys found only in source are
     * added, and keys found only in the receiver are kept.
     */
    fun Map<String, Any?>.deepMerge(source: Map<String, Any?>): Map<String, Any?> {
        val destination = this.toMutableMap()

        source.keys.forEach { key: String ->
            // Recursively merge maps
            if (source[key] is Map<*, *> && destination[key] is Map<*, *>) {
                // Both sides are re-typed through asAnyMap before recursing, so non-String keys
                // and null values inside nested maps are dropped from the merged result.
                destination[key] = destination[key].asAnyMap.deepMerge(
                    source[key].asAnyMap
                )
            }
            // Append source collection values unless all of them are already present
            else if (source[key] is Collection<*> && destination[key] is Collection<*>) {
                // When anything is missing, the whole source collection is appended as a List, so
                // duplicates can appear: [a, b] merged with [b, c] gives [a, b, b, c], while [a,
                // b] merged with [b] stays [a, b].
                if (!(destination[key] as Collection<*>).containsAll(source[key] as Collection<*>)) {
                    destination[key] = (destination[key] as Collection<*>) + (source[key] as Collection<*>)
                }
            }
            // Overwrite value if not a map or array
            else if (source[key] != null && (source[key] !is String || (source[key] as String).isNotBlank())) {
                // This branch is reached for scalars and for pairs whose kinds differ. A null or
                // blank string in source never overwrites, so a source of {"name" to " "} keeps
                // the existing name.
                destination[key] = source[key]
            }
        }

        return destination
    }

    /**
     * Every getter here uses getOrDefault, so the default applies only when the key is absent. A
     * key stored with null returns null, and a value of the wrong type becomes null through the
     * safe cast instead of falling back to the default.
     */
    fun Map<String, Any?>.getAsString(key: String, default: String? = null) = getOrDefault(key, default) as? String

    /**
     * A key that is present but holds null or a non-Boolean yields false, even when default is
     * true.
     */
    fun Map<String, Any?>.getAsBoolean(key: String, default: Boolean = false) = getOrDefault(key, default) as? Boolean ?: false

    fun Map<String, Any?>.getAsNullableBoolean(key: String) = getOrDefault(key, null) as? Boolean

    fun Map<String, Any?>.getOrDefaultAsInteger(key: String, default: Int? = null) = getOrDefault(key, default) as? Int

    fun Map<String, Any?>.getAsLong(key: String, default: Long? = null) = getOrDefault(key, default) as? Long

    /**
     * Never returns null: a missing, null or non-map value becomes an empty map.
     */
    fun Map<String, Any?>.getAsMap(key: String, default: Map<String, Any?>? = null) = getOrDefault(key, default) as? Map<String, Any?> ?: mapOf()

    /**
     * A value that is already a MutableMap is returned as is, so edits through it change the
     * receiver's nested map. Any other map is copied.
     */
    fun Map<String, Any?>.getAsMutableMap(key: String, default: Map<String, Any?>? = null) = (getOrDefault(key, default) as? Map<String, Any?> ?: mutableMapOf()).let { if (it is MutableMap<String, Any?>) it else it.toMutableMap() }

    fun <T> Map<String, Any?>.getAsArray(key: String, default: Array<T>? = null) = getOrDefault(key, default) as? Array<T>

    fun <T> Map<String, Any?>.getAsNullableList(key: String, default: List<T>? = null) = getOrDefault(key, default) as? List<T>

    fun <T> Map<String, Any?>.getAsList(key: String, default: List<T> = listOf()) = getOrDefault(key, default) as? List<T> ?: listOf()

    /**
     * The cast to T is unchecked because of type erasure, so a value of another type is returned
     * without error and fails only where the caller uses it as T.
     */
    fun <T : Any?> Map<String, Any?>.getAsType(key: String, default: T): T? = getOrDefault(key, default) as T?

    fun <T> Map<String, Any?>.getAsMutableList(key: String, default: List<T>? = null) = (getOrDefault(key, default) as? List<T> ?: mutableListOf()).let { if (it is MutableList<T>) it else it.toMutableList() }

    fun Map<String, Any?>.getAsDate(key: String, default: Date? = null) = getOrDefault(key, default) as? Date

    /**
     * Serialises the whole nested map to a JSON string with Gson's default settings.
     */
    fun Map<String, Any?>.serializeToStringMap(): String {
        return Gson().toJson(this)
    }

    // Updates the Map in place to match the keys and values in a source map to prevent overwriting other values
    fun Map<String, Any?>.updateValues(withMap: Map<String, Any?>): Map<String, Any?> {
        // A receiver that is already mutable is edited in place and returned. Otherwise the
        // changes go to a copy.
        var result : MutableMap<String, Any?> = when(this) {
            is MutableMap<String, Any?> -> this
            else -> this.toMutableMap()
        }
        
        withMap.forEach{ entry ->
            val key = entry.key
            val value = entry.value
            
            // Keys new to the receiver are added whatever their type, and only existing keys go
            // through the type rules below.
            if (!this.containsKey(key)) {
                result[key] = value
            }
            else {
                when(value) {
                    // Null values, strings and arrays replace the existing value outright.
                    null, is String -> result[key] = value
                    is Array<*> -> {
                        result[key] = value
                    }
                    is Map<*, *>? -> {
                        val currentValMap = value
                            // A map value merges recursively into an existing map and keeps the
                            // nested keys that the source lacks. If the current value is not a
                            // map, it is replaced.
                            result[key] = when (result[key]) {
                                is Map<*, *> -> {
                                    val otherMap = result[key] as Map<String, Any?>? ?: mapOf()
                                    otherMap.updateValues(currentValMap as Map<String, Any?>)
                                }
                                else -> currentValMap
                            }
                }
                else -> {
                        Timber.i("???")
                    }
                }
            }
        }
        
        return result
    }
    
    /**
     * Returns only the matching branches with their original nesting, or null when nothing
     * matches. For example, searching "lon" in {"city" to "London", "tags" to arrayOf("long", 3)}
     * gives {"city" to "London", "tags" to ["long"]}.
     */
    fun Map<String, Any?>.search(searchString: String): Map<String, Any?>? {
        val result = mutableMapOf<String, Any?>()
        
        this.forEach outer@{
                (key, element) ->
            var isMatch = false
            
            // Values of other types, such as numbers, booleans and non-array collections, are
            // never matched.
            when (element) {
                null, is String -> {
                    // For null and string values, both the key and the value are tested without
                    // regard to case. A matching key with a null value is kept as null.
                    isMatch = key.contains(other = searchString, ignoreCase = true) || (element as? String)?.contains(other = searchString, ignoreCase = true) == true
                    if (isMatch) {
                        result[key] = element
                    }
                }
                is Array<*> -> {
                    // Only string elements can match, and the key is not tested here. The matches
                    // are stored as a List, not as an Array.
                    val matches : List<Any?> = element.filterNotNull().filter { (it as? String)?.contains(other = searchString, ignoreCase = true) == true }
                    if (matches.isNotEmpty()) {
                        result[key] = matches
                    }
                }
                is Map<*, *> -> {
                    // search returns null for a branch without matches, so empty nested maps are
                    // never added.
                    val submatch = (element as? Map<String, Any?>)?.search(searchString)
                    submatch?.let {
                        result[key] = it
                    }
                }
            }
        }
        return when(result.isEmpty()) {
            true -> null
            else -> result
        }
    }
    
    /**
     * A path such as "user.address.city" is resolved through nested maps, while a plain key is
     * looked up directly. Arrays and collections are joined with arraySeparator and dates render
     * as epoch milliseconds. Other types and missing keys give null.
     */
    fun Map<String, *>.interpolate(interpolationString: String, interpolationDelimiter: String = ".", arraySeparator: String = "|"): String? =
        when (interpolationString.contains(interpolationDelimiter)) {
               true -> recursiveInterpolate(interpolationString, this, interpolationDelimiter, arraySeparator)
            else -> {
                when (containsKey(interpolationString)) {
                    true -> {
                        when (val value = this[interpolationString]) {
                            is Array<*> -> value.joinToString(arraySeparator)
                            is Collection<*> -> value.joinToString(arraySeparator)
                            is Number -> value.toString()
                            is Boolean -> value.toString()
                            is Date -> value.time.toString()
                            is String -> value
                                else -> {
                                null
                            }
                        }
                    }
                    else -> null
                }
            }
        }
    
    fun Map<String, String>.filterValuesNotNull(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        for ((key, value) in this@filterValuesNotNull) {
            value?.let { result.put(key, it) }
        }
        return result
    }
    
    private fun recursiveInterpolate(key: String, map: Map<String, Any?>, interpolationDelimiter: String, arraySeparator: String = "|"): String? {
        when (key.contains(interpolationDelimiter)) {
            true -> {
                // Only the first delimiter splits, so "a.b.c" descends into map "a" with the rest
                // "b.c". If "a" is not a map, the whole remaining key is looked up in the current
                // map instead.
                val split = key.split(interpolationDelimiter, limit = 2)
                if (split.size == 2) {
                    val split0 = split[0]
                    val split1 = split[1]
                    val submap = map[split0] as? Map<String, Any?>
                    submap?.let {
                        return recursiveInterpolate(split1, it, interpolationDelimiter, arraySeparator)
                    }
                }
            }
            false -> {}
        }

        val value = map[key]
        
        return when (value) {
            is Array<*> -> value.joinToString(arraySeparator)
            is Collection<*> -> value.joinToString(arraySeparator)
            is Number -> value.toString()
            is Boolean -> value.toString()
            is Date -> value.time.toString()
            is String -> value
            else -> {
                null
            }
        }
    }
