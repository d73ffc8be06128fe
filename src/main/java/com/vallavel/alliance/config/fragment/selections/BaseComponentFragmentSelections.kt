/*
 * Lists the fields the base component fragment selects: the typename, id, name, lookup_key,
 * tracking_name, web_link and group_uuid, plus a list of configurations. Each configuration is
 * selected through the configuration fragment's selection list.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.Configuration
import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object BaseComponentFragmentSelections {
  /**
   * For each configuration, the typename is selected along with the Configuration fragment, which
   * applies when the type matches.
   */
  private val configurations: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledFragment.Builder("Configuration", listOf("Configuration")).selections(ConfigurationFragmentSelections.root).build()
  )

  /**
   * Only __typename is non-null. Every other field, including the configuration list, may be null.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledField.Builder("id", GraphQLID.type).build(),
  CompiledField.Builder("configurations", Configuration.type.list()).selections(configurations).build(),
  CompiledField.Builder("name", GraphQLString.type).build(),
  CompiledField.Builder("lookup_key", GraphQLString.type).build(),
  CompiledField.Builder("tracking_name", GraphQLString.type).build(),
  CompiledField.Builder("web_link", GraphQLString.type).build(),
  CompiledField.Builder("group_uuid", GraphQLString.type).build()
  )
}
