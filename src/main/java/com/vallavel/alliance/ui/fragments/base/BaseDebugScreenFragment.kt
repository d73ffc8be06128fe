package com.vallavel.alliance.ui.fragments.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.XmlRes
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import timber.log.Timber

/**
 * Base class for debug preference screens loaded from an XML resource.
 */
abstract class BaseDebugScreenFragment : PreferenceFragmentCompat() {

    protected var mRootKey: String? = null

    /**
     * The root key is kept so subclasses can tell which nested screen was opened.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        mRootKey = rootKey
        // Load the preferences from an XML resource
        setPreferencesFromResource(getPreferenceXmlResId(), rootKey)
        // The clickable and dynamic setup steps run after the XML is inflated, because they need
        // the preferences it creates.
        setupClickablePreferences()
        reloadDynamicPreferences()
    }

    /**
     * Sub-classes can override this to setup/store references to clickable preferences.
     */
    open fun setupClickablePreferences() {
        Timber.v("This screen has no clickable preferences to setup.")
    }

    /**
     * Sub-classes can override this to implement storing dynamic preference data (if any), ex: dates,
     * checked status, etc.
     */
    open fun reloadDynamicPreferences() {
        Timber.v("This screen has no dynamic preferences to setup.")
    }

    /** Sub-classes return the preference XML resource for this screen.*/
    @XmlRes
    abstract fun getPreferenceXmlResId(): Int

    /**
     * Utility method to update a Preference summary, ensuring that the update runs on the main
     * thread.
     */
    protected fun updatePreferenceSummaryMainThread(pref: Preference?, summary: String?) {
        val handler = Handler(Looper.getMainLooper())
        // A handler on the main looper applies the summary later, even when this is called from
        // the main thread; a null pref is ignored.
        handler.post {
            pref?.summary = summary
        }
    }
}
