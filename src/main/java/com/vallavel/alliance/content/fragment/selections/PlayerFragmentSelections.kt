/*
 * Lists the scalar fields the Player fragment selects, so Apollo can describe the shape of a
 * player object without any nested selections or arguments.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

/**
 * Holds no state beyond the immutable root list, which is built once when the object is first
 * accessed.
 */
object PlayerFragmentSelections {
  /**
   * Of the seventeen fields, only id, leagueCode and teamCode are notNull. Every other field is
   * nullable, including the two GraphQLInt fields height and weight. jerseyNumber is typed as a
   * string rather than an Int, so its value is kept as text.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "id",
    type = GraphQLString.type.notNull()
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
    name = "statId",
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
    name = "jerseyNumber",
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "height",
    type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
    name = "weight",
    type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
    name = "fieldPosition",
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "fieldPositionAbbreviationTranslationKey",
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "webUrl",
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
    name = "deeplinkUrl",
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "leagueCode",
    type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
    name = "teamCode",
    type = GraphQLString.type.notNull()
    ).build()
  )
}
