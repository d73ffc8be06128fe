/*
 * A Toolbar whose XML constructors pass their attributes to the shared initBaseAttributes helper.
 * The Context-only constructor leaves the attributes unread.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import com.vallavel.alliance.ui.views.initBaseAttributes

class AllianceToolbar : Toolbar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBaseAttributes(this, attrs)
        initSelfAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBaseAttributes(this, attrs)
        initSelfAttributes(attrs)
    }

    private fun initSelfAttributes(attrs: AttributeSet?) {}
}
