/*
 * A ViewPager that can switch swiping off and can find tab positions by lookup key. The key map
 * must be given through setTabLookupKeyMap; until then, lookups by key or uri do nothing and
 * shouldSwitchTabsToUri returns false.
 */
package com.vallavel.alliance.ui.views.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager for component tabs. Tabs can be reached by their component lookup key, and paging by
 * swipe can be switched off while a child (such as a web page) handles horizontal gestures.
 */
class AllianceViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var mPagingEnabled = true
    private var mTabLookupKeyMap: Map<String, Int> = emptyMap()

    fun setPagingEnabled(enabled: Boolean) {
        mPagingEnabled = enabled
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = mPagingEnabled && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = mPagingEnabled && super.onInterceptTouchEvent(ev)

    fun setTabLookupKeyMap(map: Map<String, Int>) {
        mTabLookupKeyMap = map
    }

    fun setPagerPositionByKey(lookupKey: String) {
        // An unknown key leaves the page unchanged.
        mTabLookupKeyMap[lookupKey]?.let { currentItem = it }
    }

    fun setPagerPositionOneIndexed(position: Int) {
        // Takes a 1-based position, so 1 selects page 0.
        currentItem = position - 1
    }

    /**
     * True when the uri names a tab of this pager other than the one showing, by its
     * component_lookup_key parameter or else its host.
     */
    fun shouldSwitchTabsToUri(uri: Uri): Boolean =
        positionForUri(uri)?.let { it != currentItem } ?: false

    fun setToUriPosition(uri: Uri) {
        positionForUri(uri)?.let { currentItem = it }
    }

    private fun positionForUri(uri: Uri): Int? {
        // The query parameter wins over the host: a uri with host roster and
        // component_lookup_key=media looks up media. A uri with neither gives null.
        val key = uri.getQueryParameter("component_lookup_key") ?: uri.host ?: return null
        return mTabLookupKeyMap[key]
    }
}
