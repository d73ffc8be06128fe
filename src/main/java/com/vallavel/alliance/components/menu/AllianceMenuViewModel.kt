/*
 * Drives the navigation menu screen. init builds MenuItem objects from the configured Menu once
 * the current persona is known, hands them to an AllianceMenu and publishes the flattened list
 * through liveItems. Clicks on items with children toggle their submenu and republish the list,
 * while clicks on leaf items emit their parsed link through onClickDeepLink. The footer image, the
 * footer deep link and the text color come from the persona_menu component configuration.
 */
package com.vallavel.alliance.components.menu

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.viewmodel.ConfigViewModel
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.MenuUtil
import com.vallavel.alliance.sys.util.android.PackageUtils

/**
 * Allows for handling view clicks from xml and models to be both declaratively retreived and
 * observed relative to it's lifecycle.
 */
class AllianceMenuViewModel : ConfigViewModel() {

    var isDark: Boolean = false
    var footerImageUrl: String? = null
    var footerDeeplinkUrl: String? = null

    private var mPersonaMenuComponent: Component? = null
    private val liveMenuItems = MutableLiveData<List<MenuItem>>()

    private val allianceMenu = AllianceMenu()
    /**
     * Computed once at construction: icons are shown only when there is not more than one visible
     * persona.
     */
    private val shouldShowIcons: Boolean = !AppPersonaProvider.hasMultipleVisiblePersonas()

    /**
     * Resolved once at construction from list_text_color, with R.color.PrimaryMenuText as the
     * resource argument. It is an already resolved color int, which suits the textColor binding
     * adapter.
     */
    val textColor: Int = ColorProvider.getSafeComponentColor(
        CoreModule.appContext,
        ComponentProvider.personaComponent("persona_menu"),
        "list_text_color",
        R.color.PrimaryMenuText
    )

    val liveItems: MutableLiveData<List<MenuItem>>
        get() = liveMenuItems

    /**
     * The work runs inside the getCurrentPersona callback, so the list reaches observers through
     * liveItems rather than through the return value; returning this allows chaining.
     */
    fun init(menu: Menu, bottomNav: Boolean = false): AllianceMenuViewModel {

        AppPersonaProvider.getCurrentPersona {
            mPersonaMenuComponent =
                ComponentProvider.personaComponent("persona_menu")

            footerImageUrl =
                mPersonaMenuComponent?.getStringConfigurationOrNull("footer_image_url")

            footerDeeplinkUrl = getFooterDeeplinkUrl(mPersonaMenuComponent,  mPersonaMenuComponent)

            allianceMenu.setItems(
                if (!AppPersonaProvider.appStoreRelease.hasBottomNav()) {
                    menu.menuItems.map { each ->
                        MenuUtil.buildMenu(each, "-1", 0, shouldShowIcons)
                    }
                } else
                // Create a subset of the list for menu items that are after bottom nav items
                    menu.menuItems.map { each ->
                        MenuUtil.buildMenu(each, "-1", 0, shouldShowIcons)
                    }.subList(
                        menu.menuItems.size.coerceAtMost(4),
                        menu.menuItems.size
                    )
            )
            // LiveData's value setter must run on the main thread, so this callback has to run
            // there too.
            liveMenuItems.value = allianceMenu.getAdapterItems()
        }

        return this
    }

    override fun handleItemClick(item: Any) {
        if (item is MenuItem) {
            // Parents of submenus never navigate, and leaf items without a link do nothing.
            if (item.hasSubmenu()) {
                allianceMenu.onItemPressed(item)
                liveMenuItems.value = allianceMenu.getAdapterItems()
            } else {
                item.link?.let { onClickDeepLink.value = UriProvider.parseUri(it) }
            }
        }
    }

    /**
     * Opens the footer deep link, if one is configured.
     */
    fun onFooterDeepLinkClick(context: Context) {
        // Does nothing when no footer_deep_link is configured; the current user is passed to
        // parseUri under the key "user".
        footerDeeplinkUrl?.let { deeplink ->
            PackageUtils.safeLaunchIntent(
                context,
                Intent(
                    Intent.ACTION_VIEW,
                    UriProvider.parseUri(deeplink,
                        mutableMapOf("user" to UserProvider.user)))
            )
        }
    }

    override fun getItemList(): List<MenuItem> {
        // Gives an empty list until the first publish, so the adapter can ask before init has
        // produced anything.
        return liveMenuItems.value ?: listOf()
    }


    private fun getFooterDeeplinkUrl(
        menuComponent: Component?,
        accountCenterComponent: Component?
    ): String? {
        return menuComponent?.getStringConfigurationOrNull("footer_deep_link")
    }
}
