/*
 * A plain View whose background color can be given in XML as a comma-separated string. The string
 * is resolved through ColorProvider and applied when the view is inflated with attributes. No
 * initBaseAttributes call is made here.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ColorProvider

class AllianceView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWithAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initWithAttributes(attrs)
    }

    private fun initWithAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val theme = context.theme
            val typedArray = theme.obtainStyledAttributes(
                attrs, R.styleable.AllianceView, 0, 0
            )
            // A view without this attribute keeps the background set by its standard XML
            // attributes.
            try {
                typedArray.getString(R.styleable.AllianceView_parsedBackgroundColor)?.let { backgroundColor ->
                    setBackgroundColor(ColorProvider.getColor(context, backgroundColor.split(",")))
                }
            } finally {
                typedArray.recycle()
            }
        }
    }
}
