/*
 * Turns each tracking-related action into a fresh TrackingState that describes one analytics
 * event, and for any such action it ignores the previous state. As a result, the tracking slice
 * only ever holds the latest event. trackingReducer picks one branch by action type and copies
 * that action's fields onto a state built by initialTrackingState. Most branches also stamp the
 * persona lookup key, read from AppPersonaProvider at reduce time. A second check after the main
 * chain sets the event type for the marketing card view and click types, and any action that is
 * neither a TrackingAction nor a UserLoggedIn passes through with its incoming state, which may be
 * null.
 */
package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.redux.actions.AdobeDirectTrackingAction
import com.vallavel.alliance.sys.redux.actions.AdobeDirectTrackingState
import com.vallavel.alliance.sys.redux.actions.ContentViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.EventTrackingAction
import com.vallavel.alliance.sys.redux.actions.FanCatchTrackingAction
import com.vallavel.alliance.sys.redux.actions.ItemClickedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MarketingCardAction
import com.vallavel.alliance.sys.redux.actions.MarketingCardClickAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MarketingCardViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MediaConsumedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MediaStateUpdateAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.NotificationOpenedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.NotificationSwitchAction
import com.vallavel.alliance.sys.redux.actions.PartnerClickedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.PartnerScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.PersonaSwitchAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.ShareAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.TrackingAction
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedInAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.WalletOpenedAnalyticsAction
import com.vallavel.alliance.sys.redux.state.TrackingEventSource
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import com.vallavel.alliance.sys.redux.state.TrackingState
import org.rekotlin.Action

fun trackingReducer(action: Action, state: TrackingState?): TrackingState? {
	// UserLoggedIn is admitted alongside TrackingAction, so a login also yields a login event
	// here, while every other action leaves the slice exactly as it was.
	if ( action !is TrackingAction && action !is UserLoggedIn) return state

	// Starts from a blank state instead of copying the old one, so fields set by an earlier event
	// never carry over; anything a branch leaves unset keeps whatever initialTrackingState gives
	// it.
	val trackingState = initialTrackingState()

	// The chain is tested top to bottom and only the first matching branch applies, so an action
	// matching more than one listed type gets the earlier branch's fields.
	if (action is ContentViewedAnalyticsAction) {
		// Persona is read from the global provider at the moment of reduction, not carried on the
		// action.
		trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
		trackingState.event = TrackingEventType.view
		trackingState.name = action.name
		trackingState.id = action.id
		trackingState.title = action.title
		trackingState.contentType = action.contentType
		trackingState.component = action.component
		trackingState.contentItem = action.contentItem
		// mediaSource is derived from the content item through a safe call, so a null contentItem
		// leaves mediaSource null.
		trackingState.mediaSource = action.contentItem?.mediaSource
		trackingState.streamType = action.streamType
		trackingState.analyticsLabel1 = action.analyticsLabel1
		trackingState.analyticsLabel2 = action.analyticsLabel2
	}
	else if (action is ScreenViewedAnalyticsAction) {
		trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
		trackingState.event = TrackingEventType.view
		trackingState.name = action.name
		trackingState.id = action.id
		trackingState.title = action.title
		trackingState.analyticsLabel1 = action.analyticsLabel1
		trackingState.component = action.component
		// Screen views are the only branch that carries isAdobeTrackingOnly and adobeTrackingData.
		trackingState.isAdobeTrackingOnly = action.isAdobeTrackingOnly
		trackingState.adobeTrackingData = action.adobeTrackingData
	}
	else if (action is MediaStateUpdateAnalyticsAction) {
		trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
		trackingState.event = TrackingEventType.media_state_update
		trackingState.contentItem = action.media
		trackingState.contentType = action.contentType
		trackingState.streamType = action.streamType
		trackingState.name = action.name
		trackingState.mediaState = action.mediaState
		trackingState.mediaAdState = action.mediaPlayerAdState
		// As in the content branch, mediaSource comes from the media item and is null when media
		// is null.
		trackingState.mediaSource = action.media?.mediaSource
	}
	else if (action is MediaConsumedAnalyticsAction) {
		trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
		trackingState.event = TrackingEventType.media_consumed
		trackingState.name = action.name
		trackingState.id = action.id
		trackingState.title = action.title
		trackingState.contentType = action.contentType
		trackingState.secondsConsumed = action.secondsConsumed
		trackingState.contentItem = action.media
		trackingState.currentTime = action.currentTime
		trackingState.lastUpdatedEpoch = action.lastUpdatedEpoch
		trackingState.mediaSource = action.media?.mediaSource
		trackingState.streamType = action.streamType
		trackingState.analyticsLabel1 = action.analyticsLabel1
		trackingState.analyticsLabel2 = action.analyticsLabel2
	}
	else if (action is ItemClickedAnalyticsAction) {
		trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
		trackingState.event = TrackingEventType.click
		trackingState.name = action.name
		trackingState.analyticsLabel1 = action.analyticsLabel1
	}
	else if (action is PersonaSwitchAnalyticsAction) {
		trackingState.event = TrackingEventType.persona_switch
		// Unlike the other branches, the persona here comes from the action rather than from
		// AppPersonaProvider.
		trackingState.persona = action.persona
	}
	else if (action is ShareAnalyticsAction) {
		trackingState.event = TrackingEventType.share
		trackingState.name = action.name
		trackingState.title = action.title
		trackingState.id = action.id
		trackingState.contentType = action.contentType
	}
	else if (action is MarketingCardAction) {
		trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
		trackingState.id = action.id
		trackingState.title = action.title
		// The action's screenName is stored in name, whereas the partner branches store screenName
		// in its own field.
		trackingState.name = action.screenName
		trackingState.marketingCardGroupAnalyticsTitle = action.marketingCardGroupAnalyticsTitle
		trackingState.marketingCardGroupAnalyticsId = action.marketingCardGroupAnalyticsId
		trackingState.marketingCardCode = action.marketingCardCode
		trackingState.marketingCardGroupPosition = action.marketingCardGroupPosition
		trackingState.marketingCardOrder = action.marketingCardOrder
		trackingState.marketingCardGroupAnalyticsCardSize = action.marketingCardGroupAnalyticsCardSize
	}
	else if (action is UserLoggedIn) {
		trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
		trackingState.event = TrackingEventType.login
		trackingState.cameFrom = action.cameFrom
		trackingState.name = action.name
	}
	else if (action is UserLoggedInAnalyticsAction) {
		trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
		trackingState.event = TrackingEventType.login
		trackingState.cameFrom = action.cameFrom
		trackingState.name = action.name
	}
	else if (action is AdobeDirectTrackingAction) {
		// Adobe direct actions and states pass raw params and a path through; the only difference
		// is adobe_action versus adobe_view.
		trackingState.event = TrackingEventType.adobe_action
		trackingState.extraParams = action.params
		trackingState.path = action.path
	}
	else if (action is AdobeDirectTrackingState) {
		trackingState.event = TrackingEventType.adobe_view
		trackingState.extraParams = action.params
		trackingState.path = action.path
	}
	else if (action is NotificationSwitchAction) {
		trackingState.id = action.id
		trackingState.title = action.title
		// For example, optIn true gives notification_topic_opt_in, and any other value, false
		// included, gives notification_topic_opt_out.
		trackingState.event = when (action.optIn) {
			true -> TrackingEventType.notification_topic_opt_in
			else -> TrackingEventType.notification_topic_opt_out
		}
	}
	else if (action is WalletOpenedAnalyticsAction) {
		trackingState.name = action.name
		trackingState.title = action.title
		trackingState.event = TrackingEventType.view_virtual_wallet
	}
	else if (action is NotificationOpenedAnalyticsAction) {
		trackingState.event = TrackingEventType.notification_open
		trackingState.title = action.title
		trackingState.notificationChannel = action.channel
	}
	else if (action is PartnerScreenViewedAnalyticsAction) {
		trackingState.event = TrackingEventType.partner_view
		trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
		trackingState.partner = action.partner
		trackingState.campaignTitle = action.campaignTitle
		trackingState.screenName = action.screenName
		trackingState.analyticsLabel1 = action.analyticsLabel1
		trackingState.component = action.component
	}
	else if (action is PartnerClickedAnalyticsAction) {
		trackingState.event = TrackingEventType.partner_click
		trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
		trackingState.partner = action.partner
		trackingState.campaignTitle = action.campaignTitle
		trackingState.screenName = action.screenName
		trackingState.analyticsLabel1 = action.analyticsLabel1
		trackingState.name = action.name
		trackingState.component = action.component
	}
	else if (action is EventTrackingAction) {
		// Generic event tracking passes eventName and params through untouched; unlike the
		// fancatch branch below, it also records a partner.
		trackingState.event = TrackingEventType.event_tracking
		trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
		trackingState.eventName = action.eventName
		trackingState.partner = action.partner
		trackingState.extraParams = action.params
	}
	else if (action is FanCatchTrackingAction) {
		trackingState.event = TrackingEventType.fancatch
		trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
		trackingState.eventName = action.eventName
		trackingState.extraParams = action.params
	}

	// marketing card view/click subtypes decide the event type
	if (action is MarketingCardViewedAnalyticsAction) {
		trackingState.event = TrackingEventType.marketing_card_view
	}
	else if (action is MarketingCardClickAnalyticsAction) {
		trackingState.event = TrackingEventType.marketing_card_click
	}

	// A non-null new state is returned for every qualifying action, even one that matched no
	// branch, in which case it holds only initialTrackingState's values.
	return trackingState
}

/**
 * Every tracking state is tagged with TrackingEventSource.FanReach as its source, and each call
 * constructs a new instance.
 */
fun initialTrackingState(): TrackingState {
	return TrackingState(TrackingEventSource.FanReach)
}
