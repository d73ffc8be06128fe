/*
 * Describes the listGames request as Apollo compiled selections: a connection field, its items
 * list, and for each item __typename plus the Game fragment's fields. The filter argument is a
 * fixed object in which only the team code comes from a variable.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.GameFragmentSelections
import com.vallavel.alliance.content.type.Game
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.ModelGameConnection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Selections for [com.vallavel.alliance.content.TeamGamesQuery]
 */
internal object TeamGamesQuerySelections {
  /**
   * __typename is paired with the Game type condition so each item can be matched to the fragment.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    )
    .selections(GameFragmentSelections.root)
    .build()
  )

  /**
   * Declared before root, which embeds it. Both the list and its entries are nullable.
   */
  private val listGames: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = Game.type.list()
    )
    .selections(items)
    .build()
  )

  /**
   * For teamCode = X, the filter sent is { teamCodes: { contains: X } }, which asks for games
   * whose teamCodes contain that code. leagueCode is passed straight from its variable.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listGames",
      type = ModelGameConnection.type
    )
    .arguments(listOf(
      CompiledArgument(
        name = "filter",
        value = mapOf<String, Any?>(
          "teamCodes" to mapOf<String, Any?>(
            "contains" to CompiledVariable("teamCode")
          )
        )
      ),
      CompiledArgument(
        name = "leagueCode",
        value = CompiledVariable("leagueCode")
      ))
    )
    .selections(listGames)
    .build()
  )
}
