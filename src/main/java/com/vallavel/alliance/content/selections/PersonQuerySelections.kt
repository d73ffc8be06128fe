/*
 * Describes the getPerson request as Apollo compiled selections: a single root field whose
 * arguments come from the operation's variables. Its selection set is __typename plus the Person
 * fragment's fields. The lists nest bottom-up: root embeds getPerson, which embeds
 * PersonFragmentSelections.root.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.PersonFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Person
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

/**
 * Selections for [com.vallavel.alliance.content.PersonQuery]
 */
internal object PersonQuerySelections {
  /**
   * Must stay declared above root. Object properties initialize in source order, so moving this
   * below root would hand root an uninitialized list.
   */
  private val getPerson: List<CompiledSelection> = listOf(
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
   * The getPerson field itself is nullable. Each argument is resolved by variable name, so id,
   * leagueCode, personType and teamCode must match the operation's variables.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getPerson",
      type = Person.type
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
        name = "personType",
        value = CompiledVariable("personType")
      ),
      CompiledArgument(
        name = "teamCode",
        value = CompiledVariable("teamCode")
      ))
    )
    .selections(getPerson)
    .build()
  )
}
