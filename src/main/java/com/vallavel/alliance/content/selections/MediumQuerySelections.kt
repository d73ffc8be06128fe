/*
 * Describes a single media lookup. getMedia takes id, leagueCode, mediaType and teamCode as
 * variables and returns one nullable Media object read through the shared Media fragment.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.MediaFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Media
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object MediumQuerySelections {
  /**
   * Uses the same selection as each item in the media listings, __typename plus the Media
   * fragment, so a single medium and a listed one are read with the same fields.
   */
  private val getMedia: List<CompiledSelection> = listOf(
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
   * Media.type is not marked notNull, so getMedia may come back null.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "getMedia",
    type = Media.type
    ).arguments(
      listOf(
        CompiledArgument(
          name = "id",
          value = CompiledVariable("id")
        ),
        CompiledArgument(
          name = "leagueCode",
          value = CompiledVariable("leagueCode")
        ),
        CompiledArgument(
          name = "mediaType",
          value = CompiledVariable("mediaType")
        ),
        CompiledArgument(
          name = "teamCode",
          value = CompiledVariable("teamCode")
        )
      )
    ).selections(
      selections = getMedia
    ).build()
  )
}
