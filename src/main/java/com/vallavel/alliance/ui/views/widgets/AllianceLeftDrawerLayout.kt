/*
 * Extends DrawerLayout so the open navigation drawer leaves a wider gap on its right, and so
 * touches on an inner menu list go to that list rather than to the drawer. At construction,
 * reflection writes a dimension resource into the superclass's minimum drawer margin. After
 * inflation, the layout finds the menu list and the navigation component by id. Touch interception
 * then checks both of them.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.vallavel.alliance.core.R
import java.lang.reflect.Field

class AllianceLeftDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : DrawerLayout(context, attrs, defStyle) {

    private var mAccountCenterRecyclerView: MiniMenuRecycler? = null
    private var mNavigationComponent: ViewGroup? = null
    /**
     * This field is initialized before the init block runs, because Kotlin runs initializers in
     * declaration order, so fixMinDrawerMargin sees the resolved value.
     */
    private var mMarginRight = resources.getDimension(R.dimen.extended_drawer_right_margin)
    private var mDrawerMarginField: Field? = null

    init {
        fixMinDrawerMargin()
    }

    /**
     * Overwrites DrawerLayout's private mMinDrawerMargin via reflection with the extended drawer right margin.
     */
    private fun fixMinDrawerMargin() {
        try {
            if (mDrawerMarginField == null) {
                // The lookup uses the runtime class's direct superclass. Any exception is caught
                // and printed, and the drawer then keeps its default margin.
                mDrawerMarginField = javaClass.superclass.getDeclaredField("mMinDrawerMargin")
            }
            mDrawerMarginField?.let {
                it.isAccessible = true
                it.set(this, mMarginRight.toInt())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mAccountCenterRecyclerView = findViewById(R.id.account_center_menu)
        mNavigationComponent = findViewById(R.id.navigation_component)
    }

    /**
     * Returns false, so children handle the event, only when the navigation component exists and
     * is open and the touch falls inside the menu list. Every other case defers to DrawerLayout.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        mNavigationComponent?.let {
            if (!isDrawerOpen(it)) return super.onInterceptTouchEvent(ev)
        } ?: return super.onInterceptTouchEvent(ev)

        mAccountCenterRecyclerView?.let {
            return if (isTouchInRecyclerBounds(it, ev.x.toInt(), ev.y.toInt())) false
            else super.onInterceptTouchEvent(ev)
        } ?: return super.onInterceptTouchEvent(ev)
    }

    private fun isTouchInRecyclerBounds(view: View, x: Int, y: Int): Boolean {
        val rect = Rect()
        val coordinates = IntArray(2)
        view.getDrawingRect(rect)
        view.getLocationOnScreen(coordinates)
        val ownCoordinates = IntArray(2)
        getLocationOnScreen(ownCoordinates)
        // Shifts the local drawing rect by the view's position relative to this layout, so the
        // test compares it against ev.x/ev.y, which are relative to this layout.
        rect.offset(coordinates[0] - ownCoordinates[0], coordinates[1] - ownCoordinates[1])
        return rect.contains(x, y)
    }

}
