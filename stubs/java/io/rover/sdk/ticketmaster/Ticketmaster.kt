// Stand-in for the Rover SDK's Ticketmaster module (io.rover.sdk, not served): it keeps the
// signed-in Ticketmaster member id for Rover.
package io.rover.sdk.ticketmaster

import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.container.Scope

class TicketmasterAuthorizer internal constructor() {
    var ticketmasterId: String? = null

    fun clearCredentials() {
        ticketmasterId = null
    }
}

class TicketmasterAssembler : Assembler {
    override fun assemble(container: Container) {
        container.register(Scope.Singleton, TicketmasterAuthorizer::class.java) { _, _ -> TicketmasterAuthorizer() }
    }
}
