package com.vallavel.alliance.content.fragment

import com.vallavel.alliance.content.type.PersonType
import com.apollographql.apollo3.api.Fragment

/**
 * Person type content
 */
data class PersonFragment(
  val leagueCode: String,
  val teamCode: String,
  val id: String,
  val personType: PersonType,
  val analyticsId: String?,
  val analyticsTitle: String?,
  val firstName: String?,
  val lastName: String?,
  val fullName: String?,
  val title: String?,
  val titleTranslationKey: String?,
  val college: String?,
  val homeTown: String?,
  val tenure: String?,
  val biography: String?,
  val webUrl: String?,
  val headshotImageUrl: String?,
  val imageUrl: String?,
  /**
   * A field to store what the list of people should be grouped by.
   */
  val groupBy: String?,
  /**
   * An attribute whose individual values can be used to set an order within its entries when browsed
   * in a list.
   */
  val orderBy: Int,
  /**
   * A URL for deep-linking directly to the sub-page where this person entry content should
   * open/render within a mobile application.
   */
  val deeplinkUrl: String?,
) : Fragment.Data
