package com.vallavel.alliance.components.media.videos

import com.vallavel.alliance.components.media.MediaViewModel
import com.vallavel.alliance.content.type.MediaType

/**
 * A segmented sub tab view media view model
 */
class VideoViewModel : MediaViewModel() {

    init {
        // The subscription name is the video media type's string form, so this tab only gets video
        // content.
        mSubscriptionName = MediaType.video.toString()
    }
}
