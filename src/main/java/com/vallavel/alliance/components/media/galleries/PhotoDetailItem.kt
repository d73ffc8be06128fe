/*
 * Copies three photo fields once, when it is constructed. Only the caption is made non-null,
 * becoming an empty string when it is missing.
 */
package com.vallavel.alliance.components.media.galleries

import com.vallavel.alliance.data.models.content.Photo

/**
 * One page of the photo pager: the photo's title, its caption (the text box is hidden when it is
 * empty) and its image url.
 */
class PhotoDetailItem(photo: Photo) {
    val title: String? = photo.title
    val caption: String = photo.caption.orEmpty()
    val url: String? = photo.imageUrl
}
