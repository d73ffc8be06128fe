/*
 * Holds the app's store identifiers for Android and Apple.
 */
package com.vallavel.alliance.sys.ott

data class AppStoreIds(
    val android: String? = "",
    val apple: String? = ""
)
