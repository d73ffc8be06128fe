// Stand-in for the Rover SDK's debug module (io.rover.sdk, not served): it adds no service here.
package io.rover.sdk.debug

import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container

class DebugAssembler : Assembler {
    override fun assemble(container: Container) {}
}
