package com.vallavel.alliance.ui.fragments

import android.net.Uri
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserViewedComponent
import com.vallavel.alliance.ui.activities.base.AllianceToolbarActivity
import com.vallavel.alliance.ui.activities.interfaces.SharableContext
import com.vallavel.alliance.ui.interfaces.ViewPagerInterface
import com.vallavel.alliance.ui.util.MenuHelper
import com.vallavel.alliance.ui.views.ads.Ad
import com.vallavel.alliance.ui.views.ads.AdeptInterstitialAd
import com.vallavel.alliance.ui.views.ads.dfp.DFPBannerAdView
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

/**
 * The primary starting point for implementing Fragments.
 * Contains core fragment methods in one place
 */
open class AllianceFragment : Fragment(), ViewPagerInterface, SharableContext {

    /**
     * Emits true only on ON_RESUME and false on every other lifecycle event, so subscribers see
     * when the fragment becomes hidden again.
     */
    protected var mFragmentIsVisibleSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    /**
     * Indicates if the user has already seen this fragment for the purpose of
     * recording analytics. Do not set this value unless you have a good reason.
     */
    protected var mHasTracked = false

    /**
     * Indicates whether this fragment currently has any children fragments.
     */
    protected var mHasChildrenFragments = false

    /**
     * The root viewgroup for this fragment.
     */
    protected lateinit var mRootViewGroup: View

    /**
     * The viewgroup for any loaded ads.
     */
    protected var mAdeptAdContainer: ViewGroup? = null

    /**
     * The parent viewpager containing this fragment, if one exists.
     */
    protected var mParentViewPager: AllianceViewPager? = null

    /**
     * List of components that should be used to build this fragment's options menu.
     */
    protected var mOptionsMenuItems: List<MenuTreeItem>? = null

    /**
     * List of components that should be used for the toolbar's left action button menu.
     */
    protected var mLeftOptionsMenuItems: List<MenuTreeItem>? = null

    /**
     * Keeps track of whether we've called loadAd yet or not.
     */
    protected var mHasCalledLoadAd = false

    /**
     * The associated [AdeptInterstitialAd].
     */
    protected var mAdeptInterstitial: AdeptInterstitialAd? = null

    /**
     * The sharable route for this fragment.
     */
    protected var mShareIntent: Intent? = null

    /**
     * The associated [Component].
     */
    var mComponent: Component? = null

    /**
     * A deep link that we can use to link to the paging card we're showing.
     */
    var mPagingDeepLink: Uri? = null

    /**
     * The title we want to show in the toolbar for a paging card.
     * Needed because we show the parents' title when paging inside of another paging view.
     */
    var mPagingTitle: String? = null

    /** Lifecycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so that every later lifecycle event, including the first resume,
        // is observed.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            mFragmentIsVisibleSubject.onNext(isResumed && event == Lifecycle.Event.ON_RESUME)
        })

        // Runs after super.onCreate so that arguments are already available to subclasses.
        handleArguments()
    }

    override fun onResume() {
        super.onResume()
        // The order matters here: first the view-component event, then analytics, then the ad,
        // with ad loading guarded so it runs only once per view.
        viewResumed()
        trackViewed()
        loadAd()

        // set up the left options menu if we have one
        (activity as? AllianceToolbarActivity)?.loadLeftOptionsMenu(mLeftOptionsMenuItems)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mRootViewGroup must be assigned by the subclass before this point, otherwise the
        // lateinit access throws.
        mAdeptAdContainer = mRootViewGroup.findViewById(R.id.adept_ad_container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mHasCalledLoadAd = false
    }

    /**
     * Use this method to pull off any delivered bundle params you may need.
     */
    open fun handleArguments() {}

    /**
     * Notify the main store that the full
     * fragment containing the view was viewed.
     */
    protected open fun viewResumed() {
     CoreModule.mainStore.dispatchMainThread(UserViewedComponent(mComponent))
    }

    /**
     * Log a [ScreenViewedAnalyticsAction] after fragment loads.
     * This is the default action - you may want to override this method.
     * Does nothing if tracking info is null on the [Component].
     */
    open fun trackViewed() {
        // if this fragment has child fragments, we need to defer analytics tracking until further down the chain
        if (mHasChildrenFragments) {
            // A parent with children skips tracking so that only the innermost visible fragment
            // logs the screen view.
            return
        }

        // Without a tracking name no analytics event is sent, although viewResumed still fires.
        if (mComponent?.trackingName == null) {
            return
        }

     CoreModule.mainStore.dispatchMainThread(
         ScreenViewedAnalyticsAction(
             name = mComponent?.trackingName,
             component = mComponent
         )
        )
    }

    /**
     * Call the appropriate method to load an ad for this view.
     */
    open fun loadAd() {
        // The flag is set before the container and config checks, so a missing container or ad
        // config at the first resume means no ad is loaded for this view later either.
        if (!mHasCalledLoadAd) {
            mHasCalledLoadAd = true
            val containerViewGroup = mAdeptAdContainer
            if (containerViewGroup != null) {
                val adSettingsComponent = AppPersonaProvider.getCurrentPersona().adConfig

                if (adSettingsComponent != null) {
                    // The default loadAdDetails returns null, which makes loadAdIntoView return
                    // early, so fragments have to override it to show ads.
                    loadAdIntoView(containerViewGroup, loadAdDetails(adSettingsComponent))
                }
            }
        }
    }

    /**
     * Call the appropriate method to load an interstitial ad.
     */
    open fun loadInterstitialAdForComponent(component: Component?) {
        val adConfig = AppPersonaProvider.getCurrentPersona().adConfig
        // Only an explicit true enables the interstitial; a null config or a missing key leaves it
        // off.
        val showInterstitial = adConfig?.getBooleanConfiguration("show_interstitial")
        if (showInterstitial == true) {
            arguments?.getString("route_url")?.let {
                mAdeptInterstitial = AdeptInterstitialAd.create(context, it, "Interstitial")
            }

            // Without a route_url argument, any interstitial created earlier is loaded again.
            mAdeptInterstitial?.loadInterstitialAd(activity)
        }
    }

    /**
     * Extract data from the given [adConfigComponent] and return it in an [Ad].
     * Implementation is up to individual fragments that override this method.
     * @return null if the fragment doesn't support ads.
     */
    open fun loadAdDetails(adConfigComponent: Component): Ad? {
        return null
    }

    /**
     * Load an ad into a provided container ViewGroup.
     * @param adContainer the viewgroup that will contain the ads.
     * @param ad possible null [Ad] that has all of the ad details for the desired ad.
     */
    open fun loadAdIntoView(adContainer: ViewGroup, ad: Ad?) {
        // Returns when the ad is null, its unit id is null, or the unit id is empty; only a
        // non-empty id continues.
        if (ad?.unitId?.isEmpty() != false) {
            return
        }
        // A detached fragment has a null context, so nothing is added in that case.
        context?.let { nonNullContext ->
            if (ad != null) {
                Timber.v("${this::class.java.simpleName} - loadAdIntoView $ad")
                val adeptAdView = DFPBannerAdView(nonNullContext)
                adeptAdView.setAd(ad)
                // The view is added to the container before loadAd, which means repeated calls
                // would stack extra banners in it.
                adContainer.addView(adeptAdView)
                adeptAdView.loadAd()
            }
        }
    }

    /** Implement SharableContext */
    override fun getShareIntent(): Intent? = mShareIntent

    /** Implement ViewPagerInterface */
    override fun setViewPager(pager: AllianceViewPager?) {
        mParentViewPager = pager
    }

    override fun setPagerEnabled(enabled: Boolean) {
        mParentViewPager?.setPagingEnabled(enabled)
    }

    /**
     * Override if you want to work with a custom toolbar.
     * Attach a list of [MenuTreeItem] to be shown in your toolbar/actionbar
     * @param menuItems - list of component menu items
     */
    open fun setOptionsMenu(menuItems: List<MenuTreeItem>?) {
        mOptionsMenuItems = menuItems
        // The options menu is enabled only for a non-empty list; a later empty list does not turn
        // it off, it only clears the items.
        if (!menuItems.isNullOrEmpty()) {
            setHasOptionsMenu(true)
        }

        // Invalidating triggers onPrepareOptionsMenu, which rebuilds the menu from
        // mOptionsMenuItems.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Override if you want to work with a custom toolbar.
     * Attach a list of components to be shown in your left action button menu.
     * @param menuItems - list of component menu items
     */
    open fun setLeftOptionsMenu(menuItems: List<MenuTreeItem>?) {
        // This is applied to the toolbar only at the next onResume, not immediately.
        mLeftOptionsMenuItems = menuItems
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        MenuHelper.createToolbarMenu(context, menu, mOptionsMenuItems)
    }
}
