package com.vallavel.alliance.sys.privacy.interfaces

/**
 * Every callback has an empty default, so implementers override only the events they care about.
 */
interface PrivacySettingObserver {

    fun onInitialPrivacySetting(status: Int) {
        // Optional
    }

    /**
     * AlliancePrivacyUtil calls this for GUID observers, both at registration time and when a GUID
     * status changes.
     */
    fun onPrivacySettingChanged(status: Int) {
        // Optional
    }

    fun onPrivacyCategorySettingChanged(category: String, status: Int) {
        // Optional
    }

    fun onPrivacyGUIDSettingChanged(guid: String, status: Int) {
        // Optional
    }

    /**
     * This is a text based status for the status of this specific class. It's intended to
     * be used for debug purposes and other troubleshooting needs.
     */
    fun getCurrentSDKPrivacyStatus(): String {
        // Shown as the internal status of a registered SDK in the debug listing.
        return ""
    }
}
