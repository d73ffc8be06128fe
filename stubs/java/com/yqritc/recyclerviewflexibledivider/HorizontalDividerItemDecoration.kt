// Stand-in for recyclerview-flexibledivider (com.yqritc), which no registry serves: a divider of a
// given size and colour under every row of a vertical list but the last. Only the members the app
// calls.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerItemDecoration private constructor(
    private val size: Int,
    @ColorInt color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.set(0, 0, 0, size)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(),
                (parent.width - parent.paddingRight).toFloat(), (top + size).toFloat(), paint)
        }
    }

    class Builder(private val context: Context?) {
        private val resources = context?.resources
        private var size = 1
        /**
         * With no colour set, this divider is transparent (colour 0) and 1 pixel high. The library
         * instead draws the theme's list divider drawable when no colour is given.
         */
        private var color = 0

        fun size(size: Int) = apply { this.size = size }

        fun sizeResId(@DimenRes id: Int) = apply { size = resources?.getDimensionPixelSize(id) ?: size }

        fun color(@ColorInt color: Int) = apply { this.color = color }

        fun colorResId(@ColorRes id: Int) = apply { color = context?.let { ContextCompat.getColor(it, id) } ?: color }

        fun build() = HorizontalDividerItemDecoration(size, color)
    }
}
