package com.vallavel.alliance.components.audioplayer3.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

import com.vallavel.alliance.components.audioplayer3.helpers.AudioDetails
import com.vallavel.alliance.components.audioplayer3.service.AudioServiceManager
import com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerActivity
import com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerViewModel
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.util.TimeUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.util.ContentDescriptionHelper

/**
 * A helper object with utilities for the audio player.
 */
object AudioHelper {

    /**
     * Create a MediaItem
     *
     * @param title The title of the audio track
     * @param url The url for the audio track to be played
     * @return A MediaItem for the given track
     */
    fun getMediaItem(title: String?, url: String?): MediaItem {
        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(title ?: LanguageProvider.getString(R.string.audio))
            .setArtist(ResourceProvider.getString(R.string.ALLIANCE_APP_DECK_NAME))
            .build()

        return MediaItem.Builder()
            .setMediaMetadata(mediaMetadata)
            .setUri(url)
            .build()
    }

    /**
     * Generates an AudioDetails Object from a media object
     *
     * @param media A generic media object with details on the requested audio stream
     * @param oldAudioDetails The previous audio details, whose deeplink is reused when possible
     * @return An AudioDetails Object with audio details from the media object
     */
    fun generateAudioDetailsFromMediaObject(
        media: Media,
        oldAudioDetails: AudioDetails?,
        trackName: String? = null
    ): AudioDetails {

        // Prefers the extracted media URL over the raw one, and a missing title falls back to the
        // localized "audio" string.
        return AudioDetails(
            id = media.id,
            title = media.title ?: LanguageProvider.getString(R.string.audio),
            audioUrl = media.extractedMediaUrl ?: media.mediaUrl,
            imageUrl = media.imageUrl,
            isLive = media.isLive,
            analyticsId = media.analyticsId,
            analyticsTitle = media.analyticsTitle,
            trackName = trackName,
            componentLookupKey = "audio_detail",
            deepLink = generateDeeplinkFromCurrentDetails(oldAudioDetails, media),
            personaLookupKey = AppPersonaProvider.currentPersona.lookupKey
        )
    }

    private fun generateDeeplinkFromCurrentDetails(
        oldDetails: AudioDetails?,
        media: Media
    ): String {
        // If the deeplink in current audio details contain the id. replace it with the new one
        val oldDeepLink = oldDetails?.deepLink
        if (oldDeepLink != null && oldDetails.id != null) {
            // Replaces every occurrence of the old id in the previous deep link, keeping its
            // scheme, component and other parameters. For example, "…audio_detail?audio_id=12"
            // with old id "12" and new id "34" becomes "…audio_detail?audio_id=34". The id is
            // matched as plain text, so any other "12" in the link changes too.
            return oldDeepLink.replace(oldDetails.id, media.id)
        }

        // Regenerate the deeplink if we fail to get the necessary details
        return if (media.isLive) {
            UriProvider.addQueryParameters(
                UriProvider.generateInternalDeeplink("live_audio_player"),
                mutableMapOf("audio_id" to media.id)
            ).toString()
        } else {
            UriProvider.addQueryParameters(
                UriProvider.generateInternalDeeplink("audio_detail"),
                mutableMapOf("audio_id" to media.id)
            ).toString()
        }
    }

    /**
     * Get the accessibility text for the passed in element
     *
     * @param element The element to get the accessibility text for
     * @param vm the viewmodel instance if needed
     * @return The accessibility text for the element
     */
    @JvmOverloads
    @JvmStatic
    fun getAccessibilityText(element: AccessibilityElements, vm: AudioPlayerViewModel? = null): String {
        return when (element) {
            AccessibilityElements.SCRUBBER -> {
                "${TimeUtils.readTime(0L)} of " +
                        TimeUtils.readTime(0L)
            }
            AccessibilityElements.REWIND -> {
                // Seeking is announced as disabled while a live stream is playing.
                ContentDescriptionHelper.getTraitedLabel(
                    label = LanguageProvider.getString(R.string.rewind_ten_seconds),
                    trait = ContentDescriptionHelper.ADATrait.BUTTON_UNTRAITED,
                    enabledState = !AudioServiceManager.isLive()
                )
            }
            AccessibilityElements.PLAY_PAUSE -> {
                if (AudioServiceManager.isPlayerPlaying()) {
                    ContentDescriptionHelper.getTraitedLabel(LanguageProvider.getString(R.string.pause))
                } else {
                    ContentDescriptionHelper.getTraitedLabel(LanguageProvider.getString(R.string.play))
                }
            }
            AccessibilityElements.FORWARD -> {
                ContentDescriptionHelper.getTraitedLabel(
                    label = LanguageProvider.getString(R.string.fast_forward_ten_seconds),
                    trait = ContentDescriptionHelper.ADATrait.BUTTON_UNTRAITED,
                    enabledState = !AudioServiceManager.isLive()
                )
            }
            AccessibilityElements.CAST -> "Cast audio to other devices"

            AccessibilityElements.SHARE -> {
                // Share is announced as disabled when no view model is passed or when it reports
                // sharing as off.
                ContentDescriptionHelper.getTraitedLabel(
                    label = LanguageProvider.getString(R.string.share),
                    trait = ContentDescriptionHelper.ADATrait.BUTTON_UNTRAITED,
                    enabledState = vm?.isShareEnabled() ?: false
                )
            }
        }
    }

    fun getAudioDetailPendingIntent(context: Context?): PendingIntent {
        // With no context, the app-wide context is used so a pending intent can still be built.
        val contextApplicationContext = context?.applicationContext ?: CoreModule.appContext
        val intent: Intent = if (AudioServiceManager.currentAudioItem.audioDetails != null) {
            val params: MutableMap<String, String> = mutableMapOf()
            // The persona key is added only when the current details have one; otherwise the link
            // carries no parameters.
            AudioServiceManager.currentAudioItem.audioDetails?.personaLookupKey?.let {
                params["persona_lookup_key"] =
                    it
            }

            // Falls back to "audio_detail" when the details name no component.
            val deeplinkKey: String = AudioServiceManager.currentAudioItem.audioDetails?.componentLookupKey
                    ?: "audio_detail"

            val deeplink = UriProvider
                .generateInternalDeeplink(
                    host = deeplinkKey,
                    params = params
                )

            Intent(
                Intent.ACTION_VIEW,
                deeplink
            )
        } else {
            // With no current audio details, the player activity is opened directly instead of
            // through a deep link.
            Intent(contextApplicationContext, AudioPlayerActivity::class.java)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one pending intent, and
        // each call replaces its extras. FLAG_IMMUTABLE is required for pending intents on recent
        // Android versions.
        return PendingIntent.getActivity(contextApplicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Launch an AudioDetailActivity based off the current audioDetails deeplink.
     *
     * @param context context
     */
    fun launchAudioDetailActivityForResume(context: Context) {
        // Does nothing when there is no current item or it has no deep link.
        AudioServiceManager.currentAudioItem.audioDetails?.deepLink?.let {
            val intent = Intent(
                Intent.ACTION_VIEW,
                UriProvider.parseUri(it)
            )
            // "is_resume" is always set, and "is_audio_stream" is added only while the player is
            // live, so the target can tell a resume from a fresh open.
            intent.putExtra("is_resume", true)
            if (AudioServiceManager.isLive()) {
                intent.putExtra("is_audio_stream", true)
            }

            PackageUtils.safeLaunchIntent(context, intent)
        }
    }

    /**
     * If player is playing, lets check if it is a PersonaLiveAudio. If PersonaLiveAudio,
     * lets make sure the LiveAudioPersona is the current persona.
     *
     * @param audioId audioId
     */
    fun isLiveAudioResume(audioId: String? = null): Boolean {
        // Resume the player if the audio is a persona live audio and the current persona is
        // the same as the one that is playing
        val isLiveAudio = AudioServiceManager.isPlayerPlaying() && isCurrentPersonaLiveAudio() && audioId == null
        return isLiveAudio
    }

    private fun isCurrentPersonaLiveAudio(): Boolean {
        // No current details means there is nothing to resume.
        if (AudioServiceManager.currentAudioItem.audioDetails == null) {
            return false
        }
        val isPersonaLiveAudio = AudioServiceManager.currentAudioItem.audioDetails?.isPersonaLiveAudio ?: false
        val isLiveAudioPersona = AudioServiceManager.currentAudioItem.audioDetails?.currentLiveAudioPersona == AppPersonaProvider.currentPersona.lookupKey
        return isPersonaLiveAudio && isLiveAudioPersona
    }

    /**
     * Enum for storing elements of the audio player
     */
    enum class AccessibilityElements {
        SCRUBBER,
        CAST,
        REWIND,
        PLAY_PAUSE,
        FORWARD,
        SHARE
    }
}
