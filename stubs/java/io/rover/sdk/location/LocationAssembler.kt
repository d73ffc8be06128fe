// Stand-in for the Rover SDK's location module (io.rover.sdk, not served): location, beacon and
// geofence tracking report to Rover's server, which is not here, so it adds no service.
package io.rover.sdk.location

import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container

class LocationAssembler(
    val automaticLocationTracking: Boolean,
    val automaticBeaconMonitoring: Boolean,
    val automaticGeofenceMonitoring: Boolean
) : Assembler {
    override fun assemble(container: Container) {}
}
