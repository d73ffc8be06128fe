/*
 * Describes a GraphQL query that lists media for one media type, league, team and language, with
 * an optional tag filter, page size and continuation token. Apollo calls serializeVariables to
 * write the constructor values as JSON variables, sends OPERATION_DOCUMENT, and reads the reply
 * through adapter() into Data. ListMedia holds the items and a nextToken, which has the same type
 * as the nextToken variable, so it can be passed into a new MediaQuery.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.MediaQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.MediaQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.content.selections.MediaQuerySelections
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * filterByTag, limit and nextToken default to Optional.Absent, so they stay unset unless the
 * caller wraps a value in Optional.Present.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UnusedImport", "RemoveRedundantQualifierName")
data class MediaQuery(
  val mediaType: MediaType,
  val leagueCode: String,
  val teamCode: String,
  val languageCode: LanguageCode,
  val filterByTag: Optional<String?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val nextToken: Optional<String?> = Optional.Absent,
) : Query<MediaQuery.Data> {
  /**
   * Returns the same companion constant for every instance, whatever the variable values.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Roots the selection tree at a field named "data" of the schema's Query type, using the
   * selections from MediaQuerySelections.root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  ).selections(MediaQuerySelections.root).build()

  /**
   * Hands this whole instance to the variables adapter, so every constructor property reaches the
   * JSON writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MediaQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = MediaQuery_ResponseAdapter.Data.obj()

  data class Data(
    val listMedia: ListMedia?,
  ) : Query.Data

  /**
   * Both the list and each entry may be null, so callers must check both.
   */
  data class ListMedia(
    val items: List<Item?>?,
    val nextToken: String?,
  )

  data class Item(
    val __typename: String,
    val mediaFragment: MediaFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "e6d7311a66453608cf61e865a477823ca21b66b96cc7cdbb7dca94320d374ff3"

    const val OPERATION_NAME: String = "media"

    /**
     * Variable names here must match the constructor properties, and PhotoFragment is included
     * because MediaFragment's photos select it.
     */
    const val OPERATION_DOCUMENT: String =
        "query media(\$mediaType: MediaType!, \$leagueCode: String!, \$teamCode: String!, \$languageCode: LanguageCode!, \$filterByTag: String, \$limit: Int, \$nextToken: String) { listMedia(mediaType: \$mediaType, leagueCode: \$leagueCode, teamCode: \$teamCode, languageCode: \$languageCode, filterByTag: \$filterByTag, limit: \$limit, nextToken: \$nextToken) { items { __typename ...MediaFragment } nextToken } }  fragment PhotoFragment on Photo { id analyticsId analyticsTitle mediaId title caption imageUrl orderBy }  fragment MediaFragment on Media { id analyticsId analyticsTitle analyticsLabel1 analyticsLabel2 mediaType title author publishedAt startsAt endsAt imageUrl deeplinkUrl webUrl mobileWebUrl vastUrl tags duration mediaUrl accessTags photoCount photos { items { __typename ...PhotoFragment } } leagueCode teamCode languageCode gameId gameLeagueCode mediaSource }"
  }
}
