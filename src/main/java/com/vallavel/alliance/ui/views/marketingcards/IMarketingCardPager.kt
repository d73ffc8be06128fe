/*
 * Builds a horizontal RecyclerView of marketing cards and tracks which cards were seen, in one of
 * two modes chosen by the group's card size. For wide sizes a snap helper shows one card at a
 * time, and the current page is worked out when scrolling stops, then reported to
 * mPageChangeListener. For other sizes every scroll is pushed into layoutScrollSubject, debounced,
 * and then checkListItemsForTracking scans the visible items. setupView must run before
 * setMarketingCardGroup, because the group setter uses mViewPager and mAdapter. mCurrentItem,
 * mPreviousItem and mCurrentView carry the wide-mode page state between scroll events and track().
 */
package com.vallavel.alliance.ui.views.marketingcards

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.vallavel.alliance.constants.MarketingCardSize
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.ui.interfaces.TrackableView
import com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

interface IMarketingCardPager : TrackableView {

    var mViewPager: RecyclerView?
    var mLayoutManger: LinearLayoutManager?
    val snapHelper: LinearSnapHelper
    val mPageChangeListener: OnPageChangedListener

    val layoutScrollSubject: PublishSubject<RecyclerView>

    var mAdapter: MarketingCardAdapter?
    var mGroup: MarketingCardGroup?
    var mCards: List<MarketingCard>
    var mCurrentItem: Int
    var mPreviousItem: Int
    var mCurrentView: View?

    fun addPagerToView()
    fun checkListItemsForTracking(recycler: RecyclerView?)

    public fun setupScrollListener() {

        this.mViewPager?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Non-wide groups emit on every scroll step; the debounce in setupView collapses
                // these into one check.
                if (!isWideCard()) {
                    layoutScrollSubject.onNext(recyclerView)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Wide cards are only resolved once the snap has settled, so half-scrolled
                // positions are never reported as pages.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isWideCard()) {
                    updateCurrentItem(recyclerView)
                }
            }
        })
    }

    public fun setupView(context: Context) {

        mAdapter = MarketingCardAdapter()

        mViewPager = RecyclerView(context)

        mLayoutManger = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mViewPager?.layoutManager = mLayoutManger

        // A transparent divider only adds spacing between cards, sized by the
        // marketing_card_pager_margin dimension.
        val divider = VerticalDividerItemDecoration.Builder(context)
            .color(android.R.color.transparent)
            .sizeResId(R.dimen.marketing_card_pager_margin)
            .build()

        mViewPager?.addItemDecoration(divider)

        setupScrollListener()

        addPagerToView()

        mViewPager?.adapter = mAdapter

        // Emits only after 300 ms pass with no new scroll event. The debounced value arrives off
        // the main thread, so post hands the check back to the view's queue before any views are
        // touched.
        layoutScrollSubject.debounce(300, TimeUnit.MILLISECONDS)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe { recycler ->
                recycler.post { checkListItemsForTracking(recycler) }
            }
    }

    public fun setMarketingCardGroup(group: MarketingCardGroup) {
        this.mGroup = group
        if (isWideCard()) {
            // Snapping is attached only for wide sizes. Passing null detaches it, so switching to
            // a smaller size frees scrolling again.
            snapHelper.attachToRecyclerView(this@IMarketingCardPager.mViewPager)
        } else {
            snapHelper.attachToRecyclerView(null)
        }
        this.mCards = group.cards
        // The adapter gets the group as well as the card list, and the group is set before the
        // cards are submitted.
        this.mAdapter?.setExtraItem(mGroup)
        this.mAdapter?.submitList(mCards)
    }

    /**
     * Picks the current page only when exactly one card is fully visible. For example, if cards 2
     * and 3 are both fully visible, first is 2 and last is 3, so nothing changes. If only card 4
     * is fully visible after card 3 was current, both positions are 4, and the listener fires with
     * position 4 and its view.
     */
    fun updateCurrentItem(recyclerView: RecyclerView?) {
        val manager: LinearLayoutManager? = (recyclerView?.layoutManager as? LinearLayoutManager)

        // A missing layout manager maps to NO_POSITION, so the check below returns early instead of
        // failing on null.
        val firstItem: Int? = manager?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val lastItem: Int? = manager?.findLastCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION

        // No fully visible item at all, for example during layout or with an empty list, leaves
        // the page state unchanged.
        if (firstItem == RecyclerView.NO_POSITION && lastItem == RecyclerView.NO_POSITION) {
            return
        }

        if (firstItem == lastItem) {
            mCurrentItem = firstItem!!
            if (mCurrentItem != mPreviousItem) {
                // The previous position is recorded before the view lookup, so the listener fires
                // at most once per position change.
                mPreviousItem = firstItem

                val pagerView: View? = manager?.findViewByPosition(this.mCurrentItem)

                if (pagerView != null) {
                    mCurrentView = pagerView
                    this.mPageChangeListener.onPageChanged(mCurrentItem, mCurrentView)
                }
            }
        }
    }

    /**
     * Only the 16:9, 32:9 and 64:9 sizes use paged, snapping behaviour; a null group or any other
     * size uses list mode.
     */
    private fun isWideCard(): Boolean {
        return when (mGroup?.cardSize) {
            MarketingCardSize.SIZE_16_9,
            MarketingCardSize.SIZE_32_9,
            MarketingCardSize.SIZE_64_9 -> true

            else -> false
        }
    }

    /**
     * In wide mode only the current page is tracked, and it is resolved on demand if no scroll has
     * set it yet. It is tracked only when its view is a MarketingCardLayout. In list mode every
     * visible item is checked.
     */
    override fun track() {
        if (isWideCard()) {
            if (mCurrentView == null) {
                updateCurrentItem(this.mViewPager)
            }

            (mCurrentView as? MarketingCardLayout)?.track()
        } else {
            checkListItemsForTracking(mViewPager)
        }
    }

    interface OnPageChangedListener {
        /**
         * The view defaults to null for callers that only need the position.
         */
        fun onPageChanged(position: Int, view: View? = null)
    }
}
