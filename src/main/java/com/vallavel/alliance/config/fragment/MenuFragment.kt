/*
 * Holds a menu's id and its optional list of items; each item pairs its __typename with a
 * MenuItemFragment.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

data class MenuFragment(
  val __typename: String,
  val id: String?,
  val menu_items: List<Menu_item?>?,
) : Fragment.Data {
  data class Menu_item(
    val __typename: String,
    val menuItemFragment: MenuItemFragment,
  )
}
