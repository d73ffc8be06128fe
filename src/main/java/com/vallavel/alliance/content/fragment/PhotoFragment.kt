/*
 * Holds one photo record as decoded from a GraphQL response; only id, mediaId and orderBy are
 * required.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

data class PhotoFragment(
  val id: String,
  val analyticsId: String?,
  val analyticsTitle: String?,
  val mediaId: String,
  val title: String?,
  val caption: String?,
  val imageUrl: String?,
  val orderBy: Int,
) : Fragment.Data
