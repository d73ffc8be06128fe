/*
 * Lays the text out as a horizontal TextView with the measure specs swapped, then rotates the
 * canvas so the text reads upward.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView drawn rotated a quarter turn, reading bottom to top, for the side labels of game cells.
 */
class VerticalTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The specs are swapped so the text lays out horizontally; then the sizes are exchanged,
        // so a 200 by 40 layout becomes a 40 by 200 view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        // super.onDraw is not called, so the text colour and drawable state are set on the paint
        // here.
        paint.color = currentTextColor
        paint.drawableState = drawableState
        canvas.save()
        // Moving down by the height and then rotating by -90 degrees puts the text's origin at the
        // bottom-left corner, running upward.
        canvas.translate(0f, height.toFloat())
        canvas.rotate(-90f)
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        layout?.draw(canvas)
        canvas.restore()
    }
}
