/*
 * Describes the listPlayers request as Apollo compiled selections: a connection field, its items
 * list, and for each item __typename plus the Player fragment's fields. The private lists are
 * declared innermost first because each one is read while the next is built.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.PlayerFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.ModelPlayerConnection
import com.vallavel.alliance.content.type.Player
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Selections for [com.vallavel.alliance.content.PlayersQuery]
 */
internal object PlayersQuerySelections {
  /**
   * The Player type condition applies only once __typename identifies an object as a Player, so
   * both are selected together.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Player",
      possibleTypes = listOf("Player")
    )
    .selections(PlayerFragmentSelections.root)
    .build()
  )

  /**
   * Only items is selected from the connection, and both the list and its entries are nullable.
   */
  private val listPlayers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = Player.type.list()
    )
    .selections(items)
    .build()
  )

  /**
   * Two arguments, leagueCode and teamCode, each filled from the variable of the same name.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listPlayers",
      type = ModelPlayerConnection.type
    )
    .arguments(listOf(
      CompiledArgument(
        name = "leagueCode",
        value = CompiledVariable("leagueCode")
      ),
      CompiledArgument(
        name = "teamCode",
        value = CompiledVariable("teamCode")
      ))
    )
    .selections(listPlayers)
    .build()
  )
}
