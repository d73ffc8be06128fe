package com.vallavel.alliance.sys.redux.state

import com.vallavel.alliance.components.videoplayer.data.MediaPlayerAdState
import com.vallavel.alliance.constants.MediaPlayerState
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.extras.TrackingData
import com.vallavel.alliance.data.models.interfaces.IContent
import org.rekotlin.StateType

/**
 * State container for tracking events.
 *
 * This data class holds various parameters that provide context for tracking events,
 * such as event source, type, media playback details, content-specific information,
 * and attributes related to partners and campaigns.
 *
 * All properties are optional and can be null, allowing for partial population
 * of tracking data as needed for different event types.
 */
data class TrackingState(
    var source: TrackingEventSource? = null,
    var event: TrackingEventType? = null,
    var eventName: String? = null,
    var name: String? = null,
    var persona: String? = null,
    var id: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var component: Component? = null,
    var contentItem: IContent? = null,
    var mediaState: MediaPlayerState? = null,
    var mediaSource: String? = null,
    var streamType: String? = null,
    var analyticsLabel1: String? = null,
    var analyticsLabel2: String? = null,
    var mediaAdState:  MediaPlayerAdState? = null,
    var contentType: TrackingContentType? = null,
    var secondsConsumed: Int? = null,
    var currentTime: Int? = null,
    var marketingCardGroupAnalyticsTitle: String? = null,
    var marketingCardGroupAnalyticsId: String? = null,
    var marketingCardCode: String? = null,
    var marketingCardGroupPosition: Int? = null,
    var marketingCardOrder: Int? = null,
    var marketingCardGroupAnalyticsCardSize: String? = null,
    var cameFrom: String? = null,
    var path: String? = null,
    var campaignTitle: String? = null,
    var screenName: String? = null,
    var partner: String? = null,
    var notificationChannel: String? = null,
    var extraParams: Map<String, String>? = null,
    var isAdobeTrackingOnly: Boolean? = false,
    var adobeTrackingData: TrackingData? = null,
    var lastUpdatedEpoch: Long? = null,
) : StateType
