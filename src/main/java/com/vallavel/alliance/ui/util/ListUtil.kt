package com.vallavel.alliance.ui.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.constants.MarketingViewType
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.extras.ListPlaceHolder
import com.vallavel.alliance.ui.interfaces.TrackableView

object ListUtil {
    fun addMarketingCardGroupsToList(list: MutableList<Any>, groups: List<*>): List<Any> {
        // Sort the marketing card groups by their position
        val sortbyMarketingCardGroups = groups.filterIsInstance<MarketingCardGroup>().sortedBy { it.position }

        // Add placeholders to the list
        val cardsByPosition: MutableMap<Int, MutableList<MarketingCardGroup>> = mutableMapOf()

        sortbyMarketingCardGroups.forEach { marketingCard ->
            cardsByPosition.getOrPut(marketingCard.position) { mutableListOf() }.add(marketingCard)
        }

        // Placeholders are inserted in ascending position order, so each key ends up at its own
        // final index. For example, with 5 items and keys 1 and 3, the first goes at 1 and the
        // second at 3 of the now 6 items. A key past the end is clamped to append.
        cardsByPosition.forEach { marketingCardGroup ->
            val position = list.size.coerceAtMost(marketingCardGroup.key)

            val placeHolder = ListPlaceHolder()
            list.add(position, placeHolder)
        }

        // Then loop through our card groups and swap the placeholders with the appropriate content type
        cardsByPosition.forEach {
            // reorder the group by order in reverse order so they end up in the correct order
            val cardsForPosition = it.value.sortedByDescending { it.order }

            // This map iterates in the same ascending order as the insertion loop, so the first
            // remaining placeholder always belongs to this key.
            val placeholderPosition = list.indexOfFirst {
                it is ListPlaceHolder
            }

            list.removeAt(placeholderPosition)

            // Each card is inserted at the same index, which reverses the sequence. Sorting
            // descending makes the final order ascending: orders 2 then 1 give 1, 2.
            cardsForPosition.forEach { marketingCard ->
                when {
                    // A SINGLE group without cards, or any other display type, is dropped. The
                    // slot still disappears because the placeholder was already removed.
                    marketingCard.displayType == MarketingViewType.SINGLE && marketingCard.cards.isNotEmpty() -> {
                        // Removing the placeholder can leave this index equal to the list size,
                        // and it is clamped to that.
                        list.add(placeholderPosition.coerceAtMost(list.size), marketingCard)
                    }

                    marketingCard.displayType == MarketingViewType.MULTIPLE -> {
                        list.add(placeholderPosition.coerceAtMost(list.size), marketingCard)
                    }
                }
            }
        }

        return list
    }

    /**
     * Only groups with position 0 are added. They are prepended, so the descending sort again
     * yields ascending order at the top.
     */
    fun addTopMarketingCardGroupToList(list: MutableList<Any>, groups: List<Any?>): List<Any> {
        // Get the marketing card groups by their position
        val marketingCardGroupsWithPosition: MutableMap<Int, MutableList<MarketingCardGroup>> = mutableMapOf()
        groups.filterIsInstance<MarketingCardGroup>().forEach { marketingCard ->
            marketingCardGroupsWithPosition.getOrPut(marketingCard.position) { mutableListOf() }.add(marketingCard)
        }

        val topMarketingCardGroups = marketingCardGroupsWithPosition.filter {
            it.key == 0
        }

        // Then loop through our card groups and add the appropriate content type
        topMarketingCardGroups.forEach {
            // reorder the group by order in reverse order so they end up in the correct order
            val cardsForPosition = it.value.sortedByDescending { it.order }

            cardsForPosition.forEach { marketingCard ->
                when {
                    marketingCard.displayType == MarketingViewType.SINGLE && marketingCard.cards.isNotEmpty() -> {
                        list.add(0, marketingCard)
                    }

                    marketingCard.displayType == MarketingViewType.MULTIPLE -> {
                        list.add(0, marketingCard)
                    }
                }
            }
        }

        return list
    }

    fun calculateItemPercentVisible(layoutManager: LinearLayoutManager, rvRect: Rect, view: View): Int {
        return if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
            calculateItemPercentVisibleHorizontal(layoutManager, rvRect, view)
        } else {
            calculateItemPercentVisibleVertical(layoutManager, rvRect, view)
        }
    }

    fun calculateItemPercentVisibleVertical(layoutManager: LinearLayoutManager, rvRect: Rect, view: View): Int {
        val itemRect = Rect().also { view.getGlobalVisibleRect(it) }

        // A zero height would divide by zero below, so it is treated as not visible.
        if (view.height == 0) return 0

        // Calculate percent visible
        // Slightly different calculations depending on if the view is cut off the top
        // or the bottom of your RecyclerView
        val percentVisible = if (itemRect.bottom >= rvRect.bottom) { // Cut off bottom
            (rvRect.bottom - itemRect.top) * 100 / view.height
        } else { // Cut off top
            (itemRect.bottom - rvRect.top) * 100 / view.height
        }

        // A fully inside view can compute above 100, so the result is capped.
        return if (percentVisible <= 100) percentVisible else 100
    }

    fun calculateItemPercentVisibleHorizontal(layoutManager: LinearLayoutManager, rvRect: Rect, view: View): Int {
        val itemRect = Rect().also { view.getGlobalVisibleRect(it) }

        // A zero width would divide by zero below.
        if (view.width == 0) return 0

        // Calculate percent visible
        // Slightly different calculations depending on if the view is cut off the left
        // or the right of your RecyclerView
        val percentVisible = if (itemRect.right >= rvRect.right) { // Cut off right
            (rvRect.right - itemRect.left) * 100 / view.width
        } else { // Cut off left
            (itemRect.right - rvRect.left) * 100 / view.width
        }

        // The result is capped at 100 as in the vertical case.
        return if (percentVisible <= 100) percentVisible else 100
    }

    /**
     * A null recycler does nothing. A layout manager that is not a LinearLayoutManager throws on
     * the cast.
     */
    fun checkRecyclerItemsForTracking(recycler: RecyclerView?) {
        recycler?.also { rv ->
            val lm = rv.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
            val rvRect = Rect().also { rv.getGlobalVisibleRect(it) }

            val current = firstVisibleItemPosition

            for (i in current..lastVisibleItemPosition) {
                // Positions without an attached view return null and are skipped.
                val view = lm.findViewByPosition(i)

                view?.also {
                    val viewable = it as? TrackableView
                    viewable?.also {
                        val calculatedVisibility = calculateItemPercentVisible(lm, rvRect, view)
                        // An item counts as seen once at least half of it is inside the
                        // RecyclerView's visible bounds. It may be tracked again on every call.
                        if (calculatedVisibility >= 50) {
                            it.track()
                        }
                    }
                }
            }
        }
    }

    fun areMarketingCardGroupsTheSameView(oldItem: MarketingCardGroup, newItem: MarketingCardGroup): Boolean {
        // Video groups are matched by their first card's image URL rather than id. A missing URL
        // never matches.
        if (oldItem.hasVideoCards && newItem.hasVideoCards) {
            val oldImageUrl = oldItem.cards.firstOrNull()?.getImageUrl()
            val newImageUrl = newItem.cards.firstOrNull()?.getImageUrl()
            return oldImageUrl != null && oldImageUrl == newImageUrl
        }

        return oldItem.id == newItem.id
    }
}
