/*
 * Lets a TabLayout take its background, indicator and tab text colors from comma-separated color
 * strings in XML, each resolved through ColorProvider. Text colors go through
 * createColorStateList, which pairs a selected color with a normal one. The normal-text attribute
 * is read before the selected-text one, so the later call can reuse the normal color the earlier
 * call set.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.ui.views.initBaseAttributes
import com.google.android.material.tabs.TabLayout

class AllianceTabLayout : TabLayout {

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
            val typedArray = theme.obtainStyledAttributes(
                attrs, R.styleable.AllianceTabLayout, 0, 0
            )
            try {
                typedArray.getString(R.styleable.AllianceTabLayout_all_background)?.let { backgroundColor ->
                    setBackgroundColor(ColorProvider.getColor(context, backgroundColor.split(",")))
                }

                typedArray.getString(R.styleable.AllianceTabLayout_all_tabIndicatorColor)?.let {
                    setSelectedTabIndicatorColor(ColorProvider.getColor(context, it.split(",")))
                }

                // Sets normal text to the parsed color and selected text to white. If the
                // selected-text attribute is also present, the next block replaces the white.
                typedArray.getString(R.styleable.AllianceTabLayout_all_tabTextColor)?.let {
                    setTabTextColors(createColorStateList(
                        ColorProvider.getColor(context, it.split(",")),
                        Color.WHITE
                    ))}

                // The default color comes from the current tabTextColors, which holds the previous
                // block's color when that attribute was set.
                typedArray.getString(R.styleable.AllianceTabLayout_all_tabSelectedTextColor)?.let {
                    setTabTextColors(createColorStateList(
                        tabTextColors?.defaultColor,
                        ColorProvider.getColor(context, it.split(","))
                    ))}
            } finally {
                typedArray.recycle()
            }
        }
    }

    private fun createColorStateList(default: Int?, pressed: Int?): ColorStateList {
        val normalState = View.EMPTY_STATE_SET
        val selectedState = View.SELECTED_STATE_SET

        // The selected state comes first because a ColorStateList uses the first matching entry,
        // and the empty normal set matches every view.
        val states = arrayOf(selectedState, normalState)
        val colors = intArrayOf(pressed
            ?: Color.parseColor("#ffffff"),
            default ?: Color.parseColor("#8affffff")
        )

        return ColorStateList(states, colors)
    }
}
