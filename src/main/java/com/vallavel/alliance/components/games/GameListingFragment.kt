/*
 * Shows a list of games in a list fragment, backed by either a league-scores or a schedule view
 * model, chosen by the "schedule_type" argument. The view model's results go to a content adapter,
 * and its tab triples become the TabLayout tabs. Tab selections go back to the view model through
 * onTabSelected. Changes to liveGroup make the view model recompute the games in that group.
 * Because getViewModel reads mScheduleType, handleArguments has to set it before the view model is
 * created.
 */
package com.vallavel.alliance.components.games

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.games.leaguescores.LeagueScoresViewModel
import com.vallavel.alliance.components.games.schedule.ScheduleViewModel
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.adapters.ContentRecyclerAdapter
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import com.vallavel.alliance.ui.util.listhelpers.GameListHelper
import com.google.android.material.tabs.TabLayout
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class GameListingFragment : AllianceListFragment() {

    /**
     * Limits the automatic scroll to the first list change. It is set true after that first change
     * even when scrolling is not configured, so later refreshes never move the list.
     */
    internal var mHasScrolledToGame = false
    var mScheduleType: ScheduleType? = ScheduleType.SCHEDULE

    lateinit var mViewModel: GameViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        GameListHelper.reloadColorLookupMapIfNeeded()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mViewModel.activateGameListTracking()
        // results.value may still be null here if no list has arrived yet; the observer at 86
        // tracks again once one does.
        mViewModel.trackGameListViewed(mComponent, mViewModel.results.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRefreshLayout?.isEnabled = true
    }

    override fun getViewModel() {
        // A null mScheduleType falls to the else branch, as SCHEDULE does, and gets a
        // ScheduleViewModel.
        mViewModel = when(mScheduleType) {
            ScheduleType.LEAGUESCORES -> ViewModelProvider(this)[LeagueScoresViewModel::class.java]
            else -> ViewModelProvider(this)[ScheduleViewModel::class.java]
        }
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    override fun refreshData() {
        mViewModel.refresh()
    }

    override fun setupAdapter() {
        mAdapter = object : ContentRecyclerAdapter(mViewModel) {
            override fun onCurrentListChanged(previousList: MutableList<Any>, currentList: MutableList<Any>) {
                super.onCurrentListChanged(previousList, currentList)
                // The index comes from indexOfFirst over the Game items alone, so non-Game entries
                // in currentList are not counted toward the position.
                if (mComponent?.getStringConfiguration("key_game_handling") == "scroll_to_game" && !mHasScrolledToGame) {
                    scrollToActivePosition(currentList.filterIsInstance<Game>().indexOfFirst { it.isNextGame })
                }
                mHasScrolledToGame = true
            }
        }
    }

    internal fun scrollToActivePosition(position: Int?) {
        // A null position scrolls to the top, position 0.
        mRecyclerView.layoutManager?.scrollToPosition(position ?: 0)
    }

    override fun setupRecyclerDividers() {
        mRecyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
            .sizeResId(com.vallavel.alliance.core.R.dimen.divider_schedule)
            .colorResId(android.R.color.transparent)
            .build())
    }

    override fun setupViewModelListeners() {
        mViewModel.addInternalDataObserver(this)
        mViewModel.results.observe(this) {
            mAdapter?.submitList(it)
            binding.isLoading = false
            // A null list counts as empty, just as a list of size zero does.
            binding.isEmpty = it.isNullOrEmpty()
            mViewModel.trackGameListViewed(mComponent, it)
            onRefreshComplete()
        }
        mViewModel.tabs.observe(this) {
            // Each tab is a triple: first is the label, third the content description, and second
            // is not used here.
            setUpTabs(it.map { tabsPair -> tabsPair.first } , it.map { tabsPair -> tabsPair.third })
        }
        mViewModel.onClickDeepLink.observe(this) {
            PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, it))
        }
        mViewModel.liveGroup.observe(this) {
            mViewModel.recomputeGamesInGrouping(resetTracking = true)
        }
    }

    override fun handleConfiguration(configuration: Map<String, Configuration>) {
        super.handleConfiguration(configuration)
        AppPersonaProvider.getCurrentPersona {
            mViewModel.setFilterKey(it.lookupKey)
        }
    }

    private fun setUpTabs(tabNames: List<String?>, tabContentDescriptions: List<String?>) {
        // The listener is removed while the tabs are rebuilt so that adding and selecting tabs
        // does not reach mViewModel.onTabSelected. It is attached again at 131.
        mTabs.removeAllTabs()
        mTabs.removeOnTabSelectedListener(mOnTabSelectedListener)
        // Tabs are added without selecting them. A tab whose index has no content description gets
        // its label instead.
        tabNames.forEachIndexed { index, tabName ->
            mTabs.addTab(
                    mTabs.newTab().setText(tabName).setContentDescription(if(index in tabContentDescriptions.indices) tabContentDescriptions[index] else tabName),
                    false)
        }
        mTabs.visibility = View.VISIBLE

        // Selects the tab whose label equals liveGroup. If there is no match, indexOf gives -1 and
        // getTabAt returns null.
        mTabs.selectTab(mTabs.getTabAt(tabNames.indexOf(mViewModel.liveGroup.value)))
        // RefreshLayout is disabled if tab layout has more than 6 tabs
        mRefreshLayout?.isEnabled = mTabs.tabCount <= 6

        // Re-select the current tab once more on the UI thread
        activity?.runOnUiThread {
            // If the tab is already selected, only onTabReselected fires, and that does nothing.
            val tab = mTabs.getTabAt(mTabs.selectedTabPosition)
            tab?.select()
        }

        mTabs.addOnTabSelectedListener(mOnTabSelectedListener)
    }

    private val mOnTabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                mViewModel.onTabSelected(tab.position, tab.text.toString())
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            //no-op
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            //no-op
        }
    }

    override fun setComponentToViewModel(component: Component) {
        mViewModel.setComponent(component)
    }

    override fun handleArguments() {
        super.handleArguments()
        arguments?.let {
            // A missing value or one of the wrong type falls back to SCHEDULE. With no arguments
            // Bundle at all, the field keeps its initial value.
            mScheduleType = (it.getSerializable("schedule_type") as? ScheduleType) ?: ScheduleType.SCHEDULE
        }
    }

    companion object {
        /**
         * Callers that pass nothing get an empty Bundle, which handleArguments turns into
         * SCHEDULE.
         */
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): GameListingFragment = GameListingFragment().also { it.arguments = arguments }
    }
}
