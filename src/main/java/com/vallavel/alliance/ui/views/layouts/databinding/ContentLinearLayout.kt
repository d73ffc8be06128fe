/*
 * LinearLayoutCompat base for data-bound rows that carries an arbitrary contentItem; the marketing
 * card layouts extend it.
 */
package com.vallavel.alliance.ui.views.layouts.databinding

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

open class ContentLinearLayout : LinearLayoutCompat {

    /**
     * Untyped and nullable, so readers must cast it themselves.
     */
    var contentItem: Any? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )
}
