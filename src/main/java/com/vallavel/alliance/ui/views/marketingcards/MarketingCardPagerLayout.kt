/*
 * Implements the same marketing-card pager contract as the CardView version, but on a
 * LinearLayout, with identical fields, page-change tracking and visibility gate. Unlike that
 * version, this class overrides neither setupView nor onFinishInflate. The adapter creation,
 * debounced scroll subscription and RecyclerView lookup done there are therefore not performed by
 * this class itself.
 */
package com.vallavel.alliance.ui.views.marketingcards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout
import io.reactivex.subjects.PublishSubject

class MarketingCardPagerLayout : LinearLayout,  IMarketingCardPager {
    override var mCards: List<MarketingCard> = listOf()
    override var mAdapter: MarketingCardAdapter? = null
    /**
     * The default manager lays cards out horizontally and not reversed.
     */
    override var mLayoutManger: LinearLayoutManager? = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    override var mCurrentItem = 0
    override var mPreviousItem = -1
    override val snapHelper = LinearSnapHelper()
    override val layoutScrollSubject: PublishSubject<RecyclerView> = PublishSubject.create()
    override var mViewPager: RecyclerView? = null
    override var mCurrentView: View? = null
    override var mGroup: MarketingCardGroup? = null
    /**
     * Tracks only MarketingCardLayout pages; null or any other view type is skipped.
     */
    override val mPageChangeListener = object : IMarketingCardPager.OnPageChangedListener {
        override fun onPageChanged(position: Int, view: View?) {
            if (view is MarketingCardLayout) {
                view.track()
            }
        }
    }

    constructor(context: Context) : super(context) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupView(context)
    }

    /**
     * mViewPager is passed as it is, so it must already be assigned before this call.
     */
    override fun addPagerToView() {
        addView(mViewPager)
    }

    /**
     * The check is skipped unless this layout sits directly in a RecyclerView whose
     * DataBindingAdapter reports itself as user-visible.
     */
    override fun checkListItemsForTracking(recycler: RecyclerView?) {
        val view = parent as? RecyclerView
        val adapter = view?.adapter as? DataBindingAdapter<*>
        if (adapter != null && adapter.isUserVisible) {
            ListUtil.checkRecyclerItemsForTracking(recycler)
        }
    }
}
