/*
 * Null-tolerant string helpers for comparison, parsing one key=value pair, editing
 * delimiter-joined sets and turning tag names into spaced words.
 */
package com.vallavel.alliance.sys.extensions

import java.util.Locale

fun String?.isNullOrNotEqual(otherString: String?, ignoreCase: Boolean = false) =
    this == null || !this.equals(otherString, ignoreCase)

fun String?.toQueryMap(): Map<String, String?>? {
    if (this == null) return null
    if (!this.contains("=")) return mutableMapOf()
    val results = mutableMapOf<String, String?>()
    // Keeps one pair built from the first and last parts: "a=1&b=2" splits into a, 1&b and 2,
    // giving {a=2}.
    val keyValue = this.split("=")
    results[keyValue.first()] = keyValue.lastOrNull()
    return results
}

fun String?.splitToSet(delimiter: String): Set<String>? {
    return this?.split(delimiter)?.toSet()?.toMutableSet()
}

fun String?.splitToMutableSet(delimiter: String): MutableSet<String> {
    return (this ?: "").split(delimiter).toSet().toMutableSet()
}

fun String?.addToSetList(delimiter: String, value: String): String {
    val set = this.splitToMutableSet(delimiter)
    set.add(value)
    var newSet = set.joinToString(delimiter)
    // Null input leaves an empty first entry, so null plus "x" with "," joins to ",x" before this
    // strip.
    if (newSet.startsWith(delimiter)) {
        newSet = newSet.removePrefix(delimiter)
    }
    return newSet
}

fun String?.removeFromSetList(delimiter: String, value: String): String? {
    val set = this.splitToMutableSet(delimiter)
    set.remove(value)
    // An empty result gives null, not an empty string.
    return if (set.isNotEmpty()) {
        var newSet = set.joinToString(delimiter)
        if (newSet.startsWith(delimiter)) {
            newSet = newSet.removePrefix(delimiter)
        }
        newSet
    } else null
}

fun String?.containsAnyInList(checkVals: List<String>): Boolean {
    // A null receiver makes each check false.
    return checkVals.any { this?.contains(it) ?: run { false } }
}

fun String?.isNotNullOrBlank(): Boolean = !this.isNullOrBlank()

/**
 * Takes an FBTag of format `fbTagName` and converts it to `Tag Name`
 */
fun String.humanizeFBTag(): String {
    // Removes every "fb", then spaces each capital: "fbTagName" becomes "TagName", then " Tag
    // Name", then is trimmed.
    val words = this.replace("fb", "")
        .replace("([A-Z])".toRegex(), " $1")
        .trim()
    return words.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
    }
}
