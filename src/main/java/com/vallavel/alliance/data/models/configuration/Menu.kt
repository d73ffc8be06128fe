/*
 * Builds a Menu model from a persona-menu query result. Box takes the result's menu fragment,
 * copies its id (empty string when null) and converts its menu items through
 * ConversionUtil.boxList. Only converted items that are MenuTreeItem are kept.
 */
package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.config.PersonaQuery
import com.vallavel.alliance.config.fragment.MenuFragment
import com.vallavel.alliance.data.util.ConversionUtil
import kotlin.jvm.JvmStatic

class Menu {
    var id: String = ""
    var menuItems: List<MenuTreeItem> = ArrayList()

    companion object {
        @JvmStatic
        fun box(pItem: Any?): Menu? {
            return getFragmentFromItem(pItem)?.let { fragment ->
                Menu().apply {
                    id = fragment.id ?: ""
                    menuItems = getMenuItems(fragment.menu_items)
                }
            }
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): MenuFragment? {
            // Any other type, including null, yields null here, so box returns null instead of an
            // empty Menu.
            return if (mItem is PersonaQuery.GetSinglePersonaMenu) {
                mItem.menuFragment
            } else {
                null
            }
        }

        @JvmStatic
        private fun getMenuItems(menuItems: List<MenuFragment.Menu_item?>?): List<MenuTreeItem> {
            // The safe cast with mapNotNull drops every converted element that is null or not a
            // MenuTreeItem.
            return ConversionUtil.boxList(menuItems).mapNotNull {
                it as? MenuTreeItem
            }
        }
    }

}
