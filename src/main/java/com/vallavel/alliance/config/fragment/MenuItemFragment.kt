/*
 * Holds a menu entry read from a GraphQL response plus one level of sub-entries; only __typename
 * is required.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

data class MenuItemFragment(
  val __typename: String,
  val id: String?,
  val label: String?,
  val deep_link: String?,
  val icon_identifier: String?,
  val icon_is_large: Boolean?,
  val position: Int?,
  val lookup_key: String?,
  val sub_menu_items: List<Sub_menu_item?>?
) : Fragment.Data {
  /**
   * Has the same fields without sub_menu_items, so nesting stops here.
   */
  data class Sub_menu_item(
    val __typename: String,
    val id: String?,
    val label: String?,
    val deep_link: String?,
    val icon_identifier: String?,
    val icon_is_large: Boolean?,
    val position: Int?,
    val lookup_key: String?
  )
}
