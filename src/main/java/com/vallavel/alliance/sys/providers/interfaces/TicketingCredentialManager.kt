/*
 * Sets and clears member credentials keyed by ticketing source.
 */
package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.constants.TicketingProvider

interface TicketingCredentialManager {
    /**
     * Only source and memberId are required; first name, last name and email default to null.
     */
    fun setCredentials(
            source: TicketingProvider,
            memberId: String,
            firstName: String? = null,
            lastName: String? = null,
            email: String? = null
    )

    fun clearCredentials(source: TicketingProvider)
}
