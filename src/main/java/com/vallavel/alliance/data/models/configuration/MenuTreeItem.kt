package com.vallavel.alliance.data.models.configuration

import android.net.Uri
import com.vallavel.alliance.config.fragment.MenuFragment
import com.vallavel.alliance.config.fragment.MenuItemFragment
import com.vallavel.alliance.config.fragment.NavigationFragment
import kotlin.jvm.JvmStatic

/**
 * Class responsible for holding the information for a menu item.  This information includes
 * the external id, display title, deep link target, value for image provider, and information
 * for submenus.
 */
class MenuTreeItem {
    /**
     * The id of the menu item.
     */
    var id: String = "-1"

    /**
     * The display name of the menu item.
     */
    var displayName: String = ""

    /**
     * The deep link target of the menu item.
     */
    var deepLink: String = ""

    /**
     * The icon reference for the menu item.
     */
    var iconIdentifier: String = ""

    /**
     * Whether the icon for this menu item is large.
     */
    var iconIsLarge = false

    /**
     * An Int holding badge count
     * value.
     */
    var badgeCount: Int = 0

    /**
     * Whether a badge should be shown.
     */
    val shouldBadge: Boolean
        get() = badgeCount > 0

    /**
     * The position for where the menu item ranks.
     */
    var position: Int = 0

    /**
     * The animated flag value.
     */
    var imageIsAnimated = false

    /**
     * A Boolean indicating whether a menu item
     * should be treated as a checkable item.
     */
    var isCheckable = false


    /**
     * A convenience function which returns the deepLink property as an Uri.
     *
     * @return An Uri parsed from the `deepLink` value.
     */
    fun deepLinkUri(): Uri = Uri.parse(deepLink)


    val splitDisplayName: String
        get() = when {
            // Matches a literal backslash followed by n, as sent in the label text, and turns it
            // into a real line break, e.g. "Season\nTickets" shows on two lines.
            displayName.contains("\\n") -> {
                displayName.replace("\\n", "\n")
            }
            else -> {
                displayName
            }
        }

    var lookupKey: String? = null

    var hasSubMenu: Boolean = false
    var isSubMenuItem: Boolean = false


    /**
     * An item counts as the inbox purely by its icon identifier being exactly "envelope".
     */
    val isInboxItem: Boolean
        get() = this.iconIdentifier == "envelope"

    var subMenuItems: List<MenuTreeItem> = ArrayList()


    /**
     * Leaves every field at its default, including an id of "-1".
     */
    constructor()

    /**
     * Initializes a new instance of the MenuTreeItem class.
     *
     * @param id The external id of the menu item.
     * @param displayName The display name of the menu item.
     * @param deepLink The deep link target of the menu item.
     * @param iconIdentifier The icon reference of the menu item.
     * @param position The integer position of the menu item.
     */
    constructor(
        id: String,
        displayName: String,
        deepLink: String,
        iconIdentifier: String,
        position: Int
    ) {
        this.id = id
        this.displayName = displayName
        this.deepLink = deepLink
        this.iconIdentifier = iconIdentifier
        this.position = position
    }

    override fun toString(): String {
        // The label says MiniMenuItem although the class is MenuTreeItem; lookupKey and
        // subMenuItems are not printed.
        return "MiniMenuItem(id=$id, displayName=$displayName, iconIdentifier=$iconIdentifier, position=$position, badgeCount=$badgeCount, shouldBadge=$shouldBadge, checkable=$isCheckable," +
                "iconIsLarge=$iconIsLarge, imageIsAnimated=$imageIsAnimated, hasSubMenu=$hasSubMenu, isSubMenuItem=$isSubMenuItem, deepLink=$deepLink)"
    }


    companion object {
        @JvmStatic
        fun box(pItem: Any?): MenuTreeItem? {

            return getFragmentFromItem(pItem)?.let { fragment ->
                MenuTreeItem().apply {
                    id = fragment.id ?: "-1"
                    deepLink = fragment.deep_link ?: ""
                    displayName = fragment.label ?: ""
                    iconIdentifier = fragment.icon_identifier ?: ""
                    iconIsLarge = fragment.icon_is_large ?: false
                    // Items without a position get 100, so they rank after any item given a
                    // smaller value.
                    position = fragment.position ?: 100
                    // Animation is inferred from the icon identifier containing "animated", e.g.
                    // "star_animated" is true.
                    imageIsAnimated = fragment.icon_identifier?.contains("animated") ?: false
                    lookupKey = fragment.lookup_key

                    // An empty but present list still sets hasSubMenu, so hasSubMenu can be true
                    // with no submenu items.
                    fragment.sub_menu_items?.also {
                        hasSubMenu = true
                        subMenuItems = loadSubMenuItems(it)
                    }
                }
            }
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): MenuItemFragment? {
            return if (mItem is MenuFragment.Menu_item) {
                mItem.menuItemFragment
            } else if (mItem is NavigationFragment.Menu_item) {
                mItem.menuItemFragment
            } else {
                null
            }
        }

        @JvmStatic
        private fun loadSubMenuItems(items: List<MenuItemFragment.Sub_menu_item?>): List<MenuTreeItem> {
            return ArrayList<MenuTreeItem>().apply {
                items.forEach { item ->
                    item?.let {
                        add(MenuTreeItem().apply {
                            id = it.id?: "-1"
                            displayName = it.label ?: ""
                            this.deepLink = it.deep_link ?: ""
                            // Nesting stops at one level: these items are marked as submenu items
                            // and never as having a submenu.
                            hasSubMenu = false
                            isSubMenuItem = true
                            // Uses the same default of 100 as top-level items, so missing
                            // positions sort the same way at both levels.
                            position = it.position ?: 100
                            // Unlike top-level items, imageIsAnimated and lookupKey are left at
                            // their defaults here.
                            iconIdentifier = it.icon_identifier ?: ""
                            iconIsLarge = it.icon_is_large ?: false
                        })
                    }

                }
            }
        }
    }
}
