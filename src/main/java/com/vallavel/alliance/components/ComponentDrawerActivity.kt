/*
 * Hosts one fragment pane, chosen by the component key in the launching intent, inside a drawer
 * layout. The drawer holds a persona list, an account-center mini menu, the main menu and a
 * background-audio button. Once a valid persona is available, onValidPersona wires the toolbar
 * toggle, builds the view models and adapters, and attaches LiveData observers that launch deep
 * links and close the drawer. It then creates or restores the pane fragment. Later intents either
 * replace the pane or hand paging to the current fragment, and back or up navigation can redirect
 * to the current persona's initial deep link.
 */
package com.vallavel.alliance.components

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel
import com.vallavel.alliance.components.accountcenter.adapters.MiniMenuRecyclerAdapter
import com.vallavel.alliance.components.audioplayer3.service.AudioServiceManager
import com.vallavel.alliance.components.audioplayer3.utils.AudioHelper
import com.vallavel.alliance.components.favoritepersona.PersonaPickerActivity
import com.vallavel.alliance.components.menu.AllianceMenuViewModel
import com.vallavel.alliance.components.menu.MenuRecyclerAdapter
import com.vallavel.alliance.components.persona.PersonaRecyclerAdapter
import com.vallavel.alliance.components.persona.PersonaSelectorViewModel
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivitySinglepaneDrawerBinding
import com.vallavel.alliance.core.databinding.NavAccountCenterBinding
import com.vallavel.alliance.core.databinding.VwNavigationComponentBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.util.DesignUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.activities.base.AllianceToolbarActivity
import com.vallavel.alliance.ui.activities.interfaces.SharableContext
import com.vallavel.alliance.ui.activities.interfaces.SinglePaneActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.webview.BaseWebviewFragment
import com.vallavel.alliance.ui.util.NavigationDrawerHelper

import timber.log.Timber

/**
 * A subclass of {@link AllianceToolbarActivity} with a navigation drawer that hosts a single
 * fragment pane, created from the component key passed in the intent extras.
 **/
open class ComponentDrawerActivity : AllianceToolbarActivity(), SinglePaneActivity,
    SharableContext {

    /**
     * Links the drawer layout to the toolbar's home button; it is assigned in setupNavigation, so
     * anything touching it must run after onValidPersona.
     */
    protected lateinit var mDrawerToggle: ActionBarDrawerToggle
    private var mActivitySinglepaneDrawerBinding: ActivitySinglepaneDrawerBinding? = null
    private var mAccountCenterBinding: NavAccountCenterBinding? = null
    private var mNavigationComponentBinding: VwNavigationComponentBinding? = null
    /**
     * Set from the app store release inside setupMenu's persona callback; it decides both the
     * right-aligned drawer setup and whether updateBottomNav does anything.
     */
    private var hasBottomNav: Boolean = false
    /**
     * Key of the component shown in the pane; onCreatePane builds the fragment from it, and
     * onNewIntent compares it with the incoming key to decide whether to replace the pane.
     */
    var componentKey: String? = null

    lateinit var miniMenuAdapter: MiniMenuRecyclerAdapter

    lateinit var mPersonaAdapter: PersonaRecyclerAdapter

    lateinit var mMenuAdapter: MenuRecyclerAdapter

    private var mDrawerPane: ViewGroup? = null
    /**
     * The three view models below are assigned inside setupMenu's persona callback and read by
     * setupObservers, onResume and the drawer listener, which fail with an uninitialized-property
     * error if that callback has not run.
     */
    lateinit var mAccountCenterViewModel: AccountCenterViewModel

    lateinit var mPersonaSelectorViewModel: PersonaSelectorViewModel

    lateinit var mAllianceMenuViewModel: AllianceMenuViewModel

    /**
     * The fragment currently in the pane; it is set by setFragmentPane and inspected by back, up
     * and share handling.
     */
    lateinit var mFragment: Fragment


    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so componentKey is already set if the base class reaches
        // onValidPersona and onCreatePane from there.
        componentKey = intent?.extras?.getString("component_key")
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the account-center components, rebinds the menu and syncs the bottom bar with
        // the current intent on each return to the foreground; this needs setupMenu to have run
        // first.
        mAccountCenterViewModel.updateComponents()
        reloadMenu()
        updateBottomNav()
    }

    override fun onValidPersona(savedInstanceState: Bundle?) {
        super.onValidPersona(savedInstanceState)
        // Order matters: setupMenu creates the view models and adapters that setupObservers
        // observes, and the pane fragment is attached last, after any forced initial deep link has
        // been launched.
        setupNavigation();
        setupMenu();
        setupObservers();
        reloadMenu();
        handleInitialArguments()
        setFragmentPane(savedInstanceState)
    }

    override fun setupMainViewBinding() {
        this.mActivitySinglepaneDrawerBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_singlepane_drawer)
        super.setupMainViewBinding()
    }

    override fun setupBindings() {
        super.setupBindings()
        mNavigationComponentBinding = mActivitySinglepaneDrawerBinding?.navigationComponent
        // Both data bindings get this activity as lifecycle owner so their LiveData-bound views
        // update while it is active.
        mNavigationComponentBinding?.lifecycleOwner = this
        mAccountCenterBinding = mNavigationComponentBinding?.navigationHeader
        mDrawerPane = mNavigationComponentBinding?.navDrawerPane
        mAccountCenterBinding?.lifecycleOwner = this
        mNavigationComponentBinding?.apply {
            // The persona list and the menu list each get their own vertical LinearLayoutManager;
            // their adapters are attached later in setupMenu.
            personaContainer?.apply { layoutManager = LinearLayoutManager(this@ComponentDrawerActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            } }
            menuRecyclerView?.apply {
                layoutManager = LinearLayoutManager(this@ComponentDrawerActivity).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            }
        }
    }

    override fun onBackPressed() {
        // A web view pane with history steps back inside the page first; only when it has none
        // does the press fall through to the persona-home check.
        if ((mFragment as? BaseWebviewFragment)?.canGoBack() == true) {
            (mFragment as? BaseWebviewFragment)?.back()
        } else {
            // The lookup key comes from an AllianceFragment's component, or else from a web view
            // fragment's component; any other fragment type gives null.
            val key = (mFragment as? AllianceFragment)?.mComponent?.lookupKey  ?: (mFragment as? BaseWebviewFragment)?.mWebviewComponent?.lookupKey

            if (shouldLoadPersonaHome(key)) {
                // Instead of leaving the screen, the current persona's initial deep link is opened
                // when shouldLoadPersonaHome accepts the key.
                PackageUtils.safeLaunchUrl(this, AppPersonaProvider.getCurrentPersona().initialDeepLink)
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onUpPressed() {
        // Same key lookup and persona-home decision as back, but without the web view history
        // step.
        val key = (mFragment as? AllianceFragment)?.mComponent?.lookupKey  ?: (mFragment as? BaseWebviewFragment)?.mWebviewComponent?.lookupKey

        if (shouldLoadPersonaHome(key)) {
            PackageUtils.safeLaunchUrl(this, AppPersonaProvider.getCurrentPersona().initialDeepLink)
        } else {
            super.onUpPressed()
        }
    }

    protected open fun setupNavigation() {

        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            // Shows the home button as an up affordance and hides the action bar title.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }

        // The open and close strings are the accessibility descriptions the toggle announces for
        // the toolbar's drawer button.
        mDrawerToggle = ActionBarDrawerToggle(
            this, mActivitySinglepaneDrawerBinding?.drawerLayout, mToolbar,
            R.string.open_main_menu_button, R.string.close
        )

        mActivitySinglepaneDrawerBinding?.drawerLayout?.addDrawerListener(mDrawerToggle);

        mActivitySinglepaneDrawerBinding?.drawerLayout?.addDrawerListener(object :
            DrawerLayout.SimpleDrawerListener() {
            // Each time the drawer opens, the account center rebuilds its UI, a screen-viewed
            // analytics action for the persona menu is dispatched on the main thread, and the mini
            // menu records tracking.
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                mAccountCenterViewModel.setupUI()
                CoreModule.mainStore.dispatchMainThread(
                    ScreenViewedAnalyticsAction(
                        component = ComponentProvider.personaComponent("persona_menu"),
                        name = "Menu"
                    )
                )
                mAccountCenterBinding?.accountCenterMenu?.track()
            }

        })
        // Aligns the toolbar icon with the drawer's current open or closed state.
        mDrawerToggle.syncState()
    }

    protected open fun handleInitialArguments() {
        intent?.extras?.apply {
            // An optional extra holding a deep link that is opened immediately as an ACTION_VIEW
            // intent; without it nothing is launched.
            getString("force_initial_deeplink")?.let { deepLink ->
                PackageUtils.safeLaunchIntent(
                    this@ComponentDrawerActivity,
                    Intent(Intent.ACTION_VIEW, UriProvider.parseUri(deepLink))
                )
            }
        }
    }

    override fun onPersonasUpdated() {
        super.onPersonasUpdated()
        // Persona data changed, so the menu view model is re-initialised from the current
        // persona's menu.
        reloadMenu()
    }

    private fun setupMenu() {
        // All view models and adapters are created inside this callback; ViewModelProvider(this)
        // returns the same instance for each class for the life of this activity.
        AppPersonaProvider.getCurrentPersona { persona: Persona ->
            hasBottomNav = AppPersonaProvider.getAppStoreRelease().hasBottomNav()
            val menu = persona.menu
            mPersonaSelectorViewModel =
                ViewModelProvider(this).get(PersonaSelectorViewModel::class.java)
            mPersonaAdapter =
                PersonaRecyclerAdapter(mPersonaSelectorViewModel)
            mNavigationComponentBinding?.personaContainer?.apply {
                adapter = mPersonaAdapter
            }

            mAccountCenterViewModel =
                ViewModelProvider(this).get(AccountCenterViewModel::class.java)
            mAccountCenterViewModel.registerViewModelForObservation(this@ComponentDrawerActivity)
            mAccountCenterBinding?.setVm(mAccountCenterViewModel)
            miniMenuAdapter = MiniMenuRecyclerAdapter(mAccountCenterViewModel)
            mAccountCenterBinding?.accountCenterMenu?.apply {
                adapter = miniMenuAdapter
            }

            // With a bottom nav, the drawer is flagged right-aligned and the bottom bar is built
            // from the persona's menu.
            if (hasBottomNav) {
                mNavigationComponentBinding?.rightAligned = true
                setupBottomNav(menu)
            }

            mAllianceMenuViewModel = getAllianceMenuViewModel(menu)
            mNavigationComponentBinding?.setVm(mAllianceMenuViewModel)
            val listBackgroundColor =
                ColorProvider.getColor(listOf("persona_menu.list_background_color", "menu_list_background_color"))
            mAllianceMenuViewModel.isDark = DesignUtils.isColorDark(listBackgroundColor)
            mMenuAdapter = MenuRecyclerAdapter(mAllianceMenuViewModel)
            mNavigationComponentBinding?.menuRecyclerView?.adapter = mMenuAdapter;
        }

        // The settings button opens the internal settings deep link rather than a menu item.
        mNavigationComponentBinding?.personaContainerSettingsButton?.setOnClickListener {
            PackageUtils.safeLaunchIntent(
                this,
                Intent(Intent.ACTION_VIEW, UriProvider.generateInternalDeeplink("settings"))
            )
        }

        mNavigationComponentBinding?.backgroundAudio?.apply {
            // Starts visible only if the audio player is ready, then follows the playing state
            // from AudioServiceManager; tapping it reopens the audio detail screen to resume
            // playback.
            isVisible = AudioServiceManager.isPlayerReady()
            AudioServiceManager.isAudioPlaying().observe(this@ComponentDrawerActivity) {
                isVisible = it
            }
            setOnClickListener {
                AudioHelper.launchAudioDetailActivityForResume(this@ComponentDrawerActivity)
            }
        }
    }

    private fun setupBottomNav(menu: Menu) {
        // Moves the drawer to the right side before the bottom bar is configured with the persona
        // menu and the current main deep link from the store's view state.
        NavigationDrawerHelper.setupNavigationDrawerForRightNav(mToolbar, mNavigationComponentBinding)

        NavigationDrawerHelper.setupBottomNav(
            mActivitySinglepaneDrawerBinding,
            menu,
            CoreModule.mainStore.state.viewState?.currentMainDeeplink,
            {
                // Fall back to the left edge when no drawer is attached on the right
                try {
                    // DrawerLayout.openDrawer throws IllegalArgumentException when no drawer view
                    // has the requested gravity, which is what the catch relies on; the lambda
                    // returns true either way.
                    mActivitySinglepaneDrawerBinding?.drawerLayout?.openDrawer(Gravity.RIGHT)
                } catch (iAE: IllegalArgumentException) {
                    mActivitySinglepaneDrawerBinding?.drawerLayout?.openDrawer(Gravity.LEFT)
                }
                true
            })
    }

    private fun reloadMenu() {
        // The returned view model is discarded because ViewModelProvider hands back the same
        // activity-scoped instance, so init(menu) refreshes the one already bound and observed.
        AppPersonaProvider.getCurrentPersona { persona ->
            getAllianceMenuViewModel(persona.menu)
        }
    }

    protected fun setupObservers() {
        mAllianceMenuViewModel.liveItems.observe(this) { items ->
            mMenuAdapter.submitList(items)
            // submitList diffs the new items, and notifyDataSetChanged then forces every row to
            // rebind even when items compare as equal.
            mMenuAdapter.notifyDataSetChanged()
        }
        mAllianceMenuViewModel.onClickDeepLink.observe(this) { uri ->
            PackageUtils.safeLaunchIntent(
                this, Intent(
                    Intent.ACTION_VIEW,
                    UriProvider.parseUri(uri.toString())
                ),
                false
            )
            // After a menu deep link is launched, all drawers close so the drawer does not stay
            // over the new screen.
            mActivitySinglepaneDrawerBinding?.drawerLayout?.closeDrawers()
        }

        mPersonaSelectorViewModel.livePersonaItems.observe(this) { items ->
            mPersonaAdapter.submitList(items)
        }
        mPersonaSelectorViewModel.onClickDeepLink.observe(this) { uri ->
            if (uri.toString() == "chooser") {
                PackageUtils.safeLaunchIntent(
                    this@ComponentDrawerActivity,
                    Intent(this, PersonaPickerActivity::class.java)
                )
            } else {
                val selectedLookupKey = mPersonaSelectorViewModel.selectedPersona?.lookupKey
                // With no selected persona lookup key, the click is ignored.
                if (selectedLookupKey != null) {
                    mActivitySinglepaneDrawerBinding?.drawerLayout?.closeDrawers()
                    // A progress dialog covers the persona update and is hidden in its callback.
                    showProgressDialog()

                    AppPersonaProvider.updateCurrentPersonaIfNeeded(selectedLookupKey) { updatedPersona ->
                        hideProgressDialog()
                        // Landing target: the persona's initial deep link, or, when that is null
                        // or empty, the first menu item's deep link; an empty menu makes first()
                        // throw NoSuchElementException.
                        val landingDeeplink =
                            if (updatedPersona.initialDeepLink.isNullOrEmpty()) updatedPersona.menu.menuItems.first().deepLink
                            else updatedPersona.initialDeepLink
                        // finishAffinity closes this task's activities before the landing deep
                        // link starts, so the new persona opens on a fresh stack.
                        finishAffinity()
                        PackageUtils.safeLaunchIntent(this@ComponentDrawerActivity, Intent(Intent.ACTION_VIEW, Uri.parse(landingDeeplink)))
                    }
                }
            }
        }

        // The account-center mini menu list follows the view model's menu items.
        mAccountCenterViewModel.getMenuItems().observe(this) { items ->
            miniMenuAdapter.submitList(items)
        }

        mAccountCenterViewModel.onClickDeepLink.observe(this) { uri ->
            PackageUtils.safeLaunchIntent(
                this, Intent(
                    Intent.ACTION_VIEW,
                    UriProvider.parseUri(uri.toString())
                )
            )
            mActivitySinglepaneDrawerBinding?.drawerLayout?.closeDrawers()
        }

        // The account center can ask for the drawer to close without launching anything.
        mAccountCenterViewModel.forceCloseDrawer.observe(this) {
            mActivitySinglepaneDrawerBinding?.drawerLayout?.closeDrawers()
        }
    }

    /**
     * Restores the existing pane fragment, or creates a new {@link AllianceFragment} and adds it to this activity.
     */
    private fun setFragmentPane(savedInstanceState: Bundle?) {

        // When restoring from saved state, reuse the pane fragment already attached.
        if (savedInstanceState != null &&
            supportFragmentManager.findFragmentByTag("single_pane") != null
        ) {
            // The pane fragment is reused without rebuilding its arguments; a failure is only
            // logged, which leaves mFragment unassigned.
            try {
                this.mFragment = supportFragmentManager.findFragmentByTag("single_pane")!!
            } catch (e: Exception) {
                Timber.v("Fragment is most likely null due to a bad back stack")
            }
        } else {

            // Create the fragment
            this.mFragment = onCreatePane()

            // Merge intent arguments with fragment args.
            val args = Bundle()
            // The fragment's own arguments go in first and intent extras after, so an extra
            // overrides a fragment argument with the same key.
            if (mFragment.arguments != null) {
                args.putAll(mFragment.arguments)
            }
            val intent = intent
            if (intent != null) {
                val extras = intent.extras
                if (extras != null) {
                    args.putAll(extras)
                }
            }
            mFragment.arguments = args
            try {
                // replace swaps out any existing pane in root_container and tags the new one
                // "single_pane", the tag the restore branch looks up.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.root_container,
                        mFragment,
                        "single_pane"
                    ).commit()
            } catch (e: Exception) {
                // A commit failure is logged and ignored; mFragment still points at the new
                // fragment even though it was not attached.
                Timber.v("Activity has been likely destroyed if we're erring at this point. Disregard.")
            }
        }
    }

    // <editor-fold desc="Sharing">

    override fun getShareIntent(): Intent? {
        // Only AllianceFragment panes provide a share intent; any other pane gives null.
        return (this.mFragment as? AllianceFragment)?.getShareIntent()
    }

    // </editor-fold>


    override fun onCreatePane(): AllianceFragment {
        // Builds the pane from the current intent and componentKey, so both must be updated before
        // a replacement pane is created.
        return createPaneForComponentKeyAndIntent(this, intent, componentKey)
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        val newExtras = newIntent?.extras
        val newComponentKey =
            newExtras?.getString("component_key")
        // Stored with setIntent so later reads of intent (pane arguments, paging, bottom-nav
        // updates) see the new extras.
        setIntent(newIntent)

        // If we're currently showing a different pane than the one just sent to us, add in
        // the fragment. Otherwise, let the current fragment handle paging if it supports it.
        if ((componentKey != newComponentKey || isWebViewComponent(newComponentKey) || componentKey == "judo_repeatable_screen")) {
            // Updated before setFragmentPane so onCreatePane builds from the new key; passing null
            // skips the restore branch and forces a fresh fragment.
            componentKey = newComponentKey
            setFragmentPane(null)
        } else {
            // The same pane stays, and the now-current intent is passed to it for paging.
            mFragment.let { fragment -> handlePagingIfSupported(fragment, intent) }
        }

    }

    // <editor-fold desc="Bottom Nav">

    private fun updateBottomNav() {
        // Without a bottom nav, or when the layout has no main bottom bar, nothing is updated;
        // otherwise the bar is synced with the current intent extras.
        if (hasBottomNav) {
            val nav = this.mActivitySinglepaneDrawerBinding?.mainBottomNav
            if (nav != null) {
                val extras = intent.extras
                NavigationDrawerHelper.updateBottomNav(extras, nav)

            }
        }
    }

    private fun isWebViewComponent(componentKey: String?): Boolean {
        // These two keys mark web view panes, which onNewIntent always replaces even when the key
        // is unchanged.
        return componentKey == "open_webview" || componentKey == "open_alliance_webview"
    }
    // </editor-fold>

    // <editor-fold desc="Helpers">
    private fun getAllianceMenuViewModel(menu: Menu): AllianceMenuViewModel {
        // Returns the activity-scoped menu view model after init(menu), so repeated calls
        // re-initialise one shared instance rather than creating new ones.
        return ViewModelProvider(this).get(AllianceMenuViewModel::class.java).init(menu)
    }
    // </editor-fold>
}
