/*
 * Sets the subscription name to the string form of the article media type. Everything else is
 * inherited.
 */
package com.vallavel.alliance.components.media.articles

import com.vallavel.alliance.components.media.MediaViewModel
import com.vallavel.alliance.content.type.MediaType

/**
 * Media view model of the article listings.
 */
class ArticleViewModel : MediaViewModel() {

    init {
        mSubscriptionName = MediaType.article.toString()
    }
}
