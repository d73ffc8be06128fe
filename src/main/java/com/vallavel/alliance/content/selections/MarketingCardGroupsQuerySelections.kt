/*
 * Describes a query for marketing card groups selected by component lookup key, language, persona
 * lookup key and tags, all passed in as operation variables. The result is a connection whose
 * items list holds MarketingCardGroup objects, each read through __typename and the shared
 * MarketingCardGroup fragment. items is declared first, then listMarketingCardGroups, then root,
 * since each property reads the one before it while the object initializes.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.MarketingCardGroupFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.MarketingCardGroup
import com.vallavel.alliance.content.type.ModelMarketingCardGroupConnection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object MarketingCardGroupsQuerySelections {
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MarketingCardGroup",
      possibleTypes = listOf(
        "MarketingCardGroup"
      )
    ).selections(
      selections = MarketingCardGroupFragmentSelections.root
    ).build()
  )

  /**
   * Only items is selected on the connection, with no nextToken, and both the list and its
   * elements are nullable.
   */
  private val listMarketingCardGroups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "items",
    type = MarketingCardGroup.type.list()
    ).selections(
      selections = items
    ).build()
  )

  /**
   * No alias is set, so the response key matches the field name listMarketingCardGroups.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "listMarketingCardGroups",
    type = ModelMarketingCardGroupConnection.type
    ).arguments(
      listOf(
        CompiledArgument(
          name = "componentLookupKey",
          value = CompiledVariable("componentLookupKey")
        ),
        CompiledArgument(
          name = "languageCode",
          value = CompiledVariable("languageCode")
        ),
        CompiledArgument(
          name = "personaLookupKey",
          value = CompiledVariable("personaLookupKey")
        ),
        CompiledArgument(
          name = "tags",
          value = CompiledVariable("tags")
        )
      )
    ).selections(
      selections = listMarketingCardGroups
    ).build()
  )
}
