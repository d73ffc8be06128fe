/*
 * Shows an inbox as a list whose source is picked by the "component_lookup_key" argument. In
 * onCreate the key selects the component, which is handed to the InboxViewModel before its message
 * and count streams are observed. onCreateView then inflates the binding in a loading state and
 * wires up the list, and onViewCreated asks the view model to load. Observed messages go to the
 * InboxAdapter and clear the loading flag, while a right swipe removes a message through both the
 * view model and the adapter.
 */
package com.vallavel.alliance.components.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentInboxNotificationCenterBinding
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.ui.fragments.AllianceFragment

class CombinedInboxFragment : AllianceFragment() {
    lateinit var binding: FragmentInboxNotificationCenterBinding
    var mRecyclerView: RecyclerView? = null
    var mAdapter: InboxAdapter? = null
    var mViewModel: InboxViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view model is fetched, because the component it sets is copied onto
        // the view model on the next line.
        loadComponent()
        mViewModel = ViewModelProvider(this).get(InboxViewModel::class.java).also { vm ->
            vm.mComponent = mComponent
        }
        setupViewModelObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_inbox_notification_center, container, false
        )
        mRootViewGroup = binding.root

        // Starts with the spinner shown and both the empty state and the header hidden; the
        // observers set up in onCreate change these once data arrives.
        binding.apply {
            isLoading = true
            isEmpty = false
            showHeader = false
            vm = mViewModel
        }

        setupRecycler()
        return mRootViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    override fun trackViewed() {
        // Skipped when child fragments are present or when the component has no tracking name.
        if (mHasChildrenFragments || mComponent?.trackingName == null) return

        CoreModule.mainStore.dispatchMainThread(
            ScreenViewedAnalyticsAction(name = mComponent?.trackingName, component = mComponent)
        )
    }

    private fun setupViewModelObserver() {
        mViewModel?.mMessages?.observe(this) { messages ->
            mAdapter?.submitList(messages)
            binding.apply {
                isLoading = false
                // A null or empty list shows the empty state.
                isEmpty = messages.isNullOrEmpty()
            }
        }

        // The header is shown only when the count is above zero, so a count of 0 hides it.
        mViewModel?.messageCount?.observe(this) { count ->
            binding.showHeader = count > 0
        }
    }

    private fun setupRecycler() {
        mRecyclerView = binding.notificationCenter
        mRecyclerView?.layoutManager = LinearLayoutManager(context)
        mAdapter = InboxAdapter()
        mRecyclerView?.adapter = mAdapter

        // Swiping a message to the right deletes it
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            0, ItemTouchHelper.RIGHT
        ) {
            // The view model drops the item at the row's current adapter position first, and then
            // the adapter is told that this row was removed.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.bindingAdapterPosition
                mViewModel?.deleteItemAtPosition(position)
                mAdapter?.notifyItemRemoved(position)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Drag directions are set to 0, so rows are never reordered.
                return false
            }
        }).apply {
            attachToRecyclerView(mRecyclerView)
        }
    }

    private fun loadComponent() {
        val id = arguments?.getString("component_lookup_key", null)
        // Any other key, or no arguments at all, falls back to the "inbox" component.
        mComponent = when (id) {
            "rover_inbox" -> ComponentProvider.component("rover_inbox")
            "lava_inbox" -> ComponentProvider.component("lava_inbox")
            "sfmc_inbox" -> ComponentProvider.component("sfmc_inbox")
            else -> ComponentProvider.component("inbox")
        }
    }

    private fun loadData() {
        // Reads the same key as loadComponent, so the component and the data provider stay paired.
        // An unknown or missing key loads the default inbox.
        when (arguments?.getString("component_lookup_key", null)) {
            "rover_inbox" -> mViewModel?.loadInboxWithProvider("rover")
            "lava_inbox" -> mViewModel?.loadInboxWithProvider("lava")
            "sfmc_inbox" -> mViewModel?.loadInboxWithProvider("sfmc")
            else -> mViewModel?.loadInbox()
        }
    }

    companion object {
        /**
         * Passing null leaves the arguments null, so the fragment gets the default inbox component
         * and its data.
         */
        fun create(extras: Bundle? = bundleOf()): CombinedInboxFragment {
            val fragment = CombinedInboxFragment()
            fragment.arguments = extras
            return fragment
        }
    }
}
