/*
 * Describes the field tree of a marketing card group: its own scalar fields plus a marketingCards
 * connection whose items reuse the marketing card fragment. The lists are built bottom up, with
 * items nested in marketingCards and marketingCards nested in root, and only root is public. Each
 * card item is matched to the card fragment by its __typename.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.GraphQLFloat
import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.MarketingCard
import com.vallavel.alliance.content.type.ModelMarketingCardConnection
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object MarketingCardGroupFragmentSelections {
  /**
   * Each card item requests __typename alongside a fragment on MarketingCard. The fragment's
   * fields apply only when __typename is one of possibleTypes, here just MarketingCard; an item
   * reporting any other type keeps only __typename. The card fields themselves come from
   * MarketingCardFragmentSelections.root.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MarketingCard",
      possibleTypes = listOf("MarketingCard")
    ).selections(MarketingCardFragmentSelections.root).build()
  )

  /**
   * The connection's items list is required but its elements are nullable, so a single card entry
   * may be null while the list itself may not.
   */
  private val marketingCards: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = MarketingCard.type.list().notNull()
    ).selections(items).build()
  )

  /**
   * Group fields, of which id, order and position are the required ones. marketingCards is
   * nullable, so a group may arrive with no card connection at all.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "aspectRatio",
      type = GraphQLFloat.type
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
      name = "analyticsCardSize",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "header",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "headerTwo",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "position",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ctaUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "ctaText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "cardType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "headerImageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "headerImageLink",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "headerImageAdaTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "marketingCards",
      type = ModelMarketingCardConnection.type
    ).selections(marketingCards).build()
  )
}
