/*
 * Holds a parsed navigation fragment, whose optional menu item list wraps each entry's
 * MenuItemFragment alongside its type name.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

data class NavigationFragment(
  val __typename: String,
  val id: String?,
  val type: String?,
  val menu_items: List<Menu_item?>?
) : Fragment.Data {
  data class Menu_item(
    val __typename: String,
    val menuItemFragment: MenuItemFragment
  )
}
