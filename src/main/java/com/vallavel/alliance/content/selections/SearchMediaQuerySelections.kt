/*
 * Describes the searchMedia request as Apollo compiled selections. It is a connection field
 * returned under the alias listMedia, taking eight variable-bound arguments and selecting a page
 * of items plus a nextToken. nextToken is both an argument and a selected string field, so one
 * response's token can be passed as the next request's variable.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.MediaFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Media
import com.vallavel.alliance.content.type.SearchableMediaConnection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Selections for [com.vallavel.alliance.content.SearchMediaQuery]
 */
internal object SearchMediaQuerySelections {
  /**
   * Each item needs __typename so the Media type condition can be checked before the fragment's
   * fields are read.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Media",
      possibleTypes = listOf("Media")
    )
    .selections(MediaFragmentSelections.root)
    .build()
  )

  /**
   * Unlike the other list queries, the items list here is non-null, though its entries may still
   * be null. nextToken is a nullable string.
   */
  private val listMedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = Media.type.list().notNull()
    )
    .selections(items)
    .build(),
    CompiledField.Builder(
      name = "nextToken",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * The response key is the alias listMedia, not searchMedia, so parsed data is found under that
   * name. The arguments are listed in name order, and each one, including filter, limit and sort,
   * resolves from a variable.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "searchMedia",
      type = SearchableMediaConnection.type
    )
    .alias("listMedia")
    .arguments(listOf(
      CompiledArgument(
        name = "filter",
        value = CompiledVariable("filter")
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
        name = "sort",
        value = CompiledVariable("sort")
      ),
      CompiledArgument(
        name = "teamCode",
        value = CompiledVariable("teamCode")
      ))
    )
    .selections(listMedia)
    .build()
  )
}
