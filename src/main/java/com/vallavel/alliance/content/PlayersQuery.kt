/*
 * Defines an Apollo GraphQL query that fetches the players of one league and team. Apollo writes
 * the two codes as variables through serializeVariables and sends the operation text, id and name
 * from the companion constants. It decodes the response through adapter() into Data, ListPlayers
 * and Item. rootField describes the same selection tree, rooted at the schema's Query type.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.PlayersQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.PlayersQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.PlayerFragment
import com.vallavel.alliance.content.selections.PlayersQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class PlayersQuery(
  val leagueCode: String,
  val teamCode: String
) : Query<PlayersQuery.Data> {
  /**
   * Fixed constant, so every instance returns the same id whatever its codes.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PlayersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PlayersQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder(
      name = "data",
      type = com.vallavel.alliance.content.type.Query.type
    )
    return builder
      .selections(selections = PlayersQuerySelections.root)
      .build()
  }

  /**
   * listPlayers, its items list and each item may all be null in the response.
   */
  data class Data(
    val listPlayers: ListPlayers?
  ) : Query.Data

  data class ListPlayers(
    val items: List<Item?>?
  )

  /**
   * Player fields are read through PlayerFragment rather than copied here.
   */
  data class Item(
    val __typename: String,
    val playerFragment: PlayerFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "84eb1401cf27a2e83f0e2666039c0e7ba454b9a589c62636809dfa0f8ace499b"

    const val OPERATION_NAME: String = "players"

    /**
     * Escaping each dollar sign keeps Kotlin from reading leagueCode and teamCode as string
     * templates.
     */
    const val OPERATION_DOCUMENT: String =
        "query players(\$leagueCode: String!, \$teamCode: String!) { listPlayers(leagueCode: \$leagueCode, teamCode: \$teamCode) { items { __typename ...PlayerFragment } } }  fragment PlayerFragment on Player { id analyticsId analyticsTitle statId firstName lastName jerseyNumber height weight fieldPosition fieldPositionAbbreviationTranslationKey webUrl imageUrl groupBy deeplinkUrl leagueCode teamCode }"
  }
}
