/*
 * Describes the getPlayer request as Apollo compiled selections. It is a nullable root field
 * taking three variable-bound arguments, and it selects __typename plus the Player fragment's
 * fields under a Player type condition.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.PlayerFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Player
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

/**
 * Selections for [com.vallavel.alliance.content.PlayerQuery]
 */
internal object PlayerQuerySelections {
  /**
   * Must come before root, which embeds it, because object properties initialize from top to
   * bottom.
   */
  private val getPlayer: List<CompiledSelection> = listOf(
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
   * Unlike the person query, there is no personType argument. The id, leagueCode and teamCode
   * values are resolved from the operation's variables by name.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getPlayer",
      type = Player.type
    )
    .arguments(listOf(
      CompiledArgument(
        name = "id",
        value = CompiledVariable("id")
      ),
      CompiledArgument(
        name = "leagueCode",
        value = CompiledVariable("leagueCode")
      ),
      CompiledArgument(
        name = "teamCode",
        value = CompiledVariable("teamCode")
      ))
    )
    .selections(getPlayer)
    .build()
  )
}
