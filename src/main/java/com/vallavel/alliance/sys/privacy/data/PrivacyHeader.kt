/*
 * Privacy list entry carrying one header string; equality compares that string.
 */
package com.vallavel.alliance.sys.privacy.data

data class PrivacyHeader(
    val header: String
) : PrivacyListing
