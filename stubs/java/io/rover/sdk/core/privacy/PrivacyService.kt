// Stand-in for the Rover SDK (io.rover.sdk, not served): the tracking mode the user consented to.
package io.rover.sdk.core.privacy

class PrivacyService {
    enum class TrackingMode { Default, Anonymized }

    var trackingMode: TrackingMode = TrackingMode.Default
}
