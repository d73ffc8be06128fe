/*
 * Relays tracking and purchase changes from the main store into Rover's event queue and logs each
 * event sent. `start` subscribes one block subscriber to each state slice. Each subscriber drops
 * states with no event (or, for tracking, no source) and passes the rest to a log method. Each log
 * method reads the "rover_init" component of the app store release, builds an event name and
 * parameter map, queues the event, then writes a LogStash record tagged with the partner tag.
 */
package com.vallavel.alliance.sdks.rover.providers

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.providers.analytics.AnalyticsProvider
import com.vallavel.alliance.sys.providers.interfaces.Trackable
import com.vallavel.alliance.sys.redux.state.PurchaseState
import com.vallavel.alliance.sys.redux.state.TrackingState
import io.rover.sdk.core.Rover
import io.rover.sdk.core.events.EventQueueServiceInterface
import io.rover.sdk.core.events.domain.Event
import java.lang.ref.WeakReference
import org.apache.commons.text.WordUtils
import org.rekotlin.BlockSubscriber

/**
 * This singleton class provides a service layer to act on TrackingState and PurchaseState changes and relay those as structured events into the Rover Analytics pipeline.
 */
internal object RoverAnalyticsProvider : Trackable {

    private val analytics = AnalyticsProvider()
    /**
     * Resolved once, when the object is first used: if Rover is not yet set up then, this stays
     * null and no event is ever queued.
     */
    private val eventQueue = Rover.failableShared?.resolve(EventQueueServiceInterface::class.java)

    /**
     * Nothing is sent until this runs; skipRepeats means a subscriber fires only when its slice
     * differs from the last one it saw.
     */
    fun start() {
        CoreModule.mainStore.subscribe(trackingSubscriber) { subscription ->
            subscription.select { it.trackingState }
                .skipRepeats()
        }
        CoreModule.mainStore.subscribe(purchaseSubscriber) { subscription ->
            subscription.select { it.purchaseState }
                .skipRepeats()
        }
    }

    private val trackingSubscriber: BlockSubscriber<TrackingState> = BlockSubscriber { state ->
        if (state == null) return@BlockSubscriber
        if (state.event == null || state.source == null) return@BlockSubscriber
        WeakReference(RoverAnalyticsProvider).get()?.logEvent(state)
    }

    private val purchaseSubscriber: BlockSubscriber<PurchaseState> = BlockSubscriber { state ->
        if (state == null) return@BlockSubscriber
        if (state.event == null) return@BlockSubscriber
        WeakReference(RoverAnalyticsProvider).get()?.logPurchaseEvent(state)
    }

    private fun logEvent(state: TrackingState) {

        // With no "rover_init" component in the current release, the event is dropped without
        // logging.
        val component = AppPersonaProvider.getAppStoreRelease()?.component("rover_init")
                ?: return

        val eventName = analytics.buildEventName(state) ?: return
        val analyticsMapping = component.getJsonConfiguration("outbound_analytics_mapping")
        val partnerTag = component.getStringConfiguration("partner_tag")
        // A null result from evaluate ends the method here, so neither the queue nor LogStash sees
        // the event.
        val map = evaluate(eventName, analytics.trackingEventMapAsStrings(state), analyticsMapping) ?: return
        // The event keeps the name from buildEventName; when the evaluated map has no parameters,
        // it is sent with an empty map.
        val event = Event(eventName, map.parameters ?: mutableMapOf())

        eventQueue?.trackEvent(event)

        val eventMessage = "Rover Analytics event: ${map.event}, event_parameters: ${map.parameters}"
        LogStash.v(eventMessage,
                function = "logEvent",
                service = "Rover_Analytics",
                event = "Logging Analytics Event",
                contextTag = partnerTag,
                extraData = map.parameters ?: emptyMap())
    }

    /**
     * Same steps as logEvent, but parameters come from the purchase state and the log record uses
     * the purchase function and event labels.
     */
    private fun logPurchaseEvent(state: PurchaseState) {
        val component = AppPersonaProvider.getAppStoreRelease()?.component("rover_init")
                ?: return

        val eventName = analytics.buildEventName(state) ?: return
        val analyticsMapping = component.getJsonConfiguration("outbound_analytics_mapping")
        val partnerTag = component.getStringConfiguration("partner_tag")
        val map = evaluate(eventName, analytics.purchaseEventMapAsStrings(state), analyticsMapping) ?: return
        val event = Event(eventName, map.parameters ?: mutableMapOf())

        eventQueue?.trackEvent(event)

        val eventMessage = "Rover Analytics event: ${map.event}, event_parameters: ${map.parameters}"
        LogStash.v(eventMessage,
                function = "logPurchaseEvent",
                service = "Rover_Analytics",
                event = "Logging Purchase Event",
                contextTag = partnerTag,
                extraData = map.parameters ?: emptyMap())
    }

    /**
     * Dashes become spaces and each word is capitalized. "Cta" becomes "CTA" only if it is already
     * capitalized, because the replace runs before capitalizing: "tap-Cta" gives "Tap CTA", but
     * "tap-cta" gives "Tap Cta".
     */
    private fun makeDashedStringHumanReadable(string: String): String {
        return WordUtils.capitalize(string
                .replace("-", " ")
                .replace("Cta", "CTA"))
    }
}
