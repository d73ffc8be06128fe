package com.vallavel.alliance.sys.privacy.data

/**
 * Common type of the entries in a privacy listing.
 */
sealed interface PrivacyListing
