/*
 * Privacy list entry pairing a key with a guid; two entries are equal when both match.
 */
package com.vallavel.alliance.sys.privacy.data

data class PrivacyMapping(
    val key: String,
    val guid: String
) : PrivacyListing
