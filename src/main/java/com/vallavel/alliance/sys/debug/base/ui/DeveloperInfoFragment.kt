/*
 * Base fragment for debug list screens that inflates the list layout, wires a DebugListAdapter
 * into the RecyclerView with dividers and sizes the button row. View-model loading, observers,
 * extra views and data loading are left as empty hooks for subclasses. The hooks run in lifecycle
 * order: loadViewModel in onCreate, the setup steps in onCreateView, then loadData in
 * onViewCreated once the view exists.
 */
package com.vallavel.alliance.sys.debug.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentScreenDebugListBinding
import com.vallavel.alliance.ui.adapters.decorations.AllianceHorizontalDividerItemDecoration

/**
 * The fragment that contains the recycler view that displays the list of debug dependency info
 */
open class DeveloperInfoFragment : Fragment() {

    /**
     * Null until onCreateView runs, so each access goes through safe calls.
     */
    protected var binding: FragmentScreenDebugListBinding? = null

    protected var mAdapter: DebugListAdapter? = null

    open fun setupButtons() {
        // The weight sum equals the number of visible buttons, so two of three visible gives 2f,
        // and with none visible the container is hidden.
        val buttonContainerVisibleWeightSum = getButtonContainerVisibleWeightSum()
        binding?.developerButtonContainer?.weightSum = buttonContainerVisibleWeightSum
        binding?.developerButtonContainer?.visibility = if (buttonContainerVisibleWeightSum == 0f) View.GONE else View.VISIBLE
    }

    private fun getButtonContainerVisibleWeightSum() =
        binding?.developerButtonContainer?.children?.filter { it.visibility == View.VISIBLE }?.count()?.toFloat() ?: 0f

    open fun setupList() {
        binding?.developerDebugList?.layoutManager = LinearLayoutManager(context)
        binding?.developerDebugList?.adapter = mAdapter
        binding?.developerDebugList?.addItemDecoration(
            AllianceHorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.divider_debug_list)
                .colorResId(android.R.color.black)
                .build()
        )
    }

    open fun setupObservers() {}

    open fun loadViewModel() {}

    private fun setupAdapter() {
        mAdapter = DebugListAdapter()
    }

    open fun loadData() {}

    open fun setupAdditionalViewComponents() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_screen_debug_list, container, false)
        // The adapter must exist before setupList hands it to the RecyclerView, otherwise the list
        // would receive a null adapter.
        setupAdapter()
        setupList()
        setupButtons()
        setupAdditionalViewComponents()
        setupObservers()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }
}
