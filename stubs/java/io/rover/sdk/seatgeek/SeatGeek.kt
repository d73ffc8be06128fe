// Stand-in for the Rover SDK's SeatGeek module (io.rover.sdk, not served): it keeps the signed-in
// SeatGeek id for Rover.
package io.rover.sdk.seatgeek

import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.container.Scope

class SeatGeekAuthorizer internal constructor() {
    var seatGeekId: String? = null

    fun clearCredentials() {
        seatGeekId = null
    }
}

class SeatGeekAssembler : Assembler {
    override fun assemble(container: Container) {
        container.register(Scope.Singleton, SeatGeekAuthorizer::class.java) { _, _ -> SeatGeekAuthorizer() }
    }
}
