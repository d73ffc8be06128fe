/*
 * Builds the activity's bottom tab bar from a configured menu, and moves the drawer pane to the
 * right edge when the navigation component asks for it. setupBottomNav fills the bar with the
 * leading menu entries plus a trailing "More" entry. Each entry carries a view intent parsed from
 * its deep link, and updateBottomNav later reads those intents back to choose which tab to check
 * for a screen's extras. The initial check and the later lookup both compare deep-link hosts and,
 * for webview hosts, component lookup keys taken from query parameters or extras. Tab colours come
 * from one colour state list keyed on the checked state.
 */
package com.vallavel.alliance.ui.util

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.forEachIndexed
import androidx.drawerlayout.widget.DrawerLayout

import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivitySinglepaneDrawerBinding
import com.vallavel.alliance.core.databinding.VwNavigationComponentBinding
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.sys.util.GeneralUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.android.material.bottomnavigation.BottomNavigationView

import java.net.URISyntaxException

import timber.log.Timber

object NavigationDrawerHelper {

    fun setupBottomNav(
        binding: ActivitySinglepaneDrawerBinding?,
        menu: Menu,
        currentUri: Uri? = null,
        moreButtonListener: MenuItem.OnMenuItemClickListener,
    ) {
        // If the binding or its mainBottomNav is null, nothing is configured.
        binding?.mainBottomNav?.apply {
            setBackgroundColor(
                ColorProvider.getColor("style_config.bottom_tab_nav_background_color")
            )
            visibility = View.VISIBLE
            // Icons and labels share the same state list, so they switch between active and
            // inactive colours together.
            itemIconTintList = getColorStateList()
            itemTextColor = getColorStateList()

            // Clear existing menu items
            this.menu.clear()

            // Take the leading menu items that fit in the bottom nav
            val topMenuItems = menu.menuItems.subList(0, (maxItemCount - 1).coerceAtMost(menu.menuItems.size)) // Reserve last slot for "More"

            // Items that open with a back button are not checkable
            topMenuItems.forEach { item ->
                item.isCheckable = isCheckable(item)
            }

            // Add top menu items
            topMenuItems.forEachIndexed { index, item ->
                val checked = shouldCheckMenuItem(currentUri, item.deepLinkUri())
                // Non-numeric ids fall back to 45000 plus the index, so a third entry (index 2)
                // with id "abc" gets 45002.
                val idResult = item.id.toIntOrNull()
                addBottomMenuItem(
                    bottomNavigationView = this,
                    id = idResult ?: (45000 + index),
                    position = index,
                    display = item.displayName,
                    iconIdentifier = item.iconIdentifier,
                    checkable = item.isCheckable,
                    checked = checked,
                    link = item.deepLink,
                    onClickListener = {
                        if (it.isCheckable) {
                            // Unchecking here means a click alone does not leave the tab checked;
                            // updateBottomNav is the method that sets a tab checked from a
                            // screen's extras.
                            it.isChecked = false
                        }
                        // launches the item's deep link
                        PackageUtils.safeLaunchUrl(context, item.deepLink)
                        true
                    },
                )
            }

            // Add "More" menu item
            addBottomMenuItem(
                bottomNavigationView = this,
                id = 45000 + topMenuItems.size, // Assign the next ID for the "More" item
                position = topMenuItems.size,
                display = ResourceProvider.getString(R.string.bottom_tab_nav_more_label_android),
                iconIdentifier = "more_menu",
                checkable = true,
                checked = false, // "More" item checked state is not based on currentUri
                link = null,
                onClickListener = moreButtonListener,
            )

            // With maxItemCount 5 and 8 menu entries, four tabs sit at positions 0–3 and More at
            // 4, so this loop resets the flag on indices 0–3 only.
            this.menu.forEachIndexed { index, menuItem ->
                // restore each top tab's checkable flag; the last item is "More"
                if (index < this.menu.size() - 1) {
                    // getOrNull falls back to false if the menu holds more entries than
                    // topMenuItems.
                    menuItem.isCheckable = topMenuItems.getOrNull(index)?.isCheckable ?: false
                }
            }
        }
    }

    /**
     * Adds one entry in group 0 at the given order. When a link is given, it also attaches an
     * ACTION_VIEW intent whose data is the parsed link and whose extras come from
     * GeneralUtils.generateArgsFromIntent. updateBottomNav reads this intent back through
     * menuItem.intent.
     */
    private fun addBottomMenuItem(
        bottomNavigationView: BottomNavigationView?,
        id: Int,
        position: Int,
        display: String,
        iconIdentifier: String,
        checkable: Boolean = true,
        checked: Boolean = false,
        link: String? = null,
        onClickListener: MenuItem.OnMenuItemClickListener?,
    ) {
        // The drawable is fetched before the item exists, so it is fetched even when the view or
        // its menu is null.
        val icon = ResourceProvider.getDrawable(iconIdentifier)
        val menuItem = bottomNavigationView?.menu?.add(0, id, position, display)
        menuItem?.apply {
            this.icon = icon
            setOnMenuItemClickListener(onClickListener)
            isChecked = checked
            isCheckable = checkable
        }

        link?.let {
            // A parse failure is only logged at verbose level and leaves the item without an
            // intent, so updateBottomNav sees null data for it.
            try {
                val intentForItem = Intent(Intent.ACTION_VIEW, Uri.parse(it)).apply {
                    putExtras(GeneralUtils.generateArgsFromIntent(this))
                }
                menuItem?.intent = intentForItem
            } catch (e: URISyntaxException) {
                Timber.v("Unable to set uri to bottom nav menu item")
            } catch (e: NullPointerException) {
                Timber.v("Unable to set uri to bottom nav menu item due to null uri")
            }
        }
    }

    fun setupNavigationDrawerForRightNav(
        toolbar: Toolbar?,
        navigationComponentBinding: VwNavigationComponentBinding?,
    ) {
        // The pane moves only when rightAligned is true, and the toolbar icon is dropped only if
        // the pane's layout params are DrawerLayout params.
        if (navigationComponentBinding?.rightAligned == true) {
            navigationComponentBinding.navDrawerPane.let {
                (it.layoutParams as? DrawerLayout.LayoutParams)?.let { params ->
                    params.gravity = Gravity.RIGHT
                    toolbar?.navigationIcon = null
                }
            }
        }
    }

    /**
     * Checks the first tab that matches the screen described by extras. A tab matches first if its
     * intent data string equals "route_url", and next if its lookup key equals the screen's;
     * failing both, the last tab (More) is checked. The scan stops at the first hit.
     */
    fun updateBottomNav(extras: Bundle?, bottomNavigationView: BottomNavigationView) {
        // Null extras leave the checked state unchanged.
        if (extras == null) return

        var routeUrlKey: Uri? = null
        try {
            // A missing "route_url" leaves routeUrlKey null.
            routeUrlKey = extras.getString("route_url")?.let { Uri.parse(it) }
        } catch (_: URISyntaxException) {
        }
        val componentKeyForLookup = getComponentKeyForLookup(routeUrlKey, extras)
        val emptyArgs = bundleOf()

        // Because of this order, the last tab is checked whenever earlier tabs miss. A null screen
        // key also matches any earlier tab with no intent, since both keys are then null.
        for (menuItemIndex in 0 until bottomNavigationView.menu.size()) {
            val menuItem = bottomNavigationView.menu.getItem(menuItemIndex)
            val uri = menuItem.intent?.data
            val menuExtras = menuItem.intent?.extras ?: emptyArgs
            val menuItemKey = getComponentKeyForLookup(uri, menuExtras)

            when {
                // Found current menuItem in tab array
                (uri != null && uri.toString() == routeUrlKey.toString()) -> {
                    menuItem.isChecked = true
                    return
                }

                // Exact name match
                componentKeyForLookup == menuItemKey -> {
                    menuItem.isChecked = true
                    return
                }

                // More menu
                menuItemIndex == bottomNavigationView.menu.size() - 1 -> {
                    menuItem.isChecked = true
                    return
                }
            }
        }
    }

    /**
     * Turns a deep-link host into a comparison key. The two webview hosts use the combined key
     * from extras, and open_webview uses the "link" extra. judo_repeatable_screen uses its own
     * name as the key plus any group suffix. Other hosts use the host itself, and a null uri gives
     * null.
     */
    private fun getComponentKeyForLookup(uri: Uri?, extras: Bundle): String? =
        when (uri?.host) {
            "open_alliance_webview" -> {
                getCombinedComponentLookupKey(extras)
            }

            "open_webview" -> {
                extras.getString("link")
            }

            "advanced_webview" -> {
                getCombinedComponentLookupKey(extras)
            }

            "judo_repeatable_screen" -> {
                getCombinedComponentLookupKey(extras, "judo_repeatable_screen")
            }

            else -> {
                uri?.host
            }
        }

    // Builds the lookup key, suffixed with the group uuid when one is present
    fun getCombinedComponentLookupKey(extras: Bundle, overrideComponentKey: String? = null): String? {
        // An override wins; otherwise "component_uri_lookup_key" is preferred over
        // "component_lookup_key".
        val componentKey = overrideComponentKey ?: (
            extras.getString("component_uri_lookup_key")
                ?: extras.getString("component_lookup_key")
            )
        val groupUuid = extras.getString("group_uuid")
        // Key "news" with group "g1" gives "news-g1"; a group with no key gives "null-g1", since a
        // null in a string template prints as "null".
        return groupUuid?.let { "$componentKey-$it" } ?: componentKey
    }

    /**
     * Rows are matched in order and the first match wins, so a pressed but unchecked item hits the
     * pressed row and shows the active colour.
     */
    private fun getColorStateList(): ColorStateList {
        // Define the states
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled),
        )

        // Define the colors
        val activeTextColor =
            ColorProvider.getColor("style_config.bottom_tab_nav_active_foreground_color")
        val inactiveTextColor =
            ColorProvider.getColor("style_config.bottom_tab_nav_inactive_foreground_color")
        val colors = intArrayOf(
            activeTextColor, activeTextColor, inactiveTextColor, inactiveTextColor,
        )
        return ColorStateList(states, colors)
    }

    /**
     * Returns true only when the hosts match. For the two webview hosts it also requires the
     * current uri's "component_lookup_key" to be present and equal the menu uri's. For example,
     * the same host with keys "a" and "b" gives false, and a null current uri gives false.
     */
    fun shouldCheckMenuItem(uri: Uri?, menuUri: Uri): Boolean {
        uri ?: return false
        if (uri.host == menuUri.host) {
            if (uri.host == "open_alliance_webview" ||
                uri.host == "advanced_webview"
            ) {
                val paramValue = uri.getQueryParameter("component_lookup_key")

                return paramValue?.let {
                    return it == menuUri.getQueryParameter("component_lookup_key")
                } ?: false
            }
            return true
        }
        return false
    }

    /**
     * An item is checkable unless a provider can handle its host or routing says its activity
     * needs a back button. The query parameters are copied as strings into a bundle for the
     * routing check.
     */
    private fun isCheckable(item: MenuTreeItem): Boolean {
        try {
            val deepLink = item.deepLinkUri()
            // A missing host is passed on as an empty string.
            val deepLinkHost = deepLink.host ?: ""
            val argsCopy = bundleOf()

            // Add query parameters from URI to the Bundle
            deepLink.queryParameterNames.forEach { key ->
                argsCopy.putString(key, deepLink.getQueryParameter(key))
            }

            // check if we need to show a back button for this item
            val shouldShowBackButton = ProviderManager.canProviderHandleDeepLink(deepLinkHost) ||
                RoutingProvider.getInstance()
                    .shouldActivityHaveBackButton(deepLink, deepLinkHost, argsCopy)

            // we don't want to check the item if we are going to show a back button
            return !shouldShowBackButton
        } catch (e: URISyntaxException) {
            // A URISyntaxException leaves the item checkable.
            return true
        }
    }
}
