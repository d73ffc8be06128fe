// Stand-in for drawabletoolbox (top.defaults), which no registry serves: builds a GradientDrawable
// (shape, size, corners, hairline border, solid fill or linear gradient). Only the members the app
// calls.
package top.defaults.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

class DrawableBuilder {
    private var shape = GradientDrawable.RECTANGLE
    private var size = -1
    private var rounded = false
    private var cornerRadius = 0f
    private var cornerRadii: FloatArray? = null
    private var strokeWidth = 0
    private var solidColor = 0
    private var gradient = false
    private var startColor = 0
    private var endColor = 0

    fun rectangle() = apply { shape = GradientDrawable.RECTANGLE }

    /** Fully rounded ends, unless corner radii are given. */
    fun rounded() = apply { rounded = true }

    fun size(size: Int) = apply { this.size = size }

    fun cornerRadius(radius: Int) = apply { cornerRadius = radius.toFloat() }

    fun cornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) = apply {
        cornerRadii = floatArrayOf(
            topLeft.toFloat(), topLeft.toFloat(), topRight.toFloat(), topRight.toFloat(),
            bottomRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat(), bottomLeft.toFloat()
        )
    }

    /** A one-pixel border in the fill colour. */
    fun hairlineBordered() = apply { strokeWidth = 1 }

    fun solidColor(@ColorInt color: Int) = apply { solidColor = color }

    fun gradient() = apply { gradient = true }

    fun linearGradient() = apply { gradient = true }

    fun startColor(@ColorInt color: Int) = apply { startColor = color }

    fun endColor(@ColorInt color: Int) = apply { endColor = color }

    fun build(): Drawable = GradientDrawable().apply {
        shape = this@DrawableBuilder.shape
        if (size >= 0) setSize(size, size)
        when {
            cornerRadii != null -> cornerRadii = this@DrawableBuilder.cornerRadii
            rounded -> cornerRadius = Float.MAX_VALUE / 2
            else -> cornerRadius = this@DrawableBuilder.cornerRadius
        }
        if (gradient) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = intArrayOf(startColor, endColor)
        } else {
            setColor(solidColor)
        }
        if (strokeWidth > 0) setStroke(strokeWidth, solidColor)
    }
}
