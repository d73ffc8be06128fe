// Stand-in for drawablebadge (com.minibugdev), which no registry serves: draws a round badge, with
// the count when asked, in a corner of a drawable. Only the members the app calls.
package com.minibugdev.drawablebadge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

class DrawableBadge private constructor(
    private val context: Context,
    private val drawable: Drawable,
    private val badgeColor: Int,
    private val badgeSize: Int,
    private val badgeGravity: Int,
    private val showBorder: Boolean,
    private val showCounter: Boolean
) {
    /** The drawable with a badge for [counter]; a counter of 0 or less gives it without one. */
    operator fun get(counter: Int): Drawable {
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: (badgeSize * 2)
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: (badgeSize * 2)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        if (counter > 0) {
            val radius = badgeSize / 2f
            val cx = if ((badgeGravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) radius else width - radius
            val cy = if ((badgeGravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) height - radius else radius
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            if (showBorder) {
                // The border is always white here, and a fifth of the radius wide; the library
                // sets them with badgeBorderColor and badgeBorderSize.
                paint.color = Color.WHITE
                canvas.drawCircle(cx, cy, radius, paint)
            }
            paint.color = badgeColor
            canvas.drawCircle(cx, cy, if (showBorder) radius * 0.8f else radius, paint)
            if (showCounter) {
                // The text is always white and the count uncapped here; the library takes
                // textColor and shows maximumCounter with a plus above it.
                paint.color = Color.WHITE
                paint.textSize = radius
                paint.textAlign = Paint.Align.CENTER
                canvas.drawText(counter.toString(), cx, cy - (paint.descent() + paint.ascent()) / 2, paint)
            }
        }
        return BitmapDrawable(context.resources, bitmap)
    }

    class Builder(private val context: Context) {
        private var drawable: Drawable? = null
        private var badgeColor = Color.RED
        private var badgeSize = 16
        private var badgeGravity = Gravity.TOP or Gravity.END
        private var showBorder = true
        private var showCounter = true

        fun drawable(drawable: Drawable) = apply { this.drawable = drawable }

        fun badgeColor(@ColorRes colorRes: Int) = apply { badgeColor = ContextCompat.getColor(context, colorRes) }

        fun badgeSize(@DimenRes dimenRes: Int) = apply { badgeSize = context.resources.getDimensionPixelSize(dimenRes) }

        fun badgeGravity(gravity: Int) = apply { badgeGravity = gravity }

        fun showBorder(show: Boolean) = apply { showBorder = show }

        fun showCounter(show: Boolean) = apply { showCounter = show }

        fun build() = DrawableBadge(
            context,
            requireNotNull(drawable) { "DrawableBadge needs a drawable" },
            badgeColor, badgeSize, badgeGravity, showBorder, showCounter
        )
    }
}
