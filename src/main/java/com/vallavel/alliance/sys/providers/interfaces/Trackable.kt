package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.data.models.extras.TrackingEventLookupMap
import com.vallavel.alliance.data.models.extras.TrackingEventModel
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.intersectAndResolveToMap
import com.vallavel.alliance.sys.logging.LogStash

import org.rekotlin.Action

import timber.log.Timber

/**
 * Represents a contract for components that support tracking analytics and events.
 */
interface Trackable {

    /**
     * Evaluates an event against a map of allowed events and returns a `TrackingEventModel`
     * containing the transformed event and filtered parameters.
     *
     * @param event The original name of the event.
     * @param parameters A map of parameters associated with the event, or `null` if no parameters are provided.
     * @param allowedEventMap A map of allowed events and their transformation rules,
     *                        or `null` if no transformations are defined.
     * @return A `TrackingEventModel` containing the transformed event and filtered parameters,
     *         or `null` if the event is not allowed or transformations fail.
     */
    fun evaluate(
        event: String,
        parameters: Map<String, Any>?,
        allowedEventMap: Map<String, TrackingEventLookupMap>?
    ): TrackingEventModel? {
        // Every step logs to both LogStash and Timber under the "Analytics" category, so the
        // filtering path can be traced.
        LogStash.v(
            message = "Trackable: evaluate: event: $event",
            function = "evaluate",
            file = "Trackable",
            event = "Evaluating and transforming allowed events and params",
            service = "Analytics"
        )
        Timber.i("Trackable: evaluate: event: $event")

        // An empty map rejects every event. A null map passes this check but then fails the lookup
        // below, so it also returns null.
        if (allowedEventMap?.isEmpty() == true) {
            LogStash.w(
                message = "Trackable: evaluate: allowedEventMap is empty",
                function = "evaluate",
                file = "Trackable",
                event = "Evaluating and transforming allowed events and params",
                service = "Analytics"
            )
            return null
        } else
            LogStash.v(
                message = "Trackable: evaluate: searching event: $event in event map having count: ${
                    allowedEventMap?.size
                }",
                function = "evaluate",
                file = "Trackable",
                event = "Evaluating and transforming allowed events and params",
                service = "Analytics"
            )

        // Only events keyed in the map go through; a name that is absent drops the whole event.
        val model = allowedEventMap?.get(event)
        when (model) {
            null -> {
                LogStash.v(
                    message = "Trackable: evaluate: event: $event not found in event map",
                    function = "evaluate",
                    file = "Trackable",
                    event = "Evaluating and transforming allowed events and params",
                    service = "Analytics"
                )
                return null
            }

            else -> {
                LogStash.v(
                    message = "Trackable: evaluate: event: $event found in event map, params: ${model.params}",
                    function = "evaluate",
                    file = "Trackable",
                    event = "Evaluating and transforming allowed events and params",
                    service = "Analytics",
                    extraData = model.params ?: emptyMap()
                )
            }
        }

        // The outgoing event name is always the mapped transform_to, never the incoming name.
        val transformTo = model.transform_to

        when {
            // Order matters: an empty allow-list is checked before the caller's parameters, so it
            // always wins and sends the name alone.
            model.params?.isEmpty() == true -> {
                LogStash.v(
                    message = "Trackable: evaluate: the allowed parameters do not exist, sending event name only",
                    function = "evaluate",
                    file = "Trackable",
                    event = "Evaluating and transforming allowed events and params",
                    service = "Analytics"
                )
                return TrackingEventModel(event = transformTo, parameters = null)
            }

            // Empty caller parameters also send the name alone. Null parameters or a null
            // allow-list fall through to the intersection below.
            parameters?.isEmpty() == true -> {
                LogStash.v(
                    message = "Trackable: evaluate: the event parameters do not exist, sending event name only",
                    function = "evaluate",
                    file = "Trackable",
                    event = "Evaluating and transforming allowed events and params",
                    service = "Analytics"
                )
                return TrackingEventModel(event = transformTo, parameters = null)
            }
        }

        // The result keeps only allowed keys present in parameters. Example: allowed {a,b} with
        // input {b,c} resolves to just b.
        val params = model.params?.intersectAndResolveToMap(parameters)
        when {
            // If nothing overlaps, the event is still sent, with params set to null rather than an
            // empty map.
            params?.isEmpty() == true -> {
                LogStash.v(
                    message = "Trackable: evaluate: event: $event no parameters resolved",
                    function = "evaluate",
                    file = "Trackable",
                    event = "Evaluating and transforming allowed events and params",
                    service = "Analytics"
                )
                return TrackingEventModel(event = transformTo, parameters = null)
            }
        }

        LogStash.v(
            message = "Trackable: evaluate: event: $event, returning with data: $params",
            function = "evaluate",
            file = "Trackable",
            event = "Evaluating and transforming allowed events and params",
            service = "Analytics",
            extraData = params ?: emptyMap()
        )
        // params can still be null here when model.params was null.
        return TrackingEventModel(event = transformTo, parameters = params)
    }

    /**
     * Dispatches the given tracking action on the main store using `CoreModule.mainStore`.
     *
     * @param action The action to be dispatched, or `null` to do nothing.
     */
    fun fireTracking(action: Action?) {
        // A null action is ignored; otherwise the action is dispatched to the main store through
        // dispatchMainThread.
        action?.let { CoreModule.mainStore.dispatchMainThread(it) }
    }
}
