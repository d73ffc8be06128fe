/*
 * Lists the fields of one configuration entry: the typename, id, system_name, value and
 * cast_value_as. Only the typename is non-null.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object ConfigurationFragmentSelections {
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledField.Builder("id", GraphQLID.type).build(),
  CompiledField.Builder("system_name", GraphQLString.type).build(),
  CompiledField.Builder("value", GraphQLString.type).build(),
  CompiledField.Builder("cast_value_as", GraphQLString.type).build()
  )
}
