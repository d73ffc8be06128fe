/*
 * Sets or clears the ticketing account held by the matching Rover authorizer, choosing
 * Ticketmaster or SeatGeek by source. Each call resolves the authorizer from the shared Rover
 * instance. If Rover is not set up or the authorizer does not resolve, the call does nothing and
 * logs nothing.
 */
package com.vallavel.alliance.sdks.rover.providers

import com.vallavel.alliance.constants.TicketingProvider
import com.vallavel.alliance.sys.providers.interfaces.TicketingCredentialManager
import io.rover.sdk.core.Rover
import io.rover.sdk.seatgeek.SeatGeekAuthorizer
import io.rover.sdk.ticketmaster.TicketmasterAuthorizer
import timber.log.Timber

internal class RoverTicketingProvider: TicketingCredentialManager{
    override fun clearCredentials(source: TicketingProvider) {
        // Only the two known providers are handled; any other source is just logged at verbose
        // level.
        when(source) {
            TicketingProvider.TICKETMASTER -> {
                Rover.failableShared?.let { rover ->
                    rover.resolveSingletonOrFail(TicketmasterAuthorizer::class.java)?.let {
                        it.clearCredentials()
                    }
                }
            }
            TicketingProvider.SEATGEEK -> {
                Rover.failableShared?.let { rover ->
                    rover.resolveSingletonOrFail(SeatGeekAuthorizer::class.java)?.let {
                        it.clearCredentials()
                    }
                }
            }
            else -> Timber.v("clearCredentials called with unknown source")
        }
    }

    /**
     * Only memberId is used; firstName, lastName and email do not reach either authorizer.
     */
    override fun setCredentials(source: TicketingProvider, memberId: String, firstName: String?, lastName: String?, email: String?) {
        when(source) {
            TicketingProvider.TICKETMASTER -> {
                Rover.failableShared?.let { rover ->
                    rover.resolveSingletonOrFail(TicketmasterAuthorizer::class.java)?.let { ticketmasterAuthorizer ->
                        ticketmasterAuthorizer.ticketmasterId = memberId
                    }
                }
            }
            TicketingProvider.SEATGEEK -> {
                Rover.failableShared?.let { rover ->
                    rover.resolveSingletonOrFail(SeatGeekAuthorizer::class.java)?.let { seatGeekAuthorizer ->
                        seatGeekAuthorizer.seatGeekId = memberId
                    }
                }
            }
            else -> {
                Timber.v("setCredentials called with unknown source")
            }
        }
    }
}
