/*
 * Holds one media item's fields from a GraphQL response as an Apollo fragment data type, with
 * optional photos nested as items that each wrap a PhotoFragment.
 */
package com.vallavel.alliance.content.fragment

import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.apollographql.apollo3.api.Fragment

/**
 * Only id, mediaType, publishedAt, leagueCode, teamCode and languageCode are non-null; the time
 * fields are typed Any, so readers must cast them.
 */
data class MediaFragment(
    val id: String,
    val analyticsId: String?,
    val analyticsTitle: String?,
    val analyticsLabel1: String?,
    val analyticsLabel2: String?,
    val mediaType: MediaType,
    val title: String?,
    val author: String?,
    val publishedAt: Any,
    val startsAt: Any?,
    val endsAt: Any?,
    val imageUrl: String?,
    val deeplinkUrl: String?,
    val webUrl: String?,
    val mobileWebUrl: String?,
    val vastUrl: String?,
    val tags: List<String?>?,
    val duration: Int?,
    val mediaUrl: String?,
    val accessTags: List<String?>?,
    val photoCount: Int?,
    val photos: Photos?,
    val leagueCode: String,
    val teamCode: String,
    val languageCode: LanguageCode,
    val gameId: String?,
    val gameLeagueCode: String?,
    val mediaSource: String?
) : Fragment.Data {
    /**
     * The list itself is non-null, but entries may be null.
     */
    data class Photos(
        val items: List<Item?>
    )

    /**
     * __typename holds the GraphQL type name beside the photo data.
     */
    data class Item(
        val __typename: String,
        val photoFragment: PhotoFragment
    )
}
