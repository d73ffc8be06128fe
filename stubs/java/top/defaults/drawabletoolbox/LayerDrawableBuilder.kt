// Stand-in for drawabletoolbox (top.defaults), which no registry serves: stacks drawables in a
// LayerDrawable; inset() applies to the layer added last. Only the members the app calls.
package top.defaults.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

class LayerDrawableBuilder {
    private val layers = mutableListOf<Drawable>()
    private val insets = mutableListOf<Int>()

    fun add(drawable: Drawable) = apply {
        layers.add(drawable)
        insets.add(0)
    }

    fun inset(inset: Int) = apply {
        if (insets.isNotEmpty()) insets[insets.size - 1] = inset
    }

    fun build(): Drawable = LayerDrawable(layers.toTypedArray()).apply {
        insets.forEachIndexed { index, inset -> setLayerInset(index, inset, inset, inset, inset) }
    }
}
