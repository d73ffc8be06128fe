/*
 * Holds the account-center drawer's data for a screen. On creation it reads whether authentication
 * is configured, loads the account-center and persona-menu components, and passes them to the
 * state and visuals objects. It then loads mini-menu buttons and marketing cards in coroutines.
 * The two LiveData sources are merged into one mixed list only through observers attached by
 * registerViewModelForObservation, so a screen must register before menuItems is filled. Click
 * handlers post a menu item's deep link, open the account deep link when auth is on, or hand a
 * marketing card to the click handler and signal the drawer to close.
 */
package com.vallavel.alliance.components.accountcenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.components.inbox.InboxHelper
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.util.MenuHelper
import com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import kotlinx.coroutines.launch
import timber.log.Timber

class AccountCenterViewModel : ViewModel() {

    var accountCenterComponent: Component? = null

    protected var personaMenuComponent: Component? = null

    var state = AccountCenterState()

    var design = AccountCenterVisuals()

    var onClickDeepLink = MutableLiveData<Uri?>()

    var forceCloseDrawer = MutableLiveData<Int>()

    private val menuItems: MutableLiveData<List<Any>> = MutableLiveData();

    internal val menuButtons = MutableLiveData<List<MenuTreeItem>>();

    private val marketingItems = MutableLiveData<List<MarketingCard>>()

    /**
     * The default is never used, because init overwrites it before any method reads it.
     */
    private var authEnabled: Boolean = true;

    init {
        val authProvider = ComponentProvider.releaseComponent("app_config")
            ?.getStringConfigurationOrNull("auth_provider")

        // Auth is off when no provider is configured, or it is empty or "none"
        authEnabled = authProvider != null
                && !(authProvider.equals("none", true) || authProvider.isEmpty())

        // updateComponents also loads the mini menu and marketing cards.
        updateComponents()
    }

    /**
     * Order matters: reloadComponent must run first so that setupUI and reloadMiniMenu read
     * freshly loaded components; calling this again refreshes all of them.
     */
    fun updateComponents() {
        reloadComponent()
        setupUI()
        reloadMiniMenu()
    }

    fun setupUI() {
        state.update(authEnabled, accountCenterComponent, personaMenuComponent)
        design.update(accountCenterComponent, personaMenuComponent)
    }

    fun getMenuItems() = menuItems;

    /**
     * Both sources trigger the same merge, so menuItems is rebuilt whenever either list changes;
     * the observers stop with the owner's lifecycle.
     */
    fun registerViewModelForObservation(observer: LifecycleOwner){
        menuButtons.observe(observer){
            combineMenuAndMarketing()
        }
        marketingItems.observe(observer){
            combineMenuAndMarketing()
        }
    }

    /**
     * With a "top_bar_links" menu, the buttons are built with the combined inbox count inside a
     * coroutine, and marketing cards load afterwards in that coroutine; without one, only
     * marketing cards load and menuButtons keeps its value.
     */
    private fun reloadMiniMenu() {
        accountCenterComponent?.navigation("top_bar_links")?.menu?.let {
            viewModelScope.launch {
                var inboxCount = InboxHelper.getCombinedInboxCount()
                MenuHelper.loadAccountCenterMiniMenuWithInboxCount(it, inboxCount) { items ->
                    menuButtons.value = items
                }

                reloadMarketingCards()
            }
            // Skips the direct reload below, so marketing cards are not loaded twice.
            return
        }

        reloadMarketingCards()
    }

    /**
     * Any exception from the persona lookup or the network-first fetch is only logged, and
     * marketingItems keeps its previous list.
     */
    internal fun reloadMarketingCards() {
        viewModelScope.launch {
            try {
                val id = AppPersonaProvider.getCurrentPersona().lookupKey
                val cardGroups = DataProvider
                    .getMarketingCardGroups("persona_menu", id, FetchPolicy.NetworkFirst)
                    .filterIsInstance<MarketingCardGroup>()

                // Each group gets the persona menu's tracking name, or null when that component is
                // absent.
                cardGroups.forEach {
                    it.screenName = personaMenuComponent?.trackingName
                }

                // Flattens the groups in order; a group with null cards adds nothing, so groups
                // holding 2, null and 3 cards give 5.
                val list = mutableListOf<MarketingCard>()
                cardGroups.forEach {
                    list.addAll(it.cards ?: emptyList())
                }
                marketingItems.value = list
            } catch (e: Exception) {
                Timber.w("Failed to load marketing cards for menu")
            }
        }
    }

    /**
     * Menu buttons come before marketing cards; a source still null is skipped, so the list may
     * hold only one kind.
     */
    private fun combineMenuAndMarketing(){
        val list = mutableListOf<Any>()
        menuButtons.value?.let { list.addAll(it) }
        marketingItems.value?.let { list.addAll(it) }
        menuItems.value = list
    }

    private fun reloadComponent() {
        accountCenterComponent = AppPersonaProvider.getAppStoreRelease().component("account_center_config")
        personaMenuComponent = AppPersonaProvider.getCurrentPersona().component("persona_menu")
    }

    /**
     * Does nothing when auth is off, the component is missing, or "on_tap_deep_link" is not
     * configured.
     */
    fun handleAccountClick(context: Context?) {
        if (authEnabled) {
            accountCenterComponent?.let {
                val deepLink = it.getStringConfiguration("on_tap_deep_link")
                if (deepLink != null) {
                    PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, UriProvider.parseUri(deepLink)))
                }
            }

        }
    }

    fun handleMenuItemClick(item: Any){
        // The item must be a MenuTreeItem, or the cast throws ClassCastException.
        val menuTreeItem = item as MenuTreeItem
        // postValue allows calls off the main thread; the posted Uri may be null.
        onClickDeepLink.postValue(menuTreeItem.deepLinkUri())
    }

    fun handleMarketingCardClick(context: Context, item: MarketingCard, group: MarketingCardGroup) {
        MarketingCardClickHandler.handleMarketingCardClick(context, item, group)
        // The number only serves as a close signal; assigning value must happen on the main
        // thread.
        forceCloseDrawer.value = 1
    }
}
