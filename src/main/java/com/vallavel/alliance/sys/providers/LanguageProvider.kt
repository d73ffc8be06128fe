package com.vallavel.alliance.sys.providers

import android.content.Context
import android.content.res.Resources
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.util.PreferenceUtil
import java.util.Locale

/**
 * Provides a singleton that can be used across modules for language and string lookups.
 */
class LanguageProvider private constructor(context: Context) {

    /** Context */
    private val mAppContext: Context = context.applicationContext

    /**
     * This is most likely 'en' or 'fr'.
     */
    private var mLanguage: String? = PreferenceUtil.getString("preference_app_language", "en")
        ?: "en"

    companion object {
        private var instance: LanguageProvider? = null

        /** SUPPORTED LANGUAGE IDENTIFIERS */
        var SUPPORTED_LANAGUAGES = setOf("en")

        /**
         * Initialize the LanguageProvider singleton and load the supported languages from configuration.
         */
        @JvmStatic
        fun init(context: Context) {
            // The instance is created before SUPPORTED_LANAGUAGES is loaded, so mLanguage is read
            // from preferences without checking it against the configured languages.
            instance = LanguageProvider(context.applicationContext)
            // The config value is comma separated with no trimming, so "en, fr" yields " fr",
            // which never matches a locale language.
            SUPPORTED_LANAGUAGES =
                context.resources.getString(R.string.ALLIANCE_CONFIG_LANGUAGES).split(",")
                    .toSet()
        }

        /**
         * Provides access to the singleton instance of LanguageProvider, initializing it with the
         * application context if needed.
         */
        @JvmStatic
        fun get(): LanguageProvider =
            instance ?: run {
                // Lazy fallback: the first call before init() builds the instance from
                // CoreModule.appContext.
                init(CoreModule.appContext)
                instance!!
            }

        /**
         * Provides access to the singleton instance of LanguageProvider, initializing it with the
         * given context (or the application context when null) if needed.
         */
        @JvmStatic
        fun get(context: Context?): LanguageProvider =
            instance ?: run {
                // The context is used only when no instance exists yet; once created, a later
                // context is ignored here, though getStringImpl still resolves with it.
                init(context ?: CoreModule.appContext)
                instance!!
            }

        /**
         * Gets a specific string using a String key. This is for use cases such as when pulling in
         * a partial key and we need to append another word at the end.
         *
         * @param key String Key for string value to be returned
         */
        @JvmStatic
        @JvmOverloads
        fun getString(key: String?, shouldUppercase: Boolean = false): String {
            // Null or empty keys return "" rather than the key, unlike a missing resource, which
            // returns the key.
            if (key.isNullOrEmpty()) {
                return ""
            }
            // Keys are lowercased before lookup, so "Title" and "TITLE" resolve the same resource
            // name "title".
            return getString(get().mAppContext, key.lowercase(), shouldUppercase)
        }

        /**
         * Gets a string resource with the resource id with context from singleton @getLanguageProvider.
         */
        @JvmStatic
        @JvmOverloads
        fun getString(resId: Int, shouldUppercase: Boolean = false): String =
            if (resId != 0) {
                get().getStringImpl(resId, shouldUppercase)
            } else {
                ""
            }

        /**
         * Gets a string resource with the key with specified context. If context is null, the
         * application context is used as a fallback.
         */
        @JvmStatic
        @JvmOverloads
        fun getString(context: Context?, key: String?, shouldUppercase: Boolean = false): String {
            if (key.isNullOrEmpty()) {
                return ""
            }
            return if (context != null)
                get(context).getStringImpl(context, key.lowercase(), shouldUppercase)
            else
                get().getStringImpl(CoreModule.appContext, key.lowercase(), shouldUppercase)
        }

        /**
         * Updates user preferences to have currently set language to be what was last selected.
         */
        @JvmStatic
        fun updateLanguageSettings() {
            get().updateLanguageSettingsImpl()
        }

        /**
         * Returns the two character code of the current language.
         */
        @JvmStatic
        fun getCurrentLanguage() = get().getCurrentLanguageImpl()

        /**
         * Returns the LanguageCode represented by the two character hosted media language code
         */
        @JvmStatic
        fun getLanguageCode() = when (getCurrentLanguage()) {
            "en" -> LanguageCode.en
            "es" -> LanguageCode.es
            "fr" -> LanguageCode.fr
            else -> LanguageCode.en
        }

        /**
         * Returns the LanguageCode represented by the two character hosted media language code
         */
        @JvmStatic
        fun getLanguageCode(code: String) = when (code) {
            "en" -> LanguageCode.en
            "es" -> LanguageCode.es
            "fr" -> LanguageCode.fr
            else -> LanguageCode.en
        }

        /**
         * Returns either the users current language or the default language of the current persona
         * based on media available in the current persona.
         */
        @JvmStatic
        fun getMediaLanguageCodeFromPersona(): LanguageCode {
            // Lowercasing LanguageCode.toString() gives e.g. "fr", the form compared against
            // mediaAvailableLanguages.
            val currentUserLanguageCode = getLanguageCode().toString().lowercase()
            val currentPersona = AppPersonaProvider.getCurrentPersona()
            // If the user's language has no media in this persona, the persona default is used
            // instead; an unrecognised default maps to en.
            return if (currentPersona.mediaAvailableLanguages.contains(currentUserLanguageCode)) {
                getLanguageCode(currentUserLanguageCode)
            } else {
                getLanguageCode(currentPersona.mediaDefaultLanguage)
            }
        }
    }


    /**
     * Compares the locale language of the device with the last language that had been selected.
     * If there is a change then update the language based on the new locale and flag the
     * language data for reload.
     */
    fun checkForLanguageChange() {
        // A missing stored language counts as a change, so the first run always resets the
        // settings.
        val storedLanguage = PreferenceUtil.getString(
            "preference_app_language", null
        )
        // Example: the stored value is "en" and the device locale is French with "fr" configured,
        // so this branch runs and reload flags are set.
        if (storedLanguage == null || storedLanguage != getLocaleLanguage()) {
            updateLanguageSettingsImpl()
            // Clearing the stored epoch together with setting force_reload_language_data flags the
            // language data for reload on the next load.
            PreferenceUtil.put(
                "app_release_last_updated_epoch",
                null, true
            )
            PreferenceUtil.put(
                "force_reload_language_data",
                true, true
            )
        }
    }

    /** Updates the stored language from the device locale */
    private fun updateLanguageSettingsImpl() {
        // The stored value is always a supported language or "en", never the raw device language.
        mLanguage = getLocaleLanguage()
        PreferenceUtil.put("preference_app_language", mLanguage)
    }

    /**
     * Obtains the current two letter ISO 639-1 language code from the
     * current Android client's locale settings, falling back to "en" when it is not supported.
     */
    fun getLocaleLanguage(locale: Locale = Locale.getDefault()): String {
        // Example: with SUPPORTED_LANAGUAGES = {"en","fr"}, a de_DE locale gives "en" and fr_CA
        // gives "fr".
        return if (SUPPORTED_LANAGUAGES.contains(locale.language.lowercase()))
            locale.language.lowercase()
        else "en"
    }

    /**
     * Returns the two character code of the current language
     */
    fun getCurrentLanguageImpl() = mLanguage ?: "en"

    /**
     * Gets string resource with the key
     *
     * @param key String Key for string to be resolved
     * @param shouldUppercase Flag indicating string should be converted to uppercase
     */
    private fun getStringImpl(context: Context, key: String, shouldUppercase: Boolean): String {
        // Falls back to the key itself when no matching string resource exists.
        var resolved: String = key
        // getIdentifier returns 0 for an unknown name; getString(0) then throws NotFoundException
        // and the key is returned unchanged.
        try {
            resolved = context.getString(context.resources.getIdentifier(key, "string", context.packageName))
        } catch (e: Resources.NotFoundException) {
        }
        // Uppercasing uses the device locale, not the app language, so results may differ for
        // locale-sensitive letters.
        return if (shouldUppercase) resolved.uppercase(Locale.getDefault()) else resolved
    }

    /**
     * Gets string resource with the resource id
     *
     * @param resId Resource id for string to be resolved
     * @param shouldUppercase Flag indicating string should be converted to uppercase
     */
    private fun getStringImpl(resId: Int, shouldUppercase: Boolean): String =
        mAppContext.getString(resId).let { string ->
            if (shouldUppercase) string.uppercase(Locale.getDefault())
            else string
        }
}
