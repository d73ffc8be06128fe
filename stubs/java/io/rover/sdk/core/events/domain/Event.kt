// Stand-in for the Rover SDK (io.rover.sdk, not served): a tracked event.
package io.rover.sdk.core.events.domain

data class Event(val name: String, val attributes: Map<String, Any>)
