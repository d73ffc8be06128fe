// Stand-in for the Rover SDK (io.rover.sdk, not served): the event queue and user info services.
package io.rover.sdk.core.events

import io.rover.sdk.core.events.domain.Event
import io.rover.sdk.core.streams.Publisher

interface EventQueueServiceInterface {
    /** Every event tracked from now on. */
    val trackedEvents: Publisher<Event>
    fun trackEvent(event: Event)
}

interface UserInfoInterface {
    fun update(builder: (attributes: HashMap<String, Any>) -> Unit)
    val currentUserInfo: Map<String, Any>
    fun clear()
}
