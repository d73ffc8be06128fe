/*
 * Builds a developer settings screen from the advanced_preferences XML, filling each known key
 * with a summary and a click action. onCreatePreferences inflates the XML and then runs
 * loadPreferences, which calls loadDeveloperPreferences, which calls loadDeveloperTools. The click
 * actions copy identifiers to the clipboard, open internal deep links with ACTION_VIEW, log
 * persona and release output, or share a text dump. Summaries are read only once, when the screen
 * is created, but each copy action reads the value again at click time, so the clipboard can
 * differ from a stale summary. Between onResume and onPause the fragment listens to the default
 * SharedPreferences so that changing the logging switch adds or removes the Timber logging tree.
 */
package com.vallavel.alliance.sys.debug.developer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ConfigOutputUtil
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import android.content.SharedPreferences
import java.util.Locale
import timber.log.Timber

class AllianceDeveloperPreferenceFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Shown as the summary when an identifier is null, so the row never appears blank.
     */
    private val NO_IDENTIFIER = "No Identifier"
    /**
     * Copied to the clipboard in place of a null identifier, so the copy helper always receives a
     * non-null string.
     */
    private val EMPTY = ""
    private var mRootKey: String? = null

    /**
     * Registration here is paired with the unregister call in onPause, so the logging toggle is
     * handled only while the screen is in the foreground. A change made while the fragment is
     * paused is not observed.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            PreferenceManager.getDefaultSharedPreferences(it).registerOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            PreferenceManager.getDefaultSharedPreferences(it).unregisterOnSharedPreferenceChangeListener(this)
        }
    }

    /**
     * The inflated preference tree must exist before loadPreferences runs, because every
     * findPreference call below returns null until the XML has been set.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        mRootKey = rootKey
        setPreferencesFromResource(R.xml.advanced_preferences, rootKey)
        loadPreferences()
    }

    private fun loadPreferences() {
        loadDeveloperPreferences()
        // PackageUtils builds the version summary from the fragment's context, which is nullable
        // here.
        findPreference<Preference>("preference_version_info")?.summary =
            PackageUtils.getVersionInformation(context)
    }

    /**
     * Tool links are wired first, then the identifier rows. Any key that is missing from the XML
     * is skipped by its safe call.
     */
    private fun loadDeveloperPreferences() {
        loadDeveloperTools()

        findPreference<Preference>("preference_push_settings")?.setOnPreferenceClickListener {

            // This is an exact, case-sensitive string match. Any other provider value, including a
            // differently cased one, falls through to the internal testing deep link.
            if (CoreModule.env.appParameters.pushProvider == "rover") {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("${ResourceProvider.getString("ROVER_URL_SCHEME")}://presentSettings")
                    )
                )
            } else {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("${ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)}://testing")
                    )
                )
            }
            // Returning false tells the preference framework that the click was not consumed, so
            // the preference's default click handling still runs after the activity is launched.
            false
        }

        // Each identifier row follows the same pattern: the summary falls back to NO_IDENTIFIER,
        // and a click copies the current value or EMPTY under a fixed clipboard label. Returning
        // true marks the click as handled.
        findPreference<Preference>("preference_fcm_token")?.let { fcmTokenPref ->
            fcmTokenPref.summary = UserProvider.fcmToken ?: NO_IDENTIFIER
            fcmTokenPref.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(context, "FCM Token", UserProvider.fcmToken ?: EMPTY, true)
                true
            }
        }

        findPreference<Preference>("preference_fcm_id")?.let { fcmIdPref ->
            fcmIdPref.summary = UserProvider.installationId ?: NO_IDENTIFIER
            fcmIdPref.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(context, "FCM ID", UserProvider.installationId ?: EMPTY, true)
                true
            }
        }
        findPreference<Preference>("preference_current_locale")?.let { localePref ->
            localePref.summary = Locale.getDefault().toString()
            localePref.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(context, "Device Locale", Locale.getDefault().toString(), true)
                true
            }
        }
        // This row only shows a summary and has no click action, so nothing is copied from it.
        findPreference<Preference>("preference_current_language")?.let { languagePref ->
            languagePref.summary = LanguageProvider.getCurrentLanguage()
        }
        findPreference<Preference>("preference_subscriber_id")?.let { subscriberIdPref ->
            subscriberIdPref.summary = UserProvider.subscriberId ?: NO_IDENTIFIER
            subscriberIdPref.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(context, "Subscriber ID", UserProvider.subscriberId ?: EMPTY, true)
                true
            }
        }
        findPreference<Preference>("preference_ticketing_id")?.let { ticketingIdPref ->
            ticketingIdPref.summary = UserProvider.ticketingId ?: NO_IDENTIFIER
            ticketingIdPref.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(context, "TM Member Id", UserProvider.ticketingId ?: EMPTY, true)
                true
            }
        }
        findPreference<Preference>("preference_analytics_id")?.let { analyticsIdPref ->
            analyticsIdPref.summary = UserProvider.analyticsId ?: NO_IDENTIFIER
            analyticsIdPref.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(context, "Analytics", UserProvider.analyticsId ?: EMPTY, true)
                true
            }
        }
        findPreference<Preference>("preference_user_token")?.let { userTokenPref ->
            userTokenPref.summary = UserProvider.userToken ?: NO_IDENTIFIER
            userTokenPref.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(context, "TM User Token", UserProvider.userToken ?: EMPTY, true)
                true
            }
        }
        findPreference<Preference>("preference_user_id")?.let { userIdPref ->
            userIdPref.summary = UserProvider.userId ?: NO_IDENTIFIER
            userIdPref.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(context, "Alliance User Id", UserProvider.userId ?: EMPTY, true)
                true
            }
        }
        findPreference<Preference>("preference_user_tags")?.let { userTagsPref ->
            userTagsPref.summary = UserProvider.tags.joinToString(",")
            userTagsPref.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(context, "User Tags", UserProvider.tags.joinToString(","), true)
                true
            }
        }
        findPreference<Preference>("preference_user_audiences")?.let { userAudiencesPref ->
            userAudiencesPref.summary = UserProvider.audiences.joinToString(",") ?: NO_IDENTIFIER
            userAudiencesPref.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(context, "User Audiences", UserProvider.audiences.joinToString(",") ?: EMPTY, true)
                true
            }
        }
        findPreference<Preference>("preference_user_url_safe_audiences")?.let { userAudiencesPref ->
            userAudiencesPref.summary = UserProvider.urlSafeAudiences ?: NO_IDENTIFIER
            userAudiencesPref.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(context, "User Url Safe Audiences", UserProvider.urlSafeAudiences ?: EMPTY, true)
                true
            }
        }
        // Both the summary and the clipboard text use the user object's toString(), so they show
        // whatever that method renders.
        findPreference<Preference>("preference_user_data")?.let { userInfoPref ->
            userInfoPref.summary = UserProvider.user.toString()
            userInfoPref.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(context, "User Info", UserProvider.user.toString(), true)
                true
            }
        }
        findPreference<Preference>("preference_user_data_map")?.let { userDataPref ->
            userDataPref.summary = UserProvider.user.userData.toString()
            userDataPref.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(context, "User Provider Info", UserProvider.user.userData.toString(), true)
                true
            }
        }
    }

    /**
     * Wires the rows that open other debug screens or produce output dumps. Unlike the identifier
     * rows, none of these rows sets a summary.
     */
    private fun loadDeveloperTools() {
        // The listener is attached only when this key is inflated as a PreferenceScreen. A plain
        // Preference with the same key gets no click action.
        preferenceScreen.findPreference<Preference>("sdk_version_preferences")?.let { preference ->
            if (preference is PreferenceScreen) {
                preference.setOnPreferenceClickListener {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("${getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)}://sdkInfo")
                        )
                    )
                    false
                }
            }
        }

        // This opens the user-data-maps debug screen through the internal URL scheme, which is
        // read here with the fragment's getString instead of ResourceProvider.
        findPreference<Preference>("preference_user_data_maps")?.setOnPreferenceClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("${getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)}://userDataMapsDebug")
                )
            )
            false
        }

        findPreference<Preference>("preference_output_apprelease")?.setOnPreferenceClickListener {
            // The release data arrives in a callback, so the verbose log line is written whenever
            // that callback runs, not necessarily before this listener returns.
            AppPersonaProvider.getAppStoreRelease {
                Timber.v("Release Data Output\n\n ${ConfigOutputUtil.outputRelease(it)}")
            }
            false
        }

        findPreference<Preference>("preference_output_persona")?.setOnPreferenceClickListener {
            // The log message reuses the "Release Data Output" heading even though the text that
            // follows it is persona output.
            AppPersonaProvider.getCurrentPersona {
                Timber.v("Release Data Output\n\n ${ConfigOutputUtil.outputPersona(it)}")
            }
            false
        }

        // Shares a text dump of device, release and persona data
        findPreference<Preference>("preference_output_email")?.setOnPreferenceClickListener {
            // The calls are nested so that the persona is fetched first, then the release, and the
            // share intent is built only after both values are available inside the inner
            // callback.
            AppPersonaProvider.getCurrentPersona { persona ->
                AppPersonaProvider.getAppStoreRelease { release ->
                    val appDataDumpIntent = Intent(Intent.ACTION_SEND)
                    // A plain-text MIME type lets any text-accepting app, such as mail or
                    // messaging apps, receive the dump.
                    appDataDumpIntent.type = "text/plain"
                    appDataDumpIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "App Data Dump - ${context?.packageName}"
                    )
                    // The body is written in a fixed order: device data from the context, then the
                    // release output, then the persona output, separated by blank lines.
                    appDataDumpIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Data Dump \n\n\n\n${ConfigOutputUtil.getDeviceData(context)}\n\n\n${ConfigOutputUtil.outputRelease(release)}\n\n${ConfigOutputUtil.outputPersona(persona)}"
                    )
                    startActivity(appDataDumpIntent);
                }
            }
            false
        }
    }

    /**
     * Only the logging key is acted on. A null key, which can be sent when the preferences are
     * cleared, compares false and is ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key.equals("preference_logging_enabled", ignoreCase = true)) {
            // The stored value is read again rather than assumed, and it defaults to false when
            // absent. That false default results in the logging tree being removed.
            if (sharedPreferences.getBoolean("preference_logging_enabled", false)) {
                CoreModule.plantTimberLoggingTree()
            } else {
                CoreModule.uprootTimberLoggingTree()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The padding is set on the list view in raw pixels, so its visual size varies with screen
        // density. If the list view is not found, nothing changes.
        view?.findViewById<View>(android.R.id.list)?.setPadding(10, 10, 10, 10)
    }

    companion object {
        /**
         * JvmStatic lets Java callers use create() directly. The default empty Bundle means
         * arguments is always set when the fragment is built this way.
         */
        @JvmStatic
        fun create(args: Bundle = Bundle()): AllianceDeveloperPreferenceFragment {
            val fragment = AllianceDeveloperPreferenceFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
