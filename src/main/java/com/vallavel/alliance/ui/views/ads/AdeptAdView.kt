/*
 * Base LinearLayout for ad views: it stores the Ad to show and leaves ad parameters and loading to
 * subclasses. init centres the view with wrap-content layout params and records the self reference
 * that setAdVisibility uses, so visibility requests made before init are silently skipped.
 */
package com.vallavel.alliance.ui.views.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

abstract class AdeptAdView : LinearLayout {

    private var _self: AdeptAdView? = null

    protected var mAd: Ad? = null

    abstract fun initInternalAdParams()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    protected open fun init() {
        val lp = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER
        layoutParams = lp
        _self = this
    }

    abstract fun loadAd()

    open fun setAd(ad: Ad) {
        mAd = ad
    }

    fun setAdVisibility(visibility: Int) {
        // Posting to the main looper lets callers on any thread change visibility safely for the
        // UI toolkit.
        val mainHandler = Handler(Looper.getMainLooper())
        val runnable = Runnable { _self?.visibility = visibility }
        mainHandler.post(runnable)
    }
}
