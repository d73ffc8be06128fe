package com.vallavel.alliance.sys.util

import android.content.Context
import android.net.Uri
import com.vallavel.alliance.components.menu.MenuItem
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.providers.ResourceProvider
import java.net.URISyntaxException

object MenuUtil {

    /**
     * Recursively builds a [MenuItem] from a [MenuTreeItem] and its submenu items.
     *
     * @param menuItem The root menu item to build from.
     * @param gId The ID of the parent [MenuItem]. Defaults to `-1` for top-level items.
     * @param depth The current depth in the menu tree. Defaults to `0`.
     * @param shouldShowIcons Whether icons should be shown for the menu item.
     * @return A fully constructed [MenuItem] with all its submenus populated.
     */
    fun buildMenu(menuItem: MenuTreeItem, gId: String = "-1", depth: Int = 0, shouldShowIcons: Boolean = false): MenuItem {
        // The built root's depth, not the depth argument, is passed on to the children, so their
        // depth always follows from whatever the factory produced.
        val rootMenu = MenuItem.fromMenuTreeItem(gId, menuItem, showIcons = shouldShowIcons, depth = depth)

        val subMenus = menuItem.subMenuItems.map {
            // Children receive the parent's own id as their gId, which links each level to the one
            // above it.
            buildMenu(it, menuItem.id, rootMenu.depth + 1, shouldShowIcons)
        }

        rootMenu.submenu = subMenus.toMutableList()
        return rootMenu
    }

    fun flattenMenuHosts(menu: Menu): List<String> {
        return mutableListOf<String>().apply {
            menu.menuItems.forEach {
                if (isWebview(it.deepLink)) {
                    add(getWebviewHost(it.deepLink))
                } else {
                    add(getHost(it.deepLink))
                }
                if (it.hasSubMenu) {
                    addAll(getSubmenuDeeplinks(it))
                }
            }
            // Empty hosts come from links outside the internal scheme and from failed parses. They
            // are dropped so that only real hosts remain.
            removeAll { it == "" }
        }
    }

    /**
     * Generates a map of menu item lookup keys to their positions in the menu tree.
     * @param context The application context.
     * @param menuItems The list of menu items to process.
     * @return A map where keys are menu item lookup keys and values are their corresponding positions.
     */
    fun getMenuLookupKeyPositionMap(context: Context?, menuItems: List<MenuTreeItem>): Map<String, Int> {
        val positionByLookupKey = mutableMapOf<String, Int>()
        var offset = 0
        menuItems.forEachIndexed { index, menuItem ->
            val lookupKey = getMenuItemLookupKeyIfDeeplinkAndLookupKeyAreValid(context, menuItem)
            if (lookupKey?.isNotEmpty() == true) {
                // Positions count only the items that have a usable key. For items [A valid, B
                // invalid, C valid], the result is A=0 and C=1.
                positionByLookupKey[lookupKey] = index - offset
            } else {
                offset++
            }
        }
        return positionByLookupKey
    }

    private fun getMenuItemLookupKeyIfDeeplinkAndLookupKeyAreValid(context: Context?, menuItem: MenuTreeItem): String? {
        // A null context gives every item a null key, so every item is skipped and the map comes
        // back empty.
        context ?: return null
        try {
            menuItem.lookupKey ?: return null
            Uri.parse(menuItem.deepLink)
            return menuItem.lookupKey
        } catch (ex: URISyntaxException) {
            return null
        }
    }

    private fun getSubmenuDeeplinks(menuItem: MenuTreeItem): MutableList<String> {
        val subMenuDeeplinks = mutableListOf<String>()

        if (isWebview(menuItem.deepLink)) {
            subMenuDeeplinks.add(getWebviewHost(menuItem.deepLink))
        } else {
            subMenuDeeplinks.add(getHost(menuItem.deepLink))
        }
        // Submenu levels add the raw deep link as well as its host. Top-level items add only their
        // host.
        subMenuDeeplinks.add(menuItem.deepLink)

        menuItem.subMenuItems.forEach { subMenuItem ->
            subMenuDeeplinks.addAll(getSubmenuDeeplinks(subMenuItem))
        }
        return subMenuDeeplinks
    }

    private fun isWebview(deepLink: String): Boolean {
        return deepLink.contains("open_webview") || deepLink.contains("open_alliance_webview")
    }

    fun getWebviewHost(deeplink: String): String {
        try {
            return getWebviewHost(Uri.parse(deeplink))
        } catch (exception: URISyntaxException) {
            return ""
        }
    }

    fun getWebviewHost(uri: Uri): String {
        // The fallback order is lookup key, then the link parameter, then the whole URI string, so
        // the result is never null.
        return uri.getQueryParameter("component_lookup_key") ?: uri.getQueryParameter("link") ?: uri.toString()
    }

    private fun getHost(deepLink: String): String {
        return try {
            val uri = Uri.parse(deepLink)
            return when {
                // Only the internal scheme yields a host. Any other scheme gives "", which the
                // caller removes.
                uri.scheme == ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME) -> {
                    uri.host ?: ""
                }
                else -> return ""
            }
        } catch (ex: URISyntaxException) {
            ""
        }
    }
}
