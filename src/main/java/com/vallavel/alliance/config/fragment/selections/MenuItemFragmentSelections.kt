/*
 * Lists the fields of a menu item: the typename, id, label, deep_link, icon_identifier,
 * icon_is_large, position and lookup_key, plus its sub-menu items. Sub-items repeat the same
 * fields but do not select sub_menu_items themselves, so a query reaches only two levels of menu.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.GraphQLBoolean
import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLInt
import com.vallavel.alliance.config.type.GraphQLString
import com.vallavel.alliance.config.type.MenuItem
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object MenuItemFragmentSelections {
  /**
   * The same scalar fields as root, with no further sub_menu_items. Deeper levels are not
   * requested.
   */
  private val sub_menu_items: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledField.Builder("id", GraphQLID.type).build(),
  CompiledField.Builder("label", GraphQLString.type).build(),
  CompiledField.Builder("deep_link", GraphQLString.type).build(),
  CompiledField.Builder("icon_identifier", GraphQLString.type).build(),
  CompiledField.Builder("icon_is_large", GraphQLBoolean.type).build(),
  CompiledField.Builder("position", GraphQLInt.type).build(),
  CompiledField.Builder("lookup_key", GraphQLString.type).build()
  )

  /**
   * Only __typename is non-null. The position and the icon flag may be null.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledField.Builder("id", GraphQLID.type).build(),
  CompiledField.Builder("label", GraphQLString.type).build(),
  CompiledField.Builder("deep_link", GraphQLString.type).build(),
  CompiledField.Builder("icon_identifier", GraphQLString.type).build(),
  CompiledField.Builder("icon_is_large", GraphQLBoolean.type).build(),
  CompiledField.Builder("position", GraphQLInt.type).build(),
  CompiledField.Builder("lookup_key", GraphQLString.type).build(),
  CompiledField.Builder("sub_menu_items", MenuItem.type.list()).selections(sub_menu_items).build()
  )
}
