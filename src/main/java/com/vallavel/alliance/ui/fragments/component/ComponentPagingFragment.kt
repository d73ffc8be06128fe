/*
 * Builds a tabbed pager from a component's "tabs" navigation menu. On view creation it links the
 * TabLayout to the pager, installs an adapter backed by the shared fragments list, and loads the
 * component named by the "component_lookup_key" argument. loadComponent resolves the component for
 * the current persona. It then calls reloadTabs, which turns each menu item's deep-link host into
 * a child fragment and applies any "select" or "position" argument. The adapter reads that same
 * list, so the list must be refilled before notifyDataSetChanged, and onDestroyView detaches every
 * child from the pager.
 */
package com.vallavel.alliance.ui.fragments.component

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentPagingBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.FragmentProvider
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.sys.util.MenuUtil
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager
import com.google.android.material.tabs.TabLayout
import timber.log.Timber

open class ComponentPagingFragment : AllianceFragment() {

    private lateinit var mPagerAdapter: PagerFragmentAdapter
    /**
     * Holds one child per successfully added menu item, in menu order. The adapter and the click
     * tracking both index it by pager position.
     */
    private lateinit var fragments: MutableList<AllianceFragment>

    private var mLookupKey: String? = null

    lateinit var mViewPager: AllianceViewPager
    lateinit var mTabs: TabLayout
    lateinit var binding: FragmentPagingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHasChildrenFragments = true
        fragments = ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_paging, container, false)
        // The layout starts as loading and not empty, and stays that way until loadComponent finds
        // a component.
        binding.isLoading = true
        binding.isEmpty = false
        mRootViewGroup = binding.root

        mViewPager = mRootViewGroup.findViewById(R.id.pager_with_tabs)
        mTabs = mRootViewGroup.findViewById(R.id.tabs)

        return mRootViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTabs.setupWithViewPager(mViewPager)

        mPagerAdapter = PagerFragmentAdapter(childFragmentManager)
        mViewPager.adapter = mPagerAdapter
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mViewPager.isEnabled = true
                handlePageClickTracking(position)
            }

            private fun handlePageClickTracking(position: Int) {
                // Positions at or past the list size are ignored, so no tracking call is made for
                // them.
                if (fragments.size > position) {
                    val deepLink = fragments[position].mPagingDeepLink
                    if (deepLink != null) {
                        RoutingProvider.getInstance().handleClickTracking(deepLink)
                    }
                }
            }
        })

        // With no arguments at all, nothing is loaded and the loading state remains.
        if (arguments != null) {
            mLookupKey = arguments!!.getString("component_lookup_key", null)
            if (mLookupKey != null) {
                loadComponent(mLookupKey!!)
            } else {
                //This shouldn't happen
                Timber.wtf("You shouldn't be able to get to this component if it doesn't exist")
                Toast.makeText(context, "This shouldn't happen.", Toast.LENGTH_LONG).show()
            }
        }
    }

    open fun loadComponent(key: String) {
        // The persona passed to the callback is unused; the component is looked up by key inside
        // it. A null result leaves the view in its loading state.
        AppPersonaProvider.getCurrentPersona { _ ->
            val component = ComponentProvider.personaComponent(key)
            if (component != null) {
                mComponent = component
                getConfigurations(mComponent!!)

                val menuNav = mComponent!!.navigation("tabs")
                reloadTabs(menuNav?.menu)
                binding.isLoading = false
                // isEmpty is true only when a "tabs" navigation exists with an empty menu; a
                // missing navigation or menu gives false.
                binding.isEmpty = mComponent!!.navigation("tabs")?.menu?.isEmpty() ?: false

                setOptionsMenu(mComponent!!.navigation("top_bar_links")?.menu)
                setLeftOptionsMenu(mComponent!!.navigation("alt_links")?.menu)

                loadInterstitialAdForComponent(mComponent)
            }
        }
    }

    open fun reloadTabs(menu: List<MenuTreeItem>?) {
        fragments.clear()
        if (menu != null) {
            // The limit is never below 4. For example, 3 items give 4 and 6 items give 6, so every
            // tab beyond four stays kept as well.
            mViewPager.offscreenPageLimit = Math.max(4, menu.size)
            mViewPager.setTabLookupKeyMap(MenuUtil.getMenuLookupKeyPositionMap(context, menu))
            for (item in menu) {
                addTabForMenuItem(item)
            }
        }
        // The list is cleared even for a null menu, so a null menu leaves the pager with zero
        // pages after this refresh.
        mPagerAdapter.notifyDataSetChanged()

        // "select" wins over "position". A position string that is not a number, such as "abc",
        // becomes 1, and the value is one-indexed, so "3" shows the third tab.
        if (arguments != null) {
            if (arguments!!.containsKey("select")) {
                val lookupKey = arguments!!.getString("select", "")
                setDisplayedPositionByKey(lookupKey)
            } else if (arguments!!.containsKey("position")) {
                val position = arguments!!.getString("position", "1")
                setDisplayedPositionByPosition(position.toIntOrNull() ?: 1)
            }
        }
    }

    private fun setDisplayedPositionByKey(lookupKey: String) {
        mViewPager.setPagerPositionByKey(lookupKey)
    }

    private fun setDisplayedPositionByPosition(position: Int) {
        mViewPager.setPagerPositionOneIndexed(position)
    }

    private fun addTabForMenuItem(menuTreeItem: MenuTreeItem) {
        try {
            val deepLink: Uri? = Uri.parse(menuTreeItem.deepLink)
            // A null context returns from the whole function, and the item is skipped.
            val context: Context? = getContext() ?: return
            // Items without a lookupKey are skipped even though the key is not otherwise used
            // here.
            if (menuTreeItem.lookupKey == null) {
                return
            }
            // Deep links without a host are skipped. Any exception below is logged and only this
            // item is dropped, so later items are still added.
            if (deepLink != null && deepLink.host != null) {
                // The host picks the fragment type, and the link's query parameters become its
                // arguments.
                val fragment = FragmentProvider.getFragmentForComponentKey(context!!, deepLink.getHost()!!, getMenuTreeItemArguments(deepLink))
                fragment.mPagingTitle = menuTreeItem.displayName
                fragment.mPagingDeepLink = menuTreeItem.deepLinkUri()
                fragment.setViewPager(mViewPager)
                fragments.add(fragment)
            }
        } catch (e: Exception) {
            Timber.w("Failed adding tab to menu item")
        }
    }

    private fun getMenuTreeItemArguments(uri: Uri): Bundle {
        val arguments = Bundle()
        val set = uri.queryParameterNames
        for (key_item in set) {
            arguments.putString(key_item, uri.getQueryParameter(key_item))
        }

        if (arguments.containsKey("component_lookup_key")) {
            arguments.putString("component_uri_lookup_key", arguments.getString("component_lookup_key"))
        }

        arguments.putString("route_url", uri.toString())
        return arguments
    }

    override fun onDestroyView() {
        // Clears each child's pager reference before this view is torn down.
        for (f: AllianceFragment in fragments) {
            f.setViewPager(null)
        }
        super.onDestroyView()
    }

    override fun loadAd() {
        //Paging fragments don't get ads
        Timber.v("Paging fragments do not load ads")
    }

    /**
     * Hook that receives the component before its tabs are rebuilt; the default does nothing.
     */
    open fun getConfigurations(component: Component) {}

    /**
     * With this behavior only the current page is resumed, and the other pages are held at
     * STARTED.
     */
    protected inner class PagerFragmentAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getPageTitle(position: Int): CharSequence? {
            // Out-of-range positions get an empty title here, while getItem has no such guard.
            return if (position < fragments.size) fragments[position].mPagingTitle else ""
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): AllianceFragment {
            return fragments[position]
        }
    }

    companion object {

        @JvmStatic
        fun create(args: Bundle = Bundle()): ComponentPagingFragment {
            val fragment = ComponentPagingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
