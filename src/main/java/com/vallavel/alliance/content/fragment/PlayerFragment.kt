/*
 * Holds one player record from a GraphQL response; only id, leagueCode and teamCode are required,
 * and every other field may be null.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Height and weight are the only numeric values; jerseyNumber is kept as a String.
 */
data class PlayerFragment(
  val id: String,
  val analyticsId: String?,
  val analyticsTitle: String?,
  val statId: String?,
  val firstName: String?,
  val lastName: String?,
  val jerseyNumber: String?,
  val height: Int?,
  val weight: Int?,
  val fieldPosition: String?,
  val fieldPositionAbbreviationTranslationKey: String?,
  val webUrl: String?,
  val imageUrl: String?,
  val groupBy: String?,
  val deeplinkUrl: String?,
  val leagueCode: String,
  val teamCode: String,
) : Fragment.Data
