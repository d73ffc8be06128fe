/*
 * Describes the three root fields of a query that loads one persona's data: the persona itself,
 * its list of components and its menu. Each root field passes the same three operation variables
 * and nests a private child list. That child list reads __typename and then spreads the matching
 * fragment, so the actual fields live in the Persona, Component and Menu fragment selections. root
 * is the entry point, and the private lists exist only to be attached beneath it. They must stay
 * declared above root, because an object's properties initialize top to bottom and root reads
 * them.
 */
package com.vallavel.alliance.config.selections

import com.vallavel.alliance.config.fragment.selections.ComponentFragmentSelections
import com.vallavel.alliance.config.fragment.selections.MenuFragmentSelections
import com.vallavel.alliance.config.fragment.selections.PersonaFragmentSelections
import com.vallavel.alliance.config.type.Component
import com.vallavel.alliance.config.type.GraphQLString
import com.vallavel.alliance.config.type.Menu
import com.vallavel.alliance.config.type.Persona
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object PersonaQuerySelections {
  private val getSinglePersona: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledFragment.Builder("Persona", listOf("Persona")).selections(PersonaFragmentSelections.root).build()
  )

  /**
   * getSinglePersonaComponents returns a nullable list of nullable Component items, and this one
   * child list is applied to each element.
   */
  private val getSinglePersonaComponents: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledFragment.Builder("Component", listOf("Component")).selections(ComponentFragmentSelections.root).build()
  )

  private val getSinglePersonaMenu: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledFragment.Builder("Menu", listOf("Menu")).selections(MenuFragmentSelections.root).build()
  )

  /**
   * CompiledVariable only names an operation variable; its value is taken from the query's
   * variables when the selection is resolved. The names language, personaLookupKey and releaseId
   * must therefore match the variables the operation declares. Arguments are also part of how the
   * normalized cache keys a field, so each distinct combination is stored separately.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder("getSinglePersona", Persona.type)
  .arguments(listOf(
  CompiledArgument("language", CompiledVariable("language")),
  CompiledArgument("personaLookupKey", CompiledVariable("personaLookupKey")),
  CompiledArgument("releaseId", CompiledVariable("releaseId"))
  ))
  .selections(getSinglePersona).build(), 
  CompiledField.Builder("getSinglePersonaComponents", Component.type.list())
  .arguments(listOf(
  CompiledArgument("language", CompiledVariable("language")),
  CompiledArgument("personaLookupKey", CompiledVariable("personaLookupKey")),
  CompiledArgument("releaseId", CompiledVariable("releaseId"))
  ))
  .selections(getSinglePersonaComponents).build(), 
  CompiledField.Builder("getSinglePersonaMenu", Menu.type)
  .arguments(listOf(
  CompiledArgument("language", CompiledVariable("language")),
  CompiledArgument("personaLookupKey", CompiledVariable("personaLookupKey")),
  CompiledArgument("releaseId", CompiledVariable("releaseId"))
  ))
  .selections(getSinglePersonaMenu).build()
  )
}
