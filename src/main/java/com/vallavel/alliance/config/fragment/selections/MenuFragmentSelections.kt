/*
 * Selects a menu as its typename, id, and a list of menu items. Each item is selected through the
 * menu item fragment.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLString
import com.vallavel.alliance.config.type.MenuItem
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object MenuFragmentSelections {
  /**
   * For each item, the typename is selected along with the MenuItem fragment.
   */
  private val menu_items: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledFragment.Builder("MenuItem", listOf("MenuItem")).selections(MenuItemFragmentSelections.root).build()
  )

  /**
   * Only __typename is non-null. The id and the item list may be null.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledField.Builder("id", GraphQLID.type).build(),
  CompiledField.Builder("menu_items", MenuItem.type.list()).selections(menu_items).build()
  )
}
