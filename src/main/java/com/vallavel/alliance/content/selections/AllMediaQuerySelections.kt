/*
 * Describes the shape of a paged media listing query. The root field takes six variable arguments
 * and returns a connection whose items each carry __typename plus the shared Media fragment
 * fields, along with a nextToken cursor. The private lists are built bottom-up, with items feeding
 * listMedia and listMedia feeding root. Each must be declared before the one that reads it,
 * because object properties initialize in textual order.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.MediaFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Media
import com.vallavel.alliance.content.type.ModelMediaConnection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object AllMediaQuerySelections {
  /**
   * __typename is selected beside the fragment so that each item's type can be checked against
   * possibleTypes before the Media fields are applied.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Media",
      possibleTypes = listOf(
        "Media"
      )
    ).selections(
      selections = MediaFragmentSelections.root
    ).build()
  )

  private val listMedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "items",
    type = Media.type.list()
    ).selections(
      selections = items
    ).build(),
    CompiledField.Builder(
    name = "nextToken",
    type = GraphQLString.type
    ).build()
  )

  /**
   * The server field listAllMedia is aliased, so its result appears under the response key
   * listMedia. Every argument is a CompiledVariable, resolved from the operation's variables when
   * the query runs.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "listAllMedia",
    type = ModelMediaConnection.type
    ).alias(
      alias = "listMedia"
    ).arguments(
      listOf(
        CompiledArgument(
          name = "filterByTag",
          value = CompiledVariable("filterByTag")
        ),
        CompiledArgument(
          name = "languageCode",
          value = CompiledVariable("languageCode")
        ),
        CompiledArgument(
          name = "leagueCode",
          value = CompiledVariable("leagueCode")
        ),
        CompiledArgument(
          name = "limit",
          value = CompiledVariable("limit")
        ),
        CompiledArgument(
          name = "nextToken",
          value = CompiledVariable("nextToken")
        ),
        CompiledArgument(
          name = "teamCode",
          value = CompiledVariable("teamCode")
        )
      )
    ).selections(
      selections = listMedia
    ).build()
  )
}
