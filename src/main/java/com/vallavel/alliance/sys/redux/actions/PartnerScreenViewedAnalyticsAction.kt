/*
 * Carries the details of a partner screen view as a value object marked as a TrackingAction.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.extras.TrackingData

/**
 * Because partner comes after the defaulted component, a caller who skips component must pass
 * partner by name.
 */
data class PartnerScreenViewedAnalyticsAction(
        val campaignTitle: String?,
        val screenName: String?,
        val analyticsLabel1: String?,
        val component: Component? = null,
        val partner: String?,
        val adobeTrackingData: TrackingData? = null
) : TrackingAction
