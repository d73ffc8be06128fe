/*
 * LinearLayout base that, when inflated from XML, applies shared attributes through
 * initBaseAttributes and then its own initSelfAttributes. The single-argument constructor has no
 * AttributeSet and applies neither.
 */
package com.vallavel.alliance.ui.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.vallavel.alliance.ui.views.initBaseAttributes

open class AllianceLinearLayout : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBaseAttributes(this, attrs)
        initSelfAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initBaseAttributes(this, attrs)
        initSelfAttributes(attrs)
    }

    private fun initSelfAttributes(attrs: AttributeSet?) {
    }
}
