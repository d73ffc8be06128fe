/*
 * An SDK entry in a privacy listing, with the same status mapping: 0 is Revoked, 1 is Consented,
 * and anything else, including the default -1, is Unknown.
 */
package com.vallavel.alliance.sys.privacy.data

data class PrivacySdk(
    val name: String,
    val guid: String,
    var category: String? = "Unknown",
    var registered: String = "NO",
    var internalStatus: String = "",
    var privacyStatus: Int = -1
) : PrivacyListing {

    fun getPrivacyStatusText(): String {
        return when (privacyStatus) {
            0 -> "Revoked"
            1 -> "Consented"
            else -> "Unknown"
        }
    }
}
