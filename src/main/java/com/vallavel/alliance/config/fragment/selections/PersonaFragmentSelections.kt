/*
 * Lists the fields that the Persona fragment selects, in the compiled form Apollo's runtime walks
 * when it reads or writes a Persona record. The list is flat: every entry is a scalar, with no
 * nested objects or fragments. Other selection objects reuse root by spreading it inside a Persona
 * fragment, so adding or removing a field here changes every query that uses it.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.GraphQLBoolean
import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLInt
import com.vallavel.alliance.config.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object PersonaFragmentSelections {
  /**
   * Only __typename is non-null, and every other field, id included, is nullable, so a response
   * may null any of them. The names are the server's snake_case field names and must match the
   * schema exactly. position is the only integer and is_shown_in_menu the only boolean; every
   * other field is a string or id.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledField.Builder("id", GraphQLID.type).build(),
  CompiledField.Builder("display_name", GraphQLString.type).build(),
  CompiledField.Builder("menu_label", GraphQLString.type).build(),
  CompiledField.Builder("logo_url", GraphQLString.type).build(),
  CompiledField.Builder("logo_background_color", GraphQLString.type).build(),
  CompiledField.Builder("is_shown_in_menu", GraphQLBoolean.type).build(),
  CompiledField.Builder("position", GraphQLInt.type).build(),
  CompiledField.Builder("initial_deep_link", GraphQLString.type).build(),
  CompiledField.Builder("lookup_key", GraphQLString.type).build(),
  CompiledField.Builder("team_code", GraphQLString.type).build(),
  CompiledField.Builder("team_source_id", GraphQLString.type).build(),
  CompiledField.Builder("league_code", GraphQLString.type).build(),
  CompiledField.Builder("media_league_code", GraphQLString.type).build(),
  CompiledField.Builder("media_team_code", GraphQLString.type).build(),
  CompiledField.Builder("media_available_languages", GraphQLString.type).build(),
  CompiledField.Builder("media_default_language", GraphQLString.type).build()
  )
}
