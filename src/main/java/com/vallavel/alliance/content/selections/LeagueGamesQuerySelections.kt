/*
 * Describes one query that fetches two root fields at once for a league: the games list and the
 * active seasons, both filtered by the same leagueCode variable. Each branch follows the same
 * pattern, a connection field wrapping an items list. Entries in that list select __typename plus
 * a shared fragment, Game for games and Season for seasons. The private lists are declared before
 * root because root reads them during object initialization.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.GameFragmentSelections
import com.vallavel.alliance.content.fragment.selections.SeasonFragmentSelections
import com.vallavel.alliance.content.type.Game
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.ModelGameConnection
import com.vallavel.alliance.content.type.ModelSeasonConnection
import com.vallavel.alliance.content.type.Season
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object LeagueGamesQuerySelections {
  private val items: List<CompiledSelection> = listOf(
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
   * No nextToken is selected here, so the caller gets no cursor for further pages of games.
   */
  private val listGames: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "items",
    type = Game.type.list()
    ).selections(
      selections = items
    ).build()
  )

  private val items1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Season",
      possibleTypes = listOf(
        "Season"
      )
    ).selections(
      selections = SeasonFragmentSelections.root
    ).build()
  )

  /**
   * Season items are typed list().notNull(), so the list itself must be present while its elements
   * may be null. The items field of listGames, by contrast, accepts a null list.
   */
  private val activeSeasons: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "items",
    type = Season.type.list().notNull()
    ).selections(
      selections = items1
    ).build()
  )

  /**
   * Both filters are literal maps sent as fixed argument values, not variables. Games whose isBye
   * is true are excluded through ne, and seasons are limited to those where active equals true.
   * The listSeasons result arrives under the alias activeSeasons.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "listGames",
    type = ModelGameConnection.type
    ).arguments(
      listOf(
        CompiledArgument(
          name = "filter",
          value = mapOf<String, Any?>("isBye"
              to mapOf<String, Any?>("ne"
              to true))
        ),
        CompiledArgument(
          name = "leagueCode",
          value = CompiledVariable("leagueCode")
        )
      )
    ).selections(
      selections = listGames
    ).build(),
    CompiledField.Builder(
    name = "listSeasons",
    type = ModelSeasonConnection.type
    ).alias(
      alias = "activeSeasons"
    ).arguments(
      listOf(
        CompiledArgument(
          name = "filter",
          value = mapOf<String, Any?>("active"
              to mapOf<String, Any?>("eq"
              to true))
        ),
        CompiledArgument(
          name = "leagueCode",
          value = CompiledVariable("leagueCode")
        )
      )
    ).selections(
      selections = activeSeasons
    ).build()
  )
}
