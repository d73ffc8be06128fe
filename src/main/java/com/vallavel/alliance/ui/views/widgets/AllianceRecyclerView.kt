/*
 * An open RecyclerView base whose XML constructors pass their attributes to initBaseAttributes.
 * The Context-only constructor has no attributes to read.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.ui.views.initBaseAttributes

open class AllianceRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBaseAttributes(this, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBaseAttributes(this, attrs)
    }
}
