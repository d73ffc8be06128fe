/*
 * A privacy category whose status code maps to text: 0 is Revoked, 1 is Consented, and the default
 * -1 or any other value is Unknown.
 */
package com.vallavel.alliance.sys.privacy.data

data class PrivacyCategory(
    val name: String,
    val cid: String,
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
