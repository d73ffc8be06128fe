/*
 * Wraps one configuration menu tree node with the state the menu list needs. This state is child
 * items, depth, the owning AllianceMenu, an open flag, and checked, visible and enabled states
 * packed as bits in one integer. AllianceMenu reads isVisible, submenu and the open flag to build
 * its flat list, while the binding layer reads displayName, backgroundColor and accessibilityText.
 * Instances come only from fromMenuTreeItem, as the constructor is private.
 */
package com.vallavel.alliance.components.menu

import androidx.annotation.ColorRes
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.util.DesignUtils
import com.vallavel.alliance.ui.util.ContentDescriptionHelper
import java.util.LinkedList

/**
 * Wrapper for MenuTreeItem. Creates a tree structure configuration item.
 *
 */
class MenuItem private constructor(
    gid: String,
    menuTreeItem: MenuTreeItem,
    showIcons: Boolean,
    depth: Int
) {

    companion object {
        /**
         * Each flag occupies its own bit, so they combine with or inside the flags field.
         */
        private const val CHECKABLE = 0x00000001

        private const val CHECKED = 0x00000002

        private const val HIDDEN = 0x00000004

        private const val ENABLED = 0x00000008

        @JvmStatic
        fun fromMenuTreeItem(
            gid: String,
            menuTreeItem: MenuTreeItem,
            showIcons: Boolean = false,
            depth: Int = 0
        ): MenuItem {
            return MenuItem(
                gid,
                menuTreeItem,
                showIcons,
                depth
            )
        }


    }

    private var item: MenuTreeItem = menuTreeItem
    private var groupId: String = gid
    var submenu: MutableList<MenuItem> = LinkedList()
    var depth: Int
    var menu: AllianceMenu? = null
    var isSeparator: Boolean = false
    private var submenuOpen: Boolean = false

    /**
     * Starts at 0x9: checkable and enabled, unchecked, and visible, because a clear HIDDEN bit
     * means shown.
     */
    private var flags: Int = CHECKABLE or ENABLED

    // Item data
    val displayName: String = item.displayName
    val id: String = item.id
    val iconIdentifier: String? = item.iconIdentifier
    val link: String? = item.deepLink
    /**
     * A group id of "-1", compared ignoring case, marks an item that is outside any group.
     */
    val isInGroup = !groupId.equals("-1", ignoreCase = true)

    var isChecked: Boolean
        get() = (flags and CHECKED) == CHECKED
        set(check) {
            // The bit is cleared first so that setting false works when it was already set.
            flags = flags and CHECKED.inv()
            flags = flags or (if (check) CHECKED else 0)
        }

    var isVisible: Boolean
        get() = (flags and HIDDEN) == 0
        set(show) {
            flags = flags and HIDDEN.inv()
            // HIDDEN is inverted. For example, 0x9 with show set to false becomes 0xD, and
            // isVisible then reads false.
            flags = flags or (if (show) 0 else HIDDEN)
        }

    var isEnabled: Boolean
        get() = (flags and ENABLED) != 0
        set(enable) {
            flags = if (enable) {
                flags or ENABLED
            } else {
                flags and ENABLED.inv()
            }
        }

    /**
     * Same test as hasSubmenu: true only when child items are present.
     */
    val isSubmenu: Boolean
        get() = this.submenu.isNotEmpty()

    var shouldShowIcon: Boolean = showIcons

    init {
        this.depth = depth
    }

    fun setSubmenuOpen(open: Boolean) {
        submenuOpen = open
    }

    fun isSubmenuOpened(): Boolean {
        return submenuOpen
    }

    fun hasSubmenu(): Boolean {
        return submenu.isNotEmpty()
    }

    /**
     * Returns a color resource id, not a color; the menuItemBackground binding adapter resolves
     * it.
     */
    @get:ColorRes
    val backgroundColor: Int
        get() {
            // Top-level items get a transparent background. Grouped items contrast with the menu
            // background, using the lightened color on a dark background and the darkened color on
            // a light one.
            if (!isInGroup) {
                return android.R.color.transparent
            }

            val color = ColorProvider.getColor("persona_menu.list_background_color")
            return if (DesignUtils.isColorDark(color)) {
                R.color.submenu_background_lighten
            } else {
                R.color.submenu_background_darken
            }
        }

    val accessibilityText: String
        get() {
            val labelStringBuilder = StringBuilder()
            labelStringBuilder.append(ContentDescriptionHelper.getTraitedLabel(item.displayName))

            // Uses the tree node's hasSubMenu flag, not the child list, to decide whether the
            // expanded or collapsed state is announced.
            if (item.hasSubMenu) {
                if (isSubmenuOpened()) {
                    labelStringBuilder.append(LanguageProvider.getString(R.string.expanded) + ".")
                } else {
                    labelStringBuilder.append(LanguageProvider.getString(R.string.collapsed) + ".")
                }
            }

            return labelStringBuilder.toString()
        }
}
