/*
 * Reads the parsedBackgroundColor attribute from a view's XML attributes and, if it is present,
 * splits it on commas and sets the color ColorProvider returns as the background. When no current
 * persona exists yet, the color is set from the callback passed to getCurrentPersona instead.
 */
package com.vallavel.alliance.ui.views

import android.util.AttributeSet
import android.view.View
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.providers.ColorProvider

/**
 * Sets the background color for the view based
 * on an attribute.
 */
fun initBaseAttributes(view: View, attrs: AttributeSet?) = with(view) {
    val array = context.theme.obtainStyledAttributes(attrs, R.styleable.AllianceView, 0, 0)

    try {
        array.getString(R.styleable.AllianceView_parsedBackgroundColor)?.let { color ->
            if (AppPersonaProvider.hasCurrentPersona())
                setBackgroundColor(ColorProvider.getColor(context, color.split(",")))
            else AppPersonaProvider.getCurrentPersona(callback = {
                setBackgroundColor(
                    ColorProvider.getColor(context, color.split(","))
                )
            })
        }
    } finally {
        // Recycling in finally releases the typed array even if the color lookup throws.
        array.recycle()
    }
}
