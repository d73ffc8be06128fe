/*
 * Declares the field set the Photo fragment reads from a response, as a flat list of Apollo
 * compiled fields with no nested objects or arguments.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object PhotoFragmentSelections {
  /**
   * Only id, mediaId and orderBy are marked notNull. The other five string fields may be absent or
   * null, so anything built from this list must accept a missing value for them.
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
    name = "mediaId",
    type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
    name = "title",
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "caption",
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "imageUrl",
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "orderBy",
    type = GraphQLInt.type.notNull()
    ).build()
  )
}
