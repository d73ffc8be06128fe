/*
 * Groups string keys for the SSO, user, loyalty and notification providers. Every value shares the
 * adept_ prefix and is distinct.
 */
package com.vallavel.alliance.sys.providers.constants

/**
 * Object containing keys for different providers.
 */
object ProviderKey {
    /**
     * The two SSO keys differ only by their provider and listener suffixes.
     */
    const val SSO_P = "adept_sso_provider"
    const val SSO_L = "adept_sso_listener"
    const val USER = "adept_user_provider"
    const val LOYALTY = "adept_loyalty_provider"
    const val NOTIFICATION = "adept_notification_provider"
}
