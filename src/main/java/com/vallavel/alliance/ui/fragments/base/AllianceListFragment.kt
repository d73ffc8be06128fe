/*
 * Provides the shared setup for list screens. It inflates a data-bound layout holding a
 * RecyclerView, an optional pull-to-refresh layout and tabs, and leaves the view model, adapter
 * and data loading to subclasses. onCreate gets the view model and adapter, resolves the component
 * named in the arguments, and starts two Rx streams. These streams run list tracking checks once
 * scrolling settles and whenever the fragment becomes visible. onViewCreated attaches the adapter
 * made in onCreate, and onResume calls loadData once per created view.
 */
package com.vallavel.alliance.ui.fragments.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentRecyclerBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.ads.Ad
import com.google.android.material.tabs.TabLayout
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

abstract class AllianceListFragment: AllianceFragment() {

    lateinit var binding: FragmentRecyclerBinding
    lateinit var mRecyclerView: RecyclerView
    lateinit var mTabs: TabLayout
    var mRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Starts empty and is replaced by the current persona's lookup key inside the getComponent
     * callback.
     */
    var mPersonaLookupKey: String? = ""
    var mConfiguration: Map<String, Configuration>? = null
    private var mData: List<Any>? = null
    lateinit var mAdapter: DataBindingAdapter<Any>
    /**
     * Reset to false in onCreateView, so a recreated view (for example after returning from the
     * back stack) loads its data again on the next resume.
     */
    private var wasDataLoadCalled: Boolean = false
    /**
     * Receives the RecyclerView on every onScrolled call from setupScrollHelper and feeds the
     * debounced tracking check set up in onCreate.
     */
    private val layoutScrollSubject: PublishSubject<RecyclerView> = PublishSubject.create()

    private var layoutScrollSubscription: Disposable? = null
    private var fragmentVisibilitySubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getViewModel and setupAdapter run before getComponent and setupViewModelListeners, so
        // the view model and mAdapter already exist when setComponentToViewModel or the listeners
        // reach them.
        getViewModel()
        setupAdapter()
        // getComponent is only called when the argument is present; a screen without it keeps
        // mComponent and mConfiguration unset.
        if (arguments?.containsKey("component_lookup_key") == true) {
            getComponent(arguments?.getString("component_lookup_key", ""))
        }
        setupViewModelListeners()

        // debounce emits only after 300 ms with no new scroll, so a fling that fires dozens of
        // onScrolled calls leads to a single check, and post moves that check onto the view's
        // thread.
        layoutScrollSubscription = layoutScrollSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { recyclerView -> recyclerView.post { checkListItemsForTracking(recyclerView) } },
                {})

        val fragmentVisibilitySubject = this.mFragmentIsVisibleSubject

        // distinctUntilChanged drops repeated visibility values, so the adapter flag is only
        // written and tracking only rechecked when visibility actually flips.
        fragmentVisibilitySubscription = fragmentVisibilitySubject
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .subscribe(
                {
                    if (::mAdapter.isInitialized) {
                        mAdapter.isUserVisible = it
                        if (it == true) {
                            // mRecyclerView is only assigned in onViewCreated, so a visibility
                            // change before the view exists passes null to the tracking check.
                            checkListItemsForTracking(if (::mRecyclerView.isInitialized) mRecyclerView else null)
                        }
                    }
                },
                {})
    }

    abstract fun getViewModel()

    open fun setupViewModelListeners(){}

    abstract fun setupAdapter()

    private fun checkListItemsForTracking(recycler: RecyclerView?){
        // Debounced scroll callbacks can arrive after the fragment pauses, and this check ignores
        // them unless the fragment is resumed.
        if (this.isResumed) {
            ListUtil.checkRecyclerItemsForTracking(recycler)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(
            inflater, getLayoutId(),
            container,
            false
        )

        // The layout starts in the loading, non-empty state until the subclass's loadData updates
        // the binding.
        binding.isLoading = true
        binding.isEmpty = false
        wasDataLoadCalled = false

        mRootViewGroup = binding.root

        // findViewById returns null when a subclass's getLayoutId layout has no refresh view, so
        // the refresh layout is nullable. Pull-to-refresh starts disabled, and a subclass that
        // enables it must call onRefreshComplete after refreshData to stop the spinner.
        mRefreshLayout = mRootViewGroup.findViewById(R.id.alliance_refresh_layout)
        mRefreshLayout?.let {
            with(it) {
                this.isEnabled = false
                setOnRefreshListener {
                    refreshData()
                }
            }
        }

        return mRootViewGroup
    }

    open fun refreshData() {
        // implement in subclass
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView = mRootViewGroup.findViewById(R.id.alliance_listview)
        mTabs = mRootViewGroup.findViewById(R.id.tab_layout)

        // The layout manager is set before the adapter is linked, and the scroll listener is added
        // last.
        setupRecyclerLayoutManager()
        setupRecyclerDividers()
        linkRecyclerViewAdapter()
        setupScrollHelper()
    }

    override fun onResume() {
        super.onResume()
        // The flag makes loadData run only on the first resume after the view is created, not on
        // each return to the foreground.
        if (!wasDataLoadCalled) {
            loadData()
            wasDataLoadCalled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        layoutScrollSubscription?.dispose()
        fragmentVisibilitySubscription?.dispose()
    }

    @LayoutRes
    open fun getLayoutId(): Int {
        return R.layout.fragment_recycler
    }

    open fun setComponentToViewModel(component: Component) {}

    open fun getComponent(key: String?) {
        // Everything below runs only when personaComponent finds a component for the key. The
        // component and its configurations are stored before ads, menus and finally the view model
        // are updated.
        AppPersonaProvider.getCurrentPersona {
            mPersonaLookupKey = it.lookupKey
            val c = ComponentProvider.personaComponent(key)
            c?.let { component ->
                mComponent = component
                handleConfiguration(component.configurations)
                loadInterstitialAdForComponent(component)
                val navigation = component.navigation("top_bar_links")
                setOptionsMenu(navigation?.menu)
                setLeftOptionsMenu(component.navigation("alt_links")?.menu)
                setComponentToViewModel(component)
            }
        }
    }

    open fun handleConfiguration(configuration: Map<String, Configuration>) {
        mConfiguration = configuration
    }

    open fun setupRecyclerLayoutManager() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    open fun setupRecyclerDividers() {}

    open fun linkRecyclerViewAdapter() {
        mRecyclerView.adapter = mAdapter
    }

    abstract fun loadData()

    open fun setupScrollHelper() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                layoutScrollSubject.onNext(recyclerView)
            }
        })
    }

    fun onRefreshComplete() {
        mRefreshLayout?.let {
            // Posting to the main looper lets subclasses call onRefreshComplete from a background
            // thread.
            Handler(Looper.getMainLooper()).post {
                it.isRefreshing = false
            }
        }
    }

    /**
     * Returns null when the ad config has no "ad_unit_path", and also when mComponent yields no ad
     * slot. Only when both are present is an ad built with the footer background key.
     */
    override fun loadAdDetails(adConfigComponent: Component): Ad? {
        var ad: Ad? = null
        val adUnitPath = adConfigComponent.getStringConfiguration("ad_unit_path")
        if (adUnitPath != null) {
            val adSlot = Ad.getAdSlotFromComponent(mComponent)
            if (adSlot != null) {
                ad = Ad.generateAd(
                    adUnitPath,
                    adSlot,
                    mComponent?.trackingName,
                    bgLookupKey = "ad_config.footer_ad_background"
                )
            }
            return ad
        }

        return null
    }
}
