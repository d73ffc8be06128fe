/*
 * Describes the listPersons request as Apollo compiled selections, nested three deep: the
 * connection field, its items list, and for each item __typename plus the Person fragment's
 * fields. Each level is declared before the one that embeds it, as object initialization order
 * requires.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.PersonFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.ModelPersonConnection
import com.vallavel.alliance.content.type.Person
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Selections for [com.vallavel.alliance.content.PersonsQuery]
 */
internal object PersonsQuerySelections {
  /**
   * __typename lets each returned object be matched against the Person type condition.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Person",
      possibleTypes = listOf("Person")
    )
    .selections(PersonFragmentSelections.root)
    .build()
  )

  /**
   * Both the items list and its entries are nullable, so null in either place is a valid response.
   */
  private val listPersons: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = Person.type.list()
    )
    .selections(items)
    .build()
  )

  /**
   * Takes leagueCode, personType and teamCode from the variables of the same names. No id is
   * passed here.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listPersons",
      type = ModelPersonConnection.type
    )
    .arguments(listOf(
      CompiledArgument(
        name = "leagueCode",
        value = CompiledVariable("leagueCode")
      ),
      CompiledArgument(
        name = "personType",
        value = CompiledVariable("personType")
      ),
      CompiledArgument(
        name = "teamCode",
        value = CompiledVariable("teamCode")
      ))
    )
    .selections(listPersons)
    .build()
  )
}
