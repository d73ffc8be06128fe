/*
 * Shows the coach roster as a list by binding a CoachesViewModel to a CoachesRecyclerAdapter and
 * feeding each new result list into that adapter. mViewModel is lateinit, so getViewModel has to
 * run before any other override that reads it. Each time results change, the loading flag is
 * cleared, the empty flag is set and the refresh is marked complete. Deep links emitted by the
 * view model are opened as view intents.
 */
package com.vallavel.alliance.components.coaches

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.adapters.decorations.AllianceHorizontalDividerItemDecoration
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment

class CoachesListingFragment : AllianceListFragment() {
    lateinit var mViewModel: CoachesViewModel

    companion object {
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): CoachesListingFragment {
            return CoachesListingFragment().apply {
                this.arguments = arguments
            }
        }
    }

    override fun getViewModel() {
        mViewModel = ViewModelProvider(this)[CoachesViewModel::class.java]
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    override fun setupRecyclerDividers() {
        mRecyclerView.addItemDecoration(
            AllianceHorizontalDividerItemDecoration.Builder(context)
                .sizeResIds(R.dimen.divider_roster, R.dimen.divider_roster_marketing)
                .colorResId(android.R.color.darker_gray, android.R.color.transparent)
                .build()
        )
    }

    override fun setupAdapter() {
        mAdapter = CoachesRecyclerAdapter(mViewModel)
    }

    override fun refreshData() {
        mViewModel.refresh()
    }

    override fun setComponentToViewModel(component: Component) {
        mViewModel.setComponent(component)
    }

    override fun setupViewModelListeners() {
        mViewModel.addInternalDataObserver(this)
        // The list is read from results.value instead of the lambda argument. A null or empty list
        // both show the empty state.
        mViewModel.results.observe(this) {
            mAdapter.submitList(mViewModel.results.value)
            binding.isLoading = false
            binding.isEmpty = it.isNullOrEmpty()
            // Ends the pull-to-refresh once fresh results have reached the adapter.
            onRefreshComplete()
        }
        mViewModel.onClickDeepLink.observe(this) {
            // Each emitted value becomes the data of an ACTION_VIEW intent and is launched through
            // PackageUtils.
            PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, it))
        }
    }
}
