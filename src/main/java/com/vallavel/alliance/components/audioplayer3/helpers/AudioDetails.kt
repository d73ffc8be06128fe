/*
 * Carries what the audio player needs to show an item and label its analytics: ids, title, URLs,
 * tracking name and lookup keys, plus flags for live and persona-live audio.
 */
package com.vallavel.alliance.components.audioplayer3.helpers

import com.vallavel.alliance.data.AppPersonaProvider

/**
 * Default values, such as the current persona lookup key, are read when each instance is built.
 */
data class AudioDetails(
    val id: String?,
    val title: String?,
    val audioUrl: String?,
    val imageUrl: String?,
    var isLive: Boolean,
    val analyticsId: String?,
    val analyticsTitle: String?,
    val analyticsLabel1: String? = null,
    val analyticsLabel2: String? = null,
    val trackName: String?,
    var componentLookupKey: String = "audio_detail",
    var personaLookupKey: String?,
    var isPersonaLiveAudio: Boolean = false,
    var currentLiveAudioPersona: String = AppPersonaProvider.currentPersona.lookupKey,
    var deepLink: String? = null
)
