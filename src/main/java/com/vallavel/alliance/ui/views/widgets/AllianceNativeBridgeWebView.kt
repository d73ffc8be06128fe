/*
 * Links a native-bridge web view to the fragment that holds it. The fragment's pager stops swiping
 * while the page is touched and is enabled again once the page scrolls past an edge. The fragment
 * registers itself through setContainingFragment, and until then both hooks do nothing.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.vallavel.alliance.ui.fragments.webview.BaseWebviewFragment
import com.vallavel.alliance.ui.fragments.webview.FragmentWebView
import com.vallavel.alliance.ui.views.nativebridge.NativeBridgeWebView

class AllianceNativeBridgeWebView(context: Context, attrs: AttributeSet) : NativeBridgeWebView(context, attrs), FragmentWebView {

    var mContainingFragment: BaseWebviewFragment? = null

    override fun setContainingFragment(baseWebViewFragment: BaseWebviewFragment?) {
        mContainingFragment = baseWebViewFragment
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        mContainingFragment?.setPagerEnabled(true)
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) {
            mContainingFragment?.setPagerEnabled(false)
        }

        // Always reports the event as consumed, whatever the superclass returned, so this view
        // keeps receiving the rest of the gesture.
        return true
    }
}
