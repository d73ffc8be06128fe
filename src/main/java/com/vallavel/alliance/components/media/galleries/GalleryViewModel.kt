/*
 * Sets the subscription name to the string form of the gallery media type. Everything else is
 * inherited.
 */
package com.vallavel.alliance.components.media.galleries

import com.vallavel.alliance.components.media.MediaViewModel
import com.vallavel.alliance.content.type.MediaType

/**
 * Media view model of the gallery listings.
 */
class GalleryViewModel : MediaViewModel() {

    init {
        mSubscriptionName = MediaType.gallery.toString()
    }
}
