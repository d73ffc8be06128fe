/*
 * Lists, as Apollo compiled selections, the flat scalar fields read for a person: codes and id,
 * person type, names, titles, biography, images, links and sort keys. Nothing is nested or
 * conditional, so the shape never depends on operation variables.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.PersonType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object PersonFragmentSelections {
  /**
   * Five fields are non-null: leagueCode, teamCode, id, personType and orderBy. personType uses
   * the schema's PersonType type rather than a string. orderBy is a required Int while groupBy is
   * a nullable string, so every person has a sort position but may lack a group. All other fields
   * may be null.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leagueCode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "teamCode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "personType",
      type = PersonType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "analyticsId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "analyticsTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "firstName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lastName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fullName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "titleTranslationKey",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "college",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "homeTown",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "tenure",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "biography",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "webUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "headshotImageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "groupBy",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "orderBy",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deeplinkUrl",
      type = GraphQLString.type
    ).build()
  )
}
