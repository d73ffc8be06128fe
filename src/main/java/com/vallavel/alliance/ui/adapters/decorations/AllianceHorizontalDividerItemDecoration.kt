/*
 * Reserves space below each qualifying row in getItemOffsets and paints a filled rectangle into
 * that same space in onDraw. Both methods use hasDivider and isMarketingRow, so the reserved space
 * and the painted area always agree. Sizes and colours are resolved from resources once, in the
 * Builder, and passed to the private constructor.
 */
package com.vallavel.alliance.ui.adapters.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.ui.util.listhelpers.ListHelper

/**
 * Divider under every row of a vertical list but the last. Rows of a marketing card layout (see
 * [ListHelper.isMarketingCardView]) get their own size and colour, so cards can sit further apart
 * than plain rows.
 */
class AllianceHorizontalDividerItemDecoration private constructor(
    private val size: Int,
    private val marketingSize: Int,
    color: Int,
    marketingColor: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }
    private val marketingPaint = Paint().apply { this.color = marketingColor }

    private fun isMarketingRow(parent: RecyclerView, view: View): Boolean {
        // A view without a holder counts as a plain row.
        val holder = parent.getChildViewHolder(view) ?: return false
        return ListHelper.isMarketingCardView(holder.itemViewType)
    }

    private fun hasDivider(parent: RecyclerView, view: View, state: RecyclerView.State): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, positions 0 to 3 get a divider and position 4 does not; a view with no
        // known adapter position, such as one being removed, gets none.
        return position != RecyclerView.NO_POSITION && position < state.itemCount - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(parent, view, state)) {
            // Only the bottom inset is set; rows without a divider keep the zeroed rect that
            // RecyclerView passes in.
            outRect.set(0, 0, 0, if (isMarketingRow(parent, view)) marketingSize else size)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child, state)) continue
            val marketing = isMarketingRow(parent, child)
            // Starts below the child's bottom margin, where the inset from getItemOffsets begins,
            // and spans the list's width inside its horizontal padding.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            val bottom = top + if (marketing) marketingSize else size
            c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(),
                bottom.toFloat(), if (marketing) marketingPaint else paint)
        }
    }

    /**
     * With a null context every setter leaves its values at 0, so build produces zero-height,
     * transparent dividers.
     */
    class Builder(private val context: Context?) {
        private var size = 0
        private var marketingSize = 0
        private var color = 0
        private var marketingColor = 0

        fun sizeResId(@DimenRes id: Int): Builder = sizeResIds(id, id)

        /**
         * Resolves pixel sizes right away; a later call overwrites earlier values, and build uses
         * whatever was set last.
         */
        fun sizeResIds(@DimenRes regular: Int, @DimenRes marketing: Int): Builder = apply {
            context?.resources?.let {
                size = it.getDimensionPixelSize(regular)
                marketingSize = it.getDimensionPixelSize(marketing)
            }
        }

        /**
         * Without a marketing colour, both kinds of row share the regular colour and their two
         * paints get the same value.
         */
        fun colorResId(@ColorRes regular: Int, @ColorRes marketing: Int = regular): Builder = apply {
            context?.let {
                color = ContextCompat.getColor(it, regular)
                marketingColor = ContextCompat.getColor(it, marketing)
            }
        }

        fun build() = AllianceHorizontalDividerItemDecoration(size, marketingSize, color, marketingColor)
    }
}
