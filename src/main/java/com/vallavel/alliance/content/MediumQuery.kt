/*
 * Defines one GraphQL query for the Apollo client. The four constructor properties are the query's
 * variables. serializeVariables writes them into the request, and the response adapter turns the
 * reply's data object into Data. The operation text, id and name are fixed companion constants, so
 * instances differ only in their variable values.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.MediumQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.MediumQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.content.selections.MediumQuerySelections
import com.vallavel.alliance.content.type.MediaType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Returns Medium
 */
data class MediumQuery(
  val mediaType: MediaType,
  val leagueCode: String,
  val teamCode: String,
  val id: String,
) : Query<MediumQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MediumQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = MediumQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  )
    .selections(selections = MediumQuerySelections.root)
    .build()

  /**
   * getMedia is nullable, so a reply whose getMedia is null still parses and gives a Data with
   * getMedia set to null.
   */
  data class Data(
    val getMedia: GetMedia?,
  ) : Query.Data

  /**
   * The fields selected through MediaFragment are held in mediaFragment rather than copied onto
   * this class.
   */
  data class GetMedia(
    val __typename: String,
    val mediaFragment: MediaFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "72b612c11ddc09968ede61a4201737c5901f50dfca379fc8d06bfddfb549f61d"

    /**
     * ${'$'} puts a literal dollar sign in the string, because a bare $ would start a Kotlin
     * template. The text also defines PhotoFragment, which MediaFragment's photos field uses.
     */
    const val OPERATION_DOCUMENT: String =
        "query medium(${'$'}mediaType: MediaType!, ${'$'}leagueCode: String!, ${'$'}teamCode: String!, ${'$'}id: String!) { getMedia(mediaType: ${'$'}mediaType, leagueCode: ${'$'}leagueCode, teamCode: ${'$'}teamCode, id: ${'$'}id) { __typename ...MediaFragment } }  fragment PhotoFragment on Photo { id analyticsId analyticsTitle mediaId title caption imageUrl orderBy }  fragment MediaFragment on Media { id analyticsId analyticsTitle analyticsLabel1 analyticsLabel2 mediaType title author publishedAt startsAt endsAt imageUrl deeplinkUrl webUrl mobileWebUrl vastUrl tags duration mediaUrl accessTags photoCount photos { items { __typename ...PhotoFragment } } leagueCode teamCode languageCode gameId gameLeagueCode mediaSource }"

    const val OPERATION_NAME: String = "medium"
  }
}
