/*
 * Flattens a tree of menu items into the single list that a list adapter shows, expanding only the
 * submenus the user has opened. setItems stores the top-level items, and onItemPressed records
 * which submenu ids are open in mOpenSubmenus. getAdapterItems rebuilds the flat list from those
 * ids each time it is called, so callers call it again after onItemPressed to see the change.
 */
package com.vallavel.alliance.components.menu

/**
 * Holds the menu items and allows for submenu navigation by tracking which submenus are open.
 */
class AllianceMenu {

    private var mAllItems: List<MenuItem> = ArrayList()
    private val mAdapterItems: MutableList<MenuItem> = ArrayList()
    private val mVisibleItems: MutableList<MenuItem> = ArrayList()
    /**
     * Ids of opened submenus. They outlive setItems, so an item with the same id stays open after
     * the items are replaced.
     */
    private val mOpenSubmenus: MutableList<String> = ArrayList()

    fun setItems(items: List<MenuItem>) {
        mAllItems = items
        prepareMenuItems()
    }

    /**
     * Refills one shared list on each read, so a list returned earlier changes on the next read.
     */
    private val visibleItems: List<MenuItem>
        get() {
            mVisibleItems.clear()
            for (item in mAllItems) {
                if (item.isVisible) {
                    mVisibleItems.add(item)
                }
            }
            return mVisibleItems
        }

    /**
     * For example, visible items A and B, with A opened on children A1 and A2, give [A, A1, A2,
     * B].
     */
    private fun prepareMenuItems() {
        mAdapterItems.clear()
        val items = visibleItems
        for (item in items) {
            item.menu = this
            if (mOpenSubmenus.contains(item.id)) {
                item.setSubmenuOpen(true)
            }
            if (item.isVisible) {
                mAdapterItems.add(item)
                prepareSubmenuItems(item)
            }
        }
    }

    private fun prepareSubmenuItems(item: MenuItem) {

        val submenu: Collection<MenuItem>? = item.submenu
        if (!submenu.isNullOrEmpty() && item.isSubmenuOpened()) {
            for (childItem in item.submenu) {
                childItem.menu = this
                if (childItem.isVisible) {
                    mAdapterItems.add(childItem)
                }
                // The recursion runs even for a hidden child, so that child's open descendants can
                // still be added.
                prepareSubmenuItems(childItem)
            }
        }
    }

    /**
     * Returns the same list object every time, with its contents rebuilt.
     */
    fun getAdapterItems(): List<MenuItem> {
        prepareMenuItems()
        return mAdapterItems
    }

    /**
     * Main method of AllianceMenu. Call to handle a MenuItem onClick.
     * If the menu pressed was a submenu, it will toggle between open and closed.
     */
    fun onItemPressed(item: MenuItem) {
        if (item.isSubmenu) {
            if (item.isSubmenuOpened()) {
                mOpenSubmenus.remove(item.id)
                item.setSubmenuOpen(false)
            } else {
                // Opening only records the id; the item's own open flag is set on the next
                // prepareMenuItems pass.
                mOpenSubmenus.add(item.id)
            }
        }
    }
}
