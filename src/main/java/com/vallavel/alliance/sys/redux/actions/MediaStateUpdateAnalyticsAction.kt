/*
 * Tracking action reporting a change in player state, optionally with ad state and stream type.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.components.videoplayer.data.MediaPlayerAdState
import com.vallavel.alliance.constants.MediaPlayerState
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.redux.state.TrackingContentType

/**
 * Every property is nullable and defaults to null, so callers can pass any subset by name.
 */
data class MediaStateUpdateAnalyticsAction(
    val name: String? = null,
    val media: Media? = null,
    val contentType: TrackingContentType? = null,
    val mediaState: MediaPlayerState? = null,
    val streamType: String? = null,
    val mediaPlayerAdState: MediaPlayerAdState? = null
    ) : TrackingAction
