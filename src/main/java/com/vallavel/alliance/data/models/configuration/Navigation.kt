/*
 * Builds a Navigation model from a component's navigation fragment. Box copies the id as-is, so it
 * can stay null, and uses an empty string when type is missing. Menu items are converted through
 * ConversionUtil.boxList.
 */
package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.config.fragment.ComponentFragment
import com.vallavel.alliance.config.fragment.NavigationFragment
import com.vallavel.alliance.data.util.ConversionUtil
import kotlin.jvm.JvmStatic

class Navigation {

    var id: String? = null
    var navigationType: String = ""
    var menu: List<MenuTreeItem> = ArrayList()

    companion object {
        @JvmStatic
        fun box(pItem: Any?): Navigation? {

            return getFragmentFromItem(pItem)?.let { fragment ->
                Navigation().apply {
                    id = fragment.id
                    navigationType = fragment.type ?: ""
                    menu = getMenuItems(fragment.menu_items)
                }
            }
        }

        @JvmStatic
        private fun getMenuItems(menuItems: List<NavigationFragment.Menu_item?>?): List<MenuTreeItem> {
            // Only elements that come back as MenuTreeItem survive; nulls and other types are
            // silently dropped.
            return ConversionUtil.boxList(menuItems).mapNotNull {
                it as? MenuTreeItem
            }
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): NavigationFragment? {
            // The safe cast turns null or any other type into null, which makes box return null.
            return  (mItem as? ComponentFragment.Navigation)?.navigationFragment
        }
    }
}
