// Stand-in for the Rover SDK (io.rover.sdk, not served): this installation's identifier.
package io.rover.sdk.core.platform

interface DeviceIdentificationInterface {
    val installationIdentifier: String
}
