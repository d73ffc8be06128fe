/*
 * Shows marketing cards in a horizontal, snapping RecyclerView inside a CardView, and triggers
 * tracking for cards as they come into view. Each constructor creates the adapter and a debounced
 * subscription to layoutScrollSubject. onFinishInflate then finds the inflated RecyclerView and
 * attaches the layout manager, spacing, snapping and the adapter. A burst of scroll events pushed
 * into the subject becomes a single tracking check, which is posted back to this view. That check
 * reaches ListUtil only when the enclosing RecyclerView's DataBindingAdapter reports itself as
 * user-visible.
 */
package com.vallavel.alliance.ui.views.marketingcards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class MarketingCardPagerCard : CardView, IMarketingCardPager {
    override var mCards: List<MarketingCard> = listOf()
    override var mAdapter: MarketingCardAdapter? = null
    override var mLayoutManger: LinearLayoutManager? = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    override var mCurrentItem = 0
    override var mPreviousItem = -1
    override val snapHelper = LinearSnapHelper()
    override val layoutScrollSubject: PublishSubject<RecyclerView> = PublishSubject.create()
    override var mViewPager: RecyclerView? = null
    override var mCurrentView: View? = null
    override var mGroup: MarketingCardGroup? = null
    /**
     * Only a MarketingCardLayout is tracked on a page change; any other view, or null, is ignored.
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

    override fun setupView(context: Context) {
        mAdapter = MarketingCardAdapter()
        // Debounce scroll events before checking the visible cards for tracking
        val observable: Observable<RecyclerView> = layoutScrollSubject.debounce(300L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
        // debounce emits on its own timer thread, so post moves the check onto this view's thread
        // before it touches the RecyclerView. For example, events at 0, 100 and 250 ms produce one
        // check at about 550 ms.
        observable.subscribe { view -> post { checkListItemsForTracking(view) } }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewPager = findViewById(R.id.viewpager)
        // This replaces the manager created at field initialisation, so mLayoutManger always
        // refers to the one actually attached.
        mLayoutManger = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mViewPager?.layoutManager = mLayoutManger
        mViewPager?.addItemDecoration(VerticalDividerItemDecoration.Builder(context).color(android.R.color.transparent).sizeResId(R.dimen.marketing_card_pager_margin).build())
        // LinearSnapHelper settles each scroll or fling with the card nearest the centre centred,
        // which gives the pager feel.
        snapHelper.attachToRecyclerView(mViewPager)
        setupScrollListener()
        // The adapter is attached last, after the layout manager, the divider, the snapping and
        // the scroll listener are all in place.
        mViewPager?.adapter = mAdapter
    }

    override fun addPagerToView() {
        addView(mViewPager)
    }

    /**
     * The recycler argument is the list that gets scanned, but the check depends on this card's
     * own parent. A card that is not placed directly in a RecyclerView with a visible
     * DataBindingAdapter never tracks.
     */
    override fun checkListItemsForTracking(recycler: RecyclerView?) {
        val view = parent as? RecyclerView
        val adapter = view?.adapter as? DataBindingAdapter<*>
        if (adapter != null && adapter.isUserVisible) {
            ListUtil.checkRecyclerItemsForTracking(recycler)
        }
    }
}
