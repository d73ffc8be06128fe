/*
 * Describes a single-game lookup. getGame takes id and leagueCode as variables and returns a
 * nullable Game whose fields come from the shared Game fragment.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.GameFragmentSelections
import com.vallavel.alliance.content.type.Game
import com.vallavel.alliance.content.type.GraphQLString
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object GameQuerySelections {
  /**
   * __typename is selected alongside the fragment so that the fragment, limited to the Game type,
   * can be matched against the returned object.
   */
  private val getGame: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf(
        "Game"
      )
    ).selections(
      selections = GameFragmentSelections.root
    ).build()
  )

  /**
   * Game.type is not wrapped in notNull, so a null getGame is an accepted result.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "getGame",
    type = Game.type
    ).arguments(
      listOf(
        CompiledArgument(
          name = "id",
          value = CompiledVariable("id")
        ),
        CompiledArgument(
          name = "leagueCode",
          value = CompiledVariable("leagueCode")
        )
      )
    ).selections(
      selections = getGame
    ).build()
  )
}
