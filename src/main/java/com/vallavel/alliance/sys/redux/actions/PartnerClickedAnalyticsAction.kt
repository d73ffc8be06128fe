/*
 * Carries the details of a partner click as a value object marked as a TrackingAction.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.extras.TrackingData

/**
 * Every field is nullable; only component and adobeTrackingData have defaults, which are null.
 */
data class PartnerClickedAnalyticsAction(
    val campaignTitle: String?,
    val screenName: String?,
    val name: String?,
    val analyticsLabel1: String?,
    val partner: String?,
    val component: Component? = null,
    val adobeTrackingData: TrackingData? = null) : TrackingAction
