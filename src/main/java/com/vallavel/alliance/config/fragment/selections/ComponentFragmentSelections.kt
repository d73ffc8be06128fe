/*
 * Selects a component as its typename, the base component fragment spread on type Component, and a
 * list of navigations. Each navigation is selected through the navigation fragment.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.GraphQLString
import com.vallavel.alliance.config.type.Navigation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object ComponentFragmentSelections {
  /**
   * For each navigation, the typename is selected along with the Navigation fragment.
   */
  private val navigations: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledFragment.Builder("Navigation", listOf("Navigation")).selections(NavigationFragmentSelections.root).build()
  )

  /**
   * The base component fields come from a fragment spread rather than from fields listed here.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledFragment.Builder("Component", listOf("Component")).selections(BaseComponentFragmentSelections.root).build(),
  CompiledField.Builder("navigations", Navigation.type.list()).selections(navigations).build()
  )
}
