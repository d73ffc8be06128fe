/*
 * Gives a text view XML attributes for a text color and a text size, both applied after
 * initBaseAttributes. The color is a comma-separated string resolved through ColorProvider, and
 * the size is a number read as scaled pixels.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.ui.views.initBaseAttributes

class AllianceTextView : AppCompatTextView {

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initBaseAttributes(this, attrs)
        initWithAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initBaseAttributes(this, attrs)
        initWithAttributes(attrs)
    }

    private fun initWithAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val theme = context.theme
            val typedArray = theme.obtainStyledAttributes(attrs, R.styleable.AllianceTextView, 0, 0)
            try {
                typedArray.getString(R.styleable.AllianceTextView_parsedTextColor)?.let { color ->
                    setTextColor(ColorProvider.getColor(context, color.split(",")))
                }

                // The size string goes through toFloat, so "14" gives 14sp. Text that is not a
                // number throws NumberFormatException out of the constructor, after the typed
                // array has been recycled.
                typedArray.getString(R.styleable.AllianceTextView_parsedTextSize)?.let { size ->
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
                }
            } finally {
                typedArray.recycle()
            }
        }
    }
}
