/*
 * Describes the field tree of a media entry: scalar metadata, URLs, tag lists and an optional
 * photos connection whose items reuse the photo fragment. The lists are built bottom up, with
 * items nested in photos and photos nested in root, and root is the only public list. Each photo
 * item is matched to the photo fragment by its __typename, the same way the card group matches its
 * cards.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.AWSDateTime
import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.ModelPhotoConnection
import com.vallavel.alliance.content.type.Photo
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object MediaFragmentSelections {
  /**
   * Each photo item requests __typename together with a fragment on Photo. The fragment's fields,
   * taken from PhotoFragmentSelections.root, apply only when __typename equals Photo; any other
   * type keeps only __typename.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(PhotoFragmentSelections.root).build()
  )

  /**
   * Required items list with nullable elements: when the photos connection is present it always
   * has a list, but single photos in it may be null.
   */
  private val photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = Photo.type.list().notNull()
    ).selections(items).build()
  )

  /**
   * Media fields. Six are non-null: id, mediaType, publishedAt, leagueCode, teamCode and
   * languageCode, and mediaType and languageCode use their own schema types rather than plain
   * strings. tags and accessTags are list() without notNull, so either may be null as a whole and
   * may also hold null strings, for example [news, null]. photos is the only nested field and may
   * itself be null.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "analyticsId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "analyticsTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "analyticsLabel1",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "analyticsLabel2",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mediaType",
      type = MediaType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "author",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "publishedAt",
      type = AWSDateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "deeplinkUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "webUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mobileWebUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "vastUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "tags",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "mediaUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "accessTags",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "photoCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = ModelPhotoConnection.type
    ).selections(photos).build(),
    CompiledField.Builder(
      name = "leagueCode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "teamCode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "languageCode",
      type = LanguageCode.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gameId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "gameLeagueCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mediaSource",
      type = GraphQLString.type
    ).build()
  )
}
