/*
 * Builds and launches Android text-share intents for URLs and content items, and reports content
 * shares to the main store for analytics. The public entry points narrow a request down to one
 * item and a share URI template: handleAudioShareItem goes through handleComponentShareItem, and
 * handleShareItem(context, uri) takes the current photo or content item from the main store's view
 * state. The private handleShareItem fills the item into the template and reads the share_url and
 * share_image query parameters. It builds an ACTION_SEND intent with createShareIntent and hands
 * it to sendShareIntent, which starts activities only from an Activity context. A
 * ShareAnalyticsAction is dispatched only when the URI's content_type maps to a known
 * TrackingContentType.
 */
package com.vallavel.alliance.sys.util

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.vallavel.alliance.components.audioplayer3.service.AudioServiceManager
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.redux.actions.ShareAnalyticsAction
import com.vallavel.alliance.sys.redux.state.TrackingContentType
import com.vallavel.alliance.sys.util.android.ContextUtils
import java.net.URISyntaxException
import timber.log.Timber

object ShareHelper {

    fun handleUrlShare(context: Context, url: String) {
        // createShareIntent returns null for an empty url, and sendShareIntent then does nothing.
        sendShareIntent(context, createShareIntent(shareUrl = url))
    }

    fun handleAudioShareItem(context: Context, currentComponent: Component?, currentItem: IContent?) {
        // Nothing is shared while a live stream is playing
        if (!AudioServiceManager.isLive()) {
            // The tracking name comes from the "media_share" component, not from currentComponent.
            val shareComponent = ComponentProvider.releaseComponent("media_share")
            handleComponentShareItem(context, currentComponent, currentItem, shareComponent?.trackingName)
        }
    }

    /**
     * trackingName defaults to the component's own tracking name. Nothing happens unless the
     * component has an "on_share_deeplink" URI configuration and currentItem is non-null.
     */
    fun handleComponentShareItem(
        context: Context, currentComponent: Component?, currentItem: IContent?,
        trackingName: String? = currentComponent?.trackingName
    ) {
        currentComponent?.getUriConfigurationOrNull("on_share_deeplink")?.let { uri ->
            currentItem?.run {
                handleShareItem(context, uri, this, trackingName)
            }
        }
    }

    /**
     * Assumes share item is either a content item or a photo item
     */
    fun handleShareItem(context: Context, uri: Uri) {
        val currentContentItem = CoreModule.mainStore.state.viewState?.currentContentItem
        val currentPhotoItem = CoreModule.mainStore.state.viewState?.currentPhotoItem
        // A "photo_share" host shares the current photo item, and any other host, including a null
        // one, shares the current content item. If the chosen item is null, the call does nothing
        // and shows nothing.
        if (uri.host == "photo_share") {
            if (currentPhotoItem != null) {
                val shareComponent = ComponentProvider.releaseComponent("media_share")
                handleShareItem(context, uri, currentPhotoItem, shareComponent?.trackingName)
            }
        } else {
            if (currentContentItem != null) {
                val shareComponent = ComponentProvider.releaseComponent("media_share")
                handleShareItem(context, uri, currentContentItem, shareComponent?.trackingName)
            }
        }
    }

    fun sendShareIntent(context: Context, intent: Intent?) {
        // With a non-Activity context or a null intent, the call is a no-op.
        if (ContextUtils.isActivity(context) && intent != null) {
            try {
                context.startActivity(Intent.createChooser(intent, LanguageProvider.getString(R.string.share)))
            } catch (e: ActivityNotFoundException) {
                // If no chooser can be started, the bare intent is launched directly instead.
                context.startActivity(intent)
            }
        }
    }

    private fun handleShareItem(context: Context, uri: Uri, item: IContent, trackingName: String?) {
        try {
            // The item is keyed by the lower-cased simple name of its runtime class, so a class
            // named PhotoItem gives the key "photoitem".
            val parameters = mutableMapOf(
                item::class.java.simpleName.lowercase() to item
            )
            // This local uri shadows the parameter, so every later read, including tracking, uses
            // the resolved template.
            val uri = Uri.parse(ReflectionUtil.resolveParametersInString(uri.toString(), parameters, true))
            val shareUrl = uri.getQueryParameter("share_url")
            val shareImage = uri.getQueryParameter("share_image")
            val intent = createShareIntent(shareUrl = shareUrl, shareImage = shareImage)
            if (intent != null) {
                sendShareIntent(context, intent)
                // Tracking runs after the launch call, even when sendShareIntent skipped a
                // non-Activity context.
                trackContentShare(trackingName, uri)
            } else {
                // This is reached when the resolved URI has no share_url or an empty one.
                Toast.makeText(context, "There was an issue sharing this item.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: URISyntaxException) {
            Timber.v("Could not share this item due to an error in uri parsing")
        } catch (e: NullPointerException) {
            Timber.v("Could not share this item due to a null context most likely. ")
        }
    }

    private fun createShareIntent(
        shareTitle: String? = null,
        shareImage: String? = null,
        shareUrl: String? = null
    ): Intent? {
        // Only share_url is required; the title and image are optional extras.
        if (shareUrl != null && shareUrl.isNotEmpty()) {
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                if (shareTitle != null) {
                    intent.putExtra(Intent.EXTRA_TITLE, shareTitle)
                }
                // An empty or unparsable image string leaves the clip data unset rather than
                // failing the share.
                safeParseUri(shareImage)?.run {
                    // The image URI is attached as raw clip data with no label.
                    intent.clipData = ClipData.newRawUri(null, this)
                }
                return intent
            } catch (e: URISyntaxException) {
                return null
            }
        }
        return null
    }

    private fun trackContentShare(trackingName: String?, uri: Uri) {
        // A missing or unrecognised content_type skips analytics without any message.
        contentTypeToTrackingContentType(uri.getQueryParameter("content_type"))?.let {
            CoreModule.mainStore.dispatchMainThread(ShareAnalyticsAction(
                trackingName,
                uri.getQueryParameter("analytics_title"),
                uri.getQueryParameter("analytics_id"),
                it
            ))
        }
    }

    private fun safeParseUri(uriString: String?): Uri? {
        // Null and empty strings return null without an attempt to parse them.
        if (uriString.isNullOrEmpty()) {
            return null
        } else {
            return try {
                Uri.parse(uriString)
            } catch (e: URISyntaxException) {
                Timber.v("Parsing $uriString to uri failed")
                null
            }
        }
    }

    private fun contentTypeToTrackingContentType(cType: String?): TrackingContentType? {
        var contentType: TrackingContentType? = null
        // Matching ignores case, so "Video" maps to video; any other value leaves the result null.
        if (!cType.isNullOrEmpty()) {
            when {
                cType.equals("article", ignoreCase = true) -> contentType = TrackingContentType.article
                cType.equals("video", ignoreCase = true) -> contentType = TrackingContentType.video
                cType.equals("audio", ignoreCase = true) -> contentType = TrackingContentType.audio
                cType.equals("gallery", ignoreCase = true) -> contentType = TrackingContentType.gallery
                cType.equals("photo", ignoreCase = true) -> contentType = TrackingContentType.photo
                cType.equals("game", ignoreCase = true) -> contentType = TrackingContentType.game
                cType.equals("player", ignoreCase = true) -> contentType = TrackingContentType.player
            }
        }
        return contentType
    }
}
