/*
 * Builds toolbar menus from MenuTreeItem lists and sends their taps to deep links. Right-side
 * items go into an Android Menu, either as custom action views (animated or large) or as tinted
 * drawable icons with click listeners. Left-side items are rebuilt as custom views inside a
 * LinearLayout. Icon clicks pass through handleItemClick: share hosts go to ShareHelper, and other
 * links launch as ACTION_VIEW intents only after validateMenuItemDeeplink accepts them. The
 * inbox-count helpers write an unread count into the first inbox item's badgeCount and then hand
 * the list to a callback.
 */
package com.vallavel.alliance.ui.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.interfaces.messaging.PushProvider
import com.vallavel.alliance.sys.util.ShareHelper
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.views.menu.ICustomMenuItem
import com.vallavel.alliance.ui.views.menu.LargeAnimatedMenuItem
import com.vallavel.alliance.ui.views.menu.LargeMenuItem
import com.vallavel.alliance.ui.views.menu.SmallMenuItem
import java.net.URISyntaxException

object MenuHelper {

    private const val SHARE_ITEM = "share"

    fun createToolbarMenu(context: Context?, menu: Menu, menuItems: List<MenuTreeItem>?) {
        // The findItem check skips ids already in the menu. Because iteration is reversed, when
        // two items share an id the later one in the list is added and the earlier one is skipped.
        // For example, [A(id 1), B(id 1)] adds only B.
        menuItems?.reversed()?.forEach { item ->
            if (menu.findItem(item.id.toInt()) == null) {
                createToolbarMenuItem(context, menu, item)
            }
        }
    }

    /**
     * Adds a single share entry with a fixed id and order 0. With a null context it gets only a
     * title and content description: no icon, tint or click listener.
     */
    fun createPhotoDetailShareMenuItem(context: Context?, menu: Menu) {
        val menuItem = menu.add(0, 573, 0, LanguageProvider.getString(SHARE_ITEM))
        menuItem.contentDescription = ContentDescriptionHelper.getTraitedLabel(SHARE_ITEM, ContentDescriptionHelper.ADATrait.BUTTON)

        context?.let { ctx ->
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            // getIdentifier returns 0 when no drawable has that name, so the icon stays unset and
            // tintMenuIcon then finds no icon to tint.
            val iconResId = ctx.resources.getIdentifier(SHARE_ITEM, "drawable", ctx.packageName)
            if (iconResId != 0) {
                menuItem.setIcon(iconResId)
            }
            tintMenuIcon(ctx, menuItem, ColorProvider.getColor("style_config.top_bar_icon_tint"))

            menuItem.setOnMenuItemClickListener {
                // Intercept native share with deeplink handler
                val deepLink = "alliance-new-sandbox://photo_share?content_type=photo&analytics_title={Photo.analytics_title}&analytics_id={Photo.analytics_id}&share_url={Photo.imageUrl}&image_url={Photo.imageUrl}&click_tracking_name=Share"
                // The link's host, photo_share, contains "share", so handleItemClick passes it to
                // ShareHelper rather than launching an intent. The braced placeholders are sent as
                // they are.
                handleItemClick(ctx, deepLink)
                true
            }
        }
    }

    /**
     * Item order comes from item.position. imageIsAnimated is checked before iconIsLarge. Animated
     * and large items get their identifier and deep link set on their own view, and no click
     * listener is attached here. Only the plain-icon branch wires clicks to handleItemClick.
     */
    private fun createToolbarMenuItem(context: Context?, menu: Menu, item: MenuTreeItem) {
        val menuItem = menu.add(0, item.id.toInt(), item.position, item.displayName)
        menuItem.contentDescription = ContentDescriptionHelper.getTraitedLabel(item.displayName, ContentDescriptionHelper.ADATrait.BUTTON)

        context?.let {
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            if (item.imageIsAnimated) {
                val animatedView = LargeAnimatedMenuItem(it)
                animatedView.setIdentifier(item.iconIdentifier)
                animatedView.setDeepLink(item.deepLink)
                animatedView.contentDescription = ContentDescriptionHelper.getTraitedLabel(item.displayName, ContentDescriptionHelper.ADATrait.BUTTON)
                menuItem.setActionView(animatedView)
            }
            else if (item.iconIsLarge) {
                val largeView = LargeMenuItem(it)
                largeView.setIdentifier(item.iconIdentifier)
                largeView.setDeepLink(item.deepLink)
                largeView.contentDescription = ContentDescriptionHelper.getTraitedLabel(item.displayName, ContentDescriptionHelper.ADATrait.BUTTON)
                menuItem.setActionView(largeView)
            }
            else {
                val iconResId = it.resources.getIdentifier(item.iconIdentifier, "drawable", it.packageName)
                if (iconResId != 0) {
                    menuItem.setIcon(iconResId)
                }

                tintMenuIcon(it, menuItem, ColorProvider.getColor("style_config.top_bar_icon_tint"))

                menuItem.setOnMenuItemClickListener { _ ->
                    handleItemClick(it, item)
                    true
                }
            }
        }
    }

    fun createToolbarLeftMenu(context: Context?, menu: LinearLayout, menuItems: List<MenuTreeItem>?) {
        // Clearing the existing views first makes repeated calls replace the left menu rather than
        // append to it. A null list leaves it empty.
        menu.removeAllViews()

        menuItems?.forEach { item ->
            createToolbarLeftMenuItem(context, menu, item)
        }

        menu.invalidate()
    }

    private fun createToolbarLeftMenuItem(context: Context?, menu: LinearLayout, item: MenuTreeItem) {
        // A null context adds nothing for this item. The view type is chosen with the same
        // priority as the right-side menu: animated, then large, then small.
        context?.let {
            val view: FrameLayout = if (item.imageIsAnimated) {
                LargeAnimatedMenuItem(it)
            } else if (item.iconIsLarge) {
                LargeMenuItem(it)
            } else {
                SmallMenuItem(it)
            }

            (view as ICustomMenuItem).tintColor = ColorProvider.getColor("style_config.top_bar_icon_tint")
            view.contentDescription = ContentDescriptionHelper.getTraitedLabel(item.displayName, ContentDescriptionHelper.ADATrait.BUTTON)

            view.tintColor = ColorProvider.getColor("style_config.top_bar_icon_tint")
            view.setIdentifier(item.iconIdentifier)
            view.setDeepLink(item.deepLink)
            menu.addView(view)
        }
    }

    /**
     * The icon is wrapped with DrawableCompat and assigned back to the item so the tint takes
     * effect. Items without an icon are left untouched.
     */
    private fun tintMenuIcon(context: Context, menuItem: MenuItem, color: Int) {
        // Get the drawable from the menu item
        val drawable = menuItem.icon
        // Ensure the drawable is not null
        if (drawable != null) {
            // Wrap the drawable and set the tint
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrappedDrawable, color)
            // Set the tinted wrapped drawable on the menu item
            menuItem.icon = wrappedDrawable
        }
    }

    private fun handleItemClick(context: Context, item: MenuTreeItem) {
        val uri = item.deepLink

        handleItemClick(context, uri)
    }

    private fun handleItemClick(context: Context, uri: String?) {
        // Null or empty links are ignored, so the click still counts as handled but does nothing.
        if (uri.isNullOrEmpty()) {
            return
        }

        val parsedUri = Uri.parse(uri)

        // Intercept native share with deeplink handler
        if (parsedUri.host?.contains("share", ignoreCase = true) == true
        ) {
            ShareHelper.handleShareItem(context, parsedUri)
            return
        }

        // When validation fails, no intent is launched and nothing is reported.
        if (validateMenuItemDeeplink(uri)) {
            val intent = Intent(Intent.ACTION_VIEW, parsedUri)
            PackageUtils.safeLaunchIntent(context, intent)
        }
    }

    /**
     * Checks the host name only. For example, a link with host open_webview and ?link=x returns
     * true, while the same host without link returns false. Any other host, including a null host
     * (as for "foo", which has no host), returns true.
     */
    fun validateMenuItemDeeplink(urlString: String?): Boolean {
        // Return false if string is null or empty
        if (urlString.isNullOrEmpty()) return false

        return try {
            val uri = Uri.parse(urlString)

            when (uri.host) {
                "open_webview" -> { // Check for required "link" query parameter
                    return !uri.getQueryParameter("link").isNullOrEmpty()
                }
                "open_alliance_webview" -> { // Check for required "component_lookup_key" query parameter
                    return !uri.getQueryParameter("component_lookup_key").isNullOrEmpty()
                }
                else -> true // Other host types don't have specific parameter requirements
            }
        } catch (e: URISyntaxException) { // Return false if URI is not well-formed
            false
        }
    }

    fun shouldCheckForMiniMenuInboxCount(
        items: List<MenuTreeItem>,
        provider: PushProvider?
    ): Boolean {
        // Both conditions are needed: the provider must report inbox support and at least one item
        // must be an inbox item. A null provider gives false.
        return provider?.supportsInboxCount == true && items.any { it.isInboxItem }
    }

     fun loadAccountCenterMiniMenuWithInboxCount(
        items: List<MenuTreeItem>,
        provider: PushProvider?,
        callback: (List<MenuTreeItem>) -> Unit
    ) {
        // The callback runs once on either path. On the provider path it runs only when the
        // provider returns a count. The items are changed in place, and only the first inbox item
        // gets the badge.
        if (shouldCheckForMiniMenuInboxCount(items, provider)) {
            provider?.getUnreadMessageCount(callback = { count ->
                // Mutate the item
                items.firstOrNull { it.isInboxItem }?.badgeCount = count
                callback(items)
            })
        } else {
            callback(items)
        }
    }


     fun loadAccountCenterMiniMenuWithInboxCount(
        items: List<MenuTreeItem>,
        count: Int,
        callback: (List<MenuTreeItem>) -> Unit
    ) {
        // Unlike the provider overload, this sets the count directly with no support check. If no
        // inbox item exists, the list is passed on unchanged.
        items.firstOrNull { it.isInboxItem }?.badgeCount = count
        callback(items)
    }

}
