/*
 * Builds an ImageView that can take its tint from layout XML. When the view is inflated with
 * attributes, the shared initBaseAttributes helper runs first. The view then reads a
 * comma-separated color string, resolves it through ColorProvider and applies it as a color
 * filter. A view built in code with only a Context skips both steps.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.ui.views.initBaseAttributes

class AllianceImageView : ImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBaseAttributes(this, attrs)
        initWithAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBaseAttributes(this, attrs)
        initWithAttributes(attrs)
    }

    private fun initWithAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val theme = context.theme
            val typedArray = theme.obtainStyledAttributes(
                attrs, R.styleable.AllianceView, 0, 0
            )
            // The typed array is recycled in finally, so it is released even when the color lookup
            // throws, and it must not be read after that.
            try {
                typedArray.getString(R.styleable.AllianceView_parsedTintColor)?.let { tintColor ->
                    setColorFilter(ColorProvider.getColor(context, tintColor.split(",")))
                }
            } finally {
                typedArray.recycle()
            }
        }
    }
}
