/*
 * Toolbar view that inflates a logout label layout and keeps a reference to its text view. Both
 * constructors run initView. Unlike the menu items, this view has no click handling and no
 * initBaseAttributes step.
 */
package com.vallavel.alliance.ui.views.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.vallavel.alliance.core.R

class ToolbarLogoutView : FrameLayout {

    private var mMenuLogout: TextView? = null

    constructor(c: Context) : super(c) {
        initView()
    }

    constructor(c: Context, attrs: AttributeSet) : super(c, attrs) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.vw_toolbar_logout, this)
        mMenuLogout = findViewById<View>(R.id.toolbar_logout) as TextView
    }

    /**
     * Calls both so that a change is redrawn and also remeasured when it alters the view's size.
     */
    protected fun updateView() {
        invalidate()
        requestLayout()
    }

}
