/*
 * Describes a viewed screen as a tracking action; every field defaults to null except
 * isAdobeTrackingOnly, which defaults to false and, unlike the others, is mutable.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.extras.TrackingData

data class ScreenViewedAnalyticsAction(
    val id: String? = null,
    val name: String? = null,
    val title: String? = null,
    val analyticsLabel1: String? = null,
    val component: Component? = null,
    var isAdobeTrackingOnly: Boolean? = false,
    val adobeTrackingData: TrackingData? = null
) : TrackingAction
