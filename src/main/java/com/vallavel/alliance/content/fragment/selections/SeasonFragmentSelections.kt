/*
 * Declares the seven scalar fields the Season fragment reads; LeagueGamesQuerySelections embeds
 * this list inside its Season-typed fragment.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.GraphQLBoolean
import com.vallavel.alliance.content.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object SeasonFragmentSelections {
  /**
   * leagueCode, seasonCode and name are notNull. type and currentWeek are nullable strings, and
   * active and activeForStats are nullable booleans.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "leagueCode",
    type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
    name = "seasonCode",
    type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
    name = "name",
    type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
    name = "type",
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "currentWeek",
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "activeForStats",
    type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
    name = "active",
    type = GraphQLBoolean.type
    ).build()
  )
}
