/*
 * Small toolbar menu view that shows a drawable, tinted if requested, and opens a deep link when
 * tapped. Every constructor calls initView, which inflates the small-item layout, finds its image
 * and installs the click listener. Constructors that take attributes run initBaseAttributes before
 * that. setIdentifier maps a drawable name to a resource id. It tints the image only if tintColor
 * was assigned beforehand, and setDeepLink stores the link that each tap reads.
 */
package com.vallavel.alliance.ui.views.menu

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.util.MenuHelper
import com.vallavel.alliance.ui.views.initBaseAttributes
import timber.log.Timber

class SmallMenuItem : FrameLayout, ICustomMenuItem {

    private var mMenuImage: ImageView? = null
    override var mDeepLink: String? = null
    override var tintColor: Int? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBaseAttributes(this, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBaseAttributes(this, attrs)
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.vw_small_menu_item, this)
        // The cast throws if the view found under this id is not an ImageView.
        mMenuImage = findViewById<View>(R.id.toolbar_menu_item_image) as ImageView
        // mDeepLink is read on each tap, and a link rejected by MenuHelper leaves the tap without
        // effect.
        setOnClickListener {
            if (MenuHelper.validateMenuItemDeeplink(mDeepLink)) try {
                PackageUtils.safeLaunchIntent(
                    context, Intent(Intent.ACTION_VIEW, Uri.parse(mDeepLink))
                )
            } catch (e: ActivityNotFoundException) {
                // Only a verbose log records that no activity could handle the link.
                Timber.v("Activity not found that can handle this deeplink: $mDeepLink")
            }
        }
    }

    override fun setIdentifier(identifier: String?) {
        val resDrawableId =
            context.resources.getIdentifier(identifier, "drawable", context.packageName)
        if (resDrawableId > 0 && mMenuImage != null) {
            if (tintColor != null) {
                loadImageWithDrawable(resDrawableId, tintColor!!)
            } else {
                mMenuImage?.setImageResource(resDrawableId)
            }
        }
    }

    private fun loadImageWithDrawable(resDrawableId: Int, tintColor: Int) {
        // A null drawable from ResourcesCompat skips the update entirely.
        ResourcesCompat.getDrawable(context.resources, resDrawableId, null)?.let {
            // The wrapped drawable is tinted and then displayed in place of the original.
            val wrapped = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrapped, tintColor)
            mMenuImage?.setImageDrawable(wrapped)
        }
    }

    override fun setDeepLink(link: String?) {
        mDeepLink = link
    }
}
