package com.vallavel.alliance.sys.providers

import java.util.Locale

/**
 * Maps language codes to Locales; unknown codes fall back to Locale.US.
 */
object LocaleProvider {

    /**
     * This method maps from the AID language codes to Android locales.
     */
    @JvmStatic
    fun languageToLocale(languageCode: String): Locale {
        // Both "fr" and "fr-CA" give Canadian French; matching is exact and case-sensitive, so
        // "FR" gives Locale.US.
        return when (languageCode) {
            "en" -> Locale.US
            "fr-CA" -> Locale.CANADA_FRENCH
            "fr" -> Locale.CANADA_FRENCH
            else -> Locale.US
        }
    }
}
