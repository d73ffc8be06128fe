/*
 * Extends WebView with a horizontal scroll check built from its protected scroll metrics; the
 * constructors only delegate.
 */
package com.vallavel.alliance.ui.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdeptWebView extends WebView {



    public AdeptWebView(Context context) {
        super(context);
    }

    public AdeptWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdeptWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     *  Returns true if the webview can be scrolled horizontally (in the supplied
     *  direction). Convenience method.
     */
    public boolean canScrollHor(int direction) {
        final int offset = computeHorizontalScrollOffset();
        // Range is content width minus visible width, and 0 means everything fits. With range 500,
        // a positive direction is true up to offset 498.
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }
}
