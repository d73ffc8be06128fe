/*
 * Content categories used to tag tracking events. Two factory functions map either a raw type
 * string or a content model object onto a category. Both return null for anything they do not
 * recognise, so callers must handle a missing category.
 */
package com.vallavel.alliance.sys.redux.state

import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.data.models.content.Player
import com.vallavel.alliance.data.models.interfaces.IContent

enum class TrackingContentType {
    video,
    audio,
    gallery,
    article,
    photo,
    game,
    player,
    ;
    companion object {
        fun from(mediaType: String?): TrackingContentType? {
            // Matching is exact and case-sensitive. Both "media" and "article" give article, while
            // "Video" or null gives null.
            val type : TrackingContentType?  = if(mediaType == "player") {player}
            else if(mediaType == "game") {game}
            else if(mediaType == "media") {article}
            else if(mediaType == "article") {article}
            else if(mediaType == "photo") {photo}
            else if(mediaType == "audio") {audio}
            else if(mediaType == "video") {video}
            else if(mediaType == "gallery") {gallery}
            else {null}
            return type
        }
        /**
         * The category is decided by runtime class: Player, Game and Photo map directly, and
         * anything else, including null, yields null.
         */
        fun from(item: IContent?): TrackingContentType? {
            return when(item) {
               is Player -> player
               is Game -> game
               is Media -> {
                   // A Media's own mediaType picks the category, and any MediaType outside these
                   // four gives null.
                   when (item.mediaType) {
                       MediaType.audio -> audio
                       MediaType.video -> video
                       MediaType.gallery -> gallery
                       MediaType.article -> article
                       else -> null
                   }
               }
               is Photo -> photo
               else -> null
            }
        }
    }
}
