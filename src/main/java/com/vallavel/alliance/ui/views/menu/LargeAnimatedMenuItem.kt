/*
 * Toolbar menu view that shows an animated drawable through Fresco and opens a deep link when
 * tapped. Every constructor runs initView to inflate the layout, find the image and install the
 * click listener. The constructors given attributes apply initBaseAttributes first. setIdentifier
 * resolves a drawable name into a resource URI for a Fresco controller, while setDeepLink stores
 * the link that the listener reads when a tap happens.
 */
package com.vallavel.alliance.ui.views.menu

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.util.MenuHelper
import com.vallavel.alliance.ui.views.initBaseAttributes
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import timber.log.Timber

class LargeAnimatedMenuItem : FrameLayout, ICustomMenuItem {

    private var mMenuImage: SimpleDraweeView? = null
    override var mDeepLink: String? = null
    override var tintColor: Int? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBaseAttributes(this, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBaseAttributes(this, attrs)
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.vw_toolbar_animated_image, this)
        mMenuImage = findViewById(R.id.toolbar_sponsor_image)
        // mDeepLink is read on each tap rather than captured here, so setDeepLink may be called
        // before or after this point. A link that fails MenuHelper's check does nothing.
        setOnClickListener {
            if (MenuHelper.validateMenuItemDeeplink(mDeepLink)) try {
                PackageUtils.safeLaunchIntent(
                    context, Intent(Intent.ACTION_VIEW, Uri.parse(mDeepLink))
                )
            } catch (e: ActivityNotFoundException) {
                // A missing handler is only logged at verbose level, so the tap has no visible
                // effect.
                Timber.v("Activity not found that can handle this deeplink: $mDeepLink")
            }
        }
    }

    override fun setIdentifier(identifier: String?) {
        // getIdentifier returns 0 when no drawable of that name exists in the app package, and the
        // guard below then leaves the image unchanged.
        val resDrawableId =
            context.resources.getIdentifier(identifier, "drawable", context.packageName)
        if (resDrawableId > 0) {
            // Fresco loads app resources from a res-scheme URI whose path is the numeric drawable
            // id.
            val uri = Uri.Builder().scheme("res")
                .path("" + resDrawableId)
                .build()

            // Autoplay starts the animation as soon as the image has loaded, with no further call
            // needed.
            val animatedDrawableController =
                Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true)
                    .build()

            // Setting a new controller replaces whatever image a previous setIdentifier call
            // showed.
            mMenuImage?.controller = animatedDrawableController
        }
    }

    override fun setDeepLink(link: String?) {
        mDeepLink = link
    }
}
