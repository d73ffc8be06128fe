/*
 * Resolves placeholders in two passes: ReflectionUtil first fills in parameter values, then each
 * translation tag written in parentheses is replaced by LanguageProvider's string for that tag.
 */
package com.vallavel.alliance.sys.util

import com.vallavel.alliance.sys.providers.LanguageProvider
import org.apache.commons.lang3.StringUtils

object StringProvider {

    const val TRANSLATION_START = "("
    const val TRANSLATION_END = ")"

    fun resolveString(value: String?, items: Map<String, Any> = HashMap()): String {
        // A null value gives "", and items defaults to an empty map.
        return value?.run {
            resolveTranslationsInString(ReflectionUtil.resolveParametersInString(this, items))
        } ?: ""
    }

    fun resolveTranslationsInString(resolveString: String?): String {
        return if (resolveString == null)
            ""
        else {
            var value: String = resolveString
            // The loop runs while any parenthesised segment is a tag. Each pass replaces every
            // occurrence of the first tag's text and then removes the first "(" and the first ")".
            // If "ok" translates to "OK", "Tap (ok)" becomes "Tap (OK)" and then "Tap OK".
            while (this.needToResolveParameters(value, TRANSLATION_START, TRANSLATION_END)) {
                val tag = StringUtils.substringBetween(value,
                    TRANSLATION_START, TRANSLATION_END)
                value = StringUtils.replaceOnce(value.replace(tag, LanguageProvider.getString(tag)),
                    TRANSLATION_START, "")
                value = StringUtils.replaceOnce(value, TRANSLATION_END, "")
            }
            value
        }
    }

    private fun needToResolveParameters(value: String, paramStart: String = "(",
                                        paramEnd: String = ")"): Boolean {
        var hasParameterToResolve = false
        if (value.contains(paramStart) && value.contains(paramEnd)) {
            val parameters = StringUtils.substringsBetween(value, paramStart, paramEnd)
            if (parameters != null) {
                for (parameter in parameters) {
                    // Underscores are stripped first so that tags like share_title count. Segments
                    // with spaces or punctuation do not trigger resolution.
                    if (StringUtils.isAlphanumeric(parameter.replace("_", "")))
                        hasParameterToResolve = true
                }
            }
        }
        return hasParameterToResolve
    }
}
