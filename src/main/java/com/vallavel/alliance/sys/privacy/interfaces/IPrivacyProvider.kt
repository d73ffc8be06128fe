package com.vallavel.alliance.sys.privacy.interfaces

import androidx.fragment.app.FragmentActivity
import com.vallavel.alliance.sys.privacy.data.PrivacyCategory
import com.vallavel.alliance.sys.privacy.data.PrivacySdk

/**
 * Provides specific privacy implementation details using a third-party provider (such as OneTrust).
 */
interface IPrivacyProvider {

    /**
     * A list of groups (categories) supported by the current privacy provider
     */
    fun getSupportedGroups(): List<PrivacyCategory>? {
        // Returning an empty list by default makes the debug listing show no categories for
        // providers that do not override this.
        return emptyList()
    }

    /**
     * A set of GUIDS supported by the current privacy provider
     */
    fun getSupportedSDKs(): Set<String>? {
        return emptySet()
    }

    /**
     * A list of SDKs associated to the provided category
     */
    fun getSupportedSdksForGroup(cid: String): List<PrivacySdk>? {
        return emptyList()
    }

    /**
     * The returned status is forwarded unchanged to observers; callers in AlliancePrivacyUtil use
     * -1 when no provider is set.
     */
    fun getSDKConsentStatus(guid: String): Int

    fun getConsentStatus(category: String): Int

    fun showPrivacyModalIfRequired(activity: FragmentActivity, force: Boolean)

    fun shouldShowPrivacyModal(): Boolean

    fun getPrivacyString(): String?

    fun getUSPrivacyString(): String? {
        return null
    }

    fun registerReceiverWithCategory(category: String)

    fun registerReceiverWithGUID(guid: String)

    fun showPrivacyPreferenceScreen(activity: FragmentActivity)

    /**
     * AlliancePrivacyUtil assigns its own observer here, so a provider must report changes through
     * this property.
     */
    var privacyListener: PrivacySettingObserver
}
