/*
 * Describes a paged media listing driven by seven variables, including mediaType, that returns a
 * connection with an items list and a nextToken cursor. Each item selects __typename and the
 * shared Media fragment fields. The structure matches AllMediaQuerySelections, except that it
 * calls listMedia directly with no alias and adds the mediaType argument.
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

object MediaQuerySelections {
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

  /**
   * nextToken is selected beside items so its value can be passed back through the nextToken
   * variable of a later call.
   */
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
   * Each argument value is a CompiledVariable naming an operation variable. The actual filter
   * values therefore come from the caller at execution time, and this list stays the same for
   * every request.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "listMedia",
    type = ModelMediaConnection.type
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
          name = "mediaType",
          value = CompiledVariable("mediaType")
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
