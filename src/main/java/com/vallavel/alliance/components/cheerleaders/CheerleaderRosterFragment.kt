/*
 * Shows the cheerleader roster as a two-column grid, with headers and marketing card items
 * stretched across both columns. setupAdapter, loadData and the listeners all read the lateinit
 * mViewModel, so getViewModel must run before any of them. Loading, refresh and component setup
 * are handed to the view model. Each new results list is submitted to the adapter and clears the
 * loading and refresh state. Deep links the view model emits are opened as view intents.
 */
package com.vallavel.alliance.components.cheerleaders

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import com.vallavel.alliance.ui.views.decorations.GridItemEqualSpacingDecoration

class CheerleaderRosterFragment : AllianceListFragment() {
    lateinit var mViewModel: CheerleaderRosterViewModel

    companion object {
        @JvmStatic
        fun create(arguments: Bundle = Bundle()) = CheerleaderRosterFragment().apply { this.arguments = arguments }
    }

    override fun getViewModel() {
        mViewModel = ViewModelProvider(this)[CheerleaderRosterViewModel::class.java]
    }

    override fun setupRecyclerLayoutManager() {
        val manager = GridLayoutManager(activity, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Uses one span when no adapter is attached yet.
                val viewType = mRecyclerView.adapter?.getItemViewType(position) ?: return 1

                // A cheerleader cell takes one of the two spans, so two sit side by side. The
                // listed header and card types take both spans, and any other type takes one.
                return when (viewType) {
                    R.layout.grid_item_cheerleader -> 1
                    R.layout.list_item_header -> 2
                    R.layout.list_item_marketing_card -> 2
                    R.layout.list_item_marketing_card_group_card -> 2
                    R.layout.list_item_marketing_card_group -> 2
                    else -> 1
                }
            }
        }

        mRecyclerView.layoutManager = manager
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    override fun setupRecyclerDividers() {
        mRecyclerView.addItemDecoration(
            GridItemEqualSpacingDecoration.Builder(activity)
                .setSizeResId(R.dimen.divider_cheer_roster)
                .build(),
        )
    }

    override fun setupAdapter() {
        mAdapter = CheerleaderRosterRecyclerAdapter(mViewModel)
    }

    override fun refreshData() {
        mViewModel.refresh()
    }

    override fun setComponentToViewModel(component: Component) {
        mViewModel.setComponent(component)
    }

    override fun setupViewModelListeners() {
        mViewModel.addInternalDataObserver(this)

        mViewModel.results.observe(this) {
            // Submits the view model's current value, which is the list this observer just
            // received.
            mAdapter.submitList(mViewModel.results.value)

            binding.setIsLoading(false)
            // A null or empty list shows the empty state.
            binding.setIsEmpty(it.isNullOrEmpty())
            onRefreshComplete()
        }

        mViewModel.onClickDeepLink.observe(this) {
            val intent = Intent(Intent.ACTION_VIEW, it)
            PackageUtils.safeLaunchIntent(context, intent)
        }
    }
}
