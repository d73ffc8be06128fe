/*
 * Describes a GraphQL query that fetches one player by league code, team code and id, following
 * the same Query contract as the persons query. serializeVariables writes the three constructor
 * properties through the variables adapter, and adapter() turns the JSON reply into Data holding a
 * single nullable GetPlayer. rootField gives the selection tree under "data", and name, document
 * and id return the companion constants.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.PlayerQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.PlayerQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.PlayerFragment
import com.vallavel.alliance.content.selections.PlayerQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

data class PlayerQuery(
  val leagueCode: String,
  val teamCode: String,
  val id: String,
) : Query<PlayerQuery.Data> {
  override fun adapter(): Adapter<PlayerQuery.Data> = PlayerQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PlayerQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  )
  .selections(PlayerQuerySelections.root)
  .build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  /**
   * getPlayer may be null, so callers check it before reading playerFragment.
   */
  data class Data(
    val getPlayer: GetPlayer?,
  ) : Query.Data

  /**
   * __typename is selected beside the PlayerFragment spread, whose fields are carried in
   * playerFragment.
   */
  data class GetPlayer(
    val __typename: String,
    val playerFragment: PlayerFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "237b5c337643d0bc95ad9d04e5aa63987fcdf72ceb8ba2ac92df8c6459b5e7e2"

    const val OPERATION_NAME: String = "player"

    /**
     * The fragment's field list fixes what PlayerFragment holds; ${'$'} yields a literal dollar so
     * the raw string does not start a Kotlin template.
     */
    const val OPERATION_DOCUMENT: String =
        """query player(${'$'}leagueCode: String!, ${'$'}teamCode: String!, ${'$'}id: String!) { getPlayer(leagueCode: ${'$'}leagueCode, teamCode: ${'$'}teamCode, id: ${'$'}id) { __typename ...PlayerFragment } }  fragment PlayerFragment on Player { id analyticsId analyticsTitle statId firstName lastName jerseyNumber height weight fieldPosition fieldPositionAbbreviationTranslationKey webUrl imageUrl groupBy deeplinkUrl leagueCode teamCode }"""
  }
}
