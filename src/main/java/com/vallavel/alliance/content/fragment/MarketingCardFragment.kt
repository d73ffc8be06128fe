/*
 * Holds the fields of one marketing card read through a GraphQL fragment; only id and order are
 * required.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

data class MarketingCardFragment(
  val id: String,
  val analyticsId: String?,
  val analyticsTitle: String?,
  val adaReaderTitle: String?,
  val code: String?,
  val imageUrl: String?,
  val contentType: String?,
  val order: Int,
  val url: String?
) : Fragment.Data
