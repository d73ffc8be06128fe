/*
 * Holds one marketing card group as Apollo GraphQL fragment data, carrying its display and
 * analytics fields and a nested card list in which each entry pairs a type name with a
 * MarketingCardFragment.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

public data class MarketingCardGroupFragment(
  val id: String,
  val aspectRatio: Double?,
  val analyticsId: String?,
  val analyticsTitle: String?,
  val analyticsCardSize: String?,
  val header: String?,
  val headerTwo: String?,
  val code: String?,
  val order: Int,
  val position: Int,
  val ctaUrl: String?,
  val ctaText: String?,
  val cardType: String?,
  val headerImageUrl: String?,
  val headerImageLink: String?,
  val headerImageAdaTitle: String?,
  val marketingCards: MarketingCards?,
) : Fragment.Data {
  /**
   * The list itself is non-null, but its entries may be null, so readers must skip null items.
   */
  public data class MarketingCards(
    val items: List<Item?>,
  )

  /**
   * __typename carries the GraphQL type name reported for this entry.
   */
  public data class Item(
    public val __typename: String,
    public val marketingCardFragment: MarketingCardFragment,
  )
}
