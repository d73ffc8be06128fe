/*
 * Describes the root fields of a query that loads a release, its global components and all of its
 * personas. Each field is wrapped in a child list that reads __typename and spreads the matching
 * fragment. The Persona and Component child lists mirror those in PersonaQuerySelections but are
 * separate objects, so editing one leaves the other as it is. Both still reuse the same fragment
 * roots.
 */
package com.vallavel.alliance.config.selections

import com.vallavel.alliance.config.fragment.selections.ComponentFragmentSelections
import com.vallavel.alliance.config.fragment.selections.PersonaFragmentSelections
import com.vallavel.alliance.config.fragment.selections.ReleaseFragmentSelections
import com.vallavel.alliance.config.type.Component
import com.vallavel.alliance.config.type.GraphQLString
import com.vallavel.alliance.config.type.Persona
import com.vallavel.alliance.config.type.Release
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object ReleaseQuerySelections {
  /**
   * Spreading the Release fragment also pulls in the release's nested app_release fields through
   * ReleaseFragmentSelections.
   */
  private val getRelease: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledFragment.Builder("Release", listOf("Release")).selections(ReleaseFragmentSelections.root).build()
  )

  private val getGlobalComponents: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledFragment.Builder("Component", listOf("Component")).selections(ComponentFragmentSelections.root).build()
  )

  private val getAllPersonas: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledFragment.Builder("Persona", listOf("Persona")).selections(PersonaFragmentSelections.root).build()
  )

  /**
   * getAllPersonas takes only releaseId and no language argument, so its result varies with the
   * release alone. getGlobalComponents and getAllPersonas both yield nullable lists of nullable
   * items.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder("getRelease", Release.type)
  .arguments(listOf(
  CompiledArgument("language", CompiledVariable("language")),
  CompiledArgument("releaseId", CompiledVariable("releaseId"))
  ))
  .selections(getRelease).build(), 
  CompiledField.Builder("getGlobalComponents", Component.type.list())
  .arguments(listOf(
  CompiledArgument("language", CompiledVariable("language")),
  CompiledArgument("releaseId", CompiledVariable("releaseId"))
  ))
  .selections(getGlobalComponents).build(), 
  CompiledField.Builder("getAllPersonas", Persona.type.list())
  .arguments(listOf(
  CompiledArgument("releaseId", CompiledVariable("releaseId"))
  ))
  .selections(getAllPersonas).build()
  )
}
