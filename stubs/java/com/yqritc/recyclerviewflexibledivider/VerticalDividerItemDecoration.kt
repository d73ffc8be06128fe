// Stand-in for recyclerview-flexibledivider (com.yqritc), which no registry serves: a gap of a given
// size and colour to the right of every item of a horizontal list but the last. Only the members the
// app calls.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class VerticalDividerItemDecoration private constructor(
    private val size: Int,
    @ColorInt color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.set(0, 0, size, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            val left = child.right + (child.layoutParams as RecyclerView.LayoutParams).rightMargin
            c.drawRect(left.toFloat(), parent.paddingTop.toFloat(),
                (left + size).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint)
        }
    }

    class Builder(context: Context?) {
        private val resources = context?.resources
        private var size = 1
        /**
         * With no colour set, this gap is transparent (colour 0) and 1 pixel wide. The library
         * instead draws the theme's list divider drawable when no colour is given.
         */
        private var color = 0

        fun sizeResId(@DimenRes id: Int) = apply { size = resources?.getDimensionPixelSize(id) ?: size }

        fun color(@ColorInt color: Int) = apply { this.color = color }

        fun build() = VerticalDividerItemDecoration(size, color)
    }
}
