/*
 * Shows the roster player list for the current persona. It builds a RosterViewModel, filters it by
 * the persona's lookup key and wraps it in a ContentRecyclerAdapter. Loading, refreshing and
 * component changes are passed straight to the view model. Each new result list is pushed to the
 * adapter and updates the loading and empty flags on the binding. getViewModel must run before the
 * other setup methods, because they read the lateinit mViewModel.
 */
package com.vallavel.alliance.components.roster

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.adapters.ContentRecyclerAdapter
import com.vallavel.alliance.ui.adapters.decorations.AllianceHorizontalDividerItemDecoration
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment

/**
 * Fragment which displays roster player list associated with particular [RosterViewModel].
 *
 * @see RosterViewModel
 */
class RosterListingFragment : AllianceListFragment() {
    lateinit var mViewModel: RosterViewModel
    var sort = "LastName ASC"

    /**
     * Creates the view model and filters it by the lookup key of the current persona.
     */
    override fun getViewModel() {
        // Scoping the provider to this fragment gives the same view model instance for as long as
        // the fragment lives.
        mViewModel = ViewModelProvider(this).get(RosterViewModel::class.java)
        // The filter key is set inside the callback, so it is applied only once the persona is
        // delivered and not necessarily before the first load.
        AppPersonaProvider.getCurrentPersona { persona ->
            mViewModel.setFilterKey(persona.lookupKey)

        }
    }

    override fun setupAdapter() {
        mAdapter = ContentRecyclerAdapter(mViewModel)
    }

    override fun setupViewModelListeners() {
        mViewModel.addInternalDataObserver(this)

        // Each emission ends a load or a refresh: the spinner is cleared and a null or empty list
        // switches the binding to its empty state.
        mViewModel.results.observe(this, { newValues ->
            mAdapter.submitList(mViewModel.results.value)
            binding.isLoading = false
            binding.isEmpty = newValues.isNullOrEmpty()
            onRefreshComplete()
        })

        // Tapped deep links open as ACTION_VIEW intents through PackageUtils.safeLaunchIntent.
        mViewModel.onClickDeepLink.observe(this, { url ->
            PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, url))
        })
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    override fun refreshData() {
        mViewModel.refresh()
    }

    override fun setComponentToViewModel(component: Component) {
        mViewModel.setComponent(component)
    }

    override fun setupRecyclerDividers() {
        // There are two divider sizes and two colours, the second pair being the marketing divider
        // with a transparent colour.
        mRecyclerView.addItemDecoration(AllianceHorizontalDividerItemDecoration.Builder(context)
            .sizeResIds(R.dimen.divider_roster, R.dimen.divider_roster_marketing)
            .colorResId(android.R.color.darker_gray, android.R.color.transparent)
            .build())

    }

    companion object {
        /**
         * Static method for creating a [RosterListingFragment]
         */
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): RosterListingFragment {
            // The given Bundle is attached as the fragment arguments, and an empty one is used
            // when none is passed.
            val f = RosterListingFragment()
            f.arguments = arguments
            return f
        }
    }
}
