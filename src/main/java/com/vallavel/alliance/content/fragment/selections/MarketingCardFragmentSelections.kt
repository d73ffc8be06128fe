/*
 * Lists, as Apollo compiled selections, the flat set of scalar fields read for a marketing card;
 * nothing is nested, and the card group fragment reuses this list.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object MarketingCardFragmentSelections {
  /**
   * Only id and order are non-null; the other seven fields may be null.
   * MarketingCardGroupFragmentSelections embeds this exact list, so changing it also changes the
   * shape of each card inside a group.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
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
      name = "adaReaderTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "contentType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )
}
