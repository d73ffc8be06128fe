/*
 * Content kinds a media listing is filtered by, each mapped to a view model.
 */
package com.vallavel.alliance.components.media

enum class ArticleType {
    ALL, ARTICLE, VIDEO, AUDIO, GALLERY, EVENT, HIGHLIGHT
}
