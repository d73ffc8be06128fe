/*
 * Data-binding adapters for the account center header, keyed on the layout attributes
 * "setBackground", "showMenu" and "layout_height". The background comes from the bundled drawable
 * when there is no URL; otherwise it is downloaded on the IO dispatcher and posted back to the
 * view. The two "showMenu" adapters cover different view types, a RelativeLayout and a TextView.
 * Together with the "layout_height" adapter, they switch between a fixed-height, two-line header
 * without the menu and a wrap-content, one-line header with it.
 */
package com.vallavel.alliance.components.accountcenter

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.vallavel.alliance.core.R
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import timber.log.Timber

object AccountCenterBindingAdapters {
    @BindingAdapter("setBackground")
    @JvmStatic
    fun setBackground(view: RelativeLayout, imageUrl: String?) {
        // A null URL uses the packaged default image and returns before any network work starts.
        if (imageUrl == null) {
            view.background = view.resources.getDrawable(
                R.drawable.account_center_background_image,
                view.context.theme
            )
            return
        }
        // The image is downloaded off the main thread, where network access is not allowed, and
        // set on the view once it arrives.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val url = URL(imageUrl)
                // The connection is wrapped for Firebase performance monitoring before it is cast
                // and opened.
                val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                connection.connect()
                val drawable = BitmapDrawable(
                    Resources.getSystem(),
                    BitmapFactory.decodeStream(connection.inputStream)
                )
                // The view is changed through post, so the new background is applied on the view's
                // UI thread.
                view.post { view.background = drawable }
            } catch (e: IOException) {
                // Only IOException is caught and logged; the view keeps whatever background it
                // already had.
                Timber.e(e, "There was a problem loading an image")
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showMenu")
    fun setLoginPadding(view: RelativeLayout, showMenu: Boolean) {
        // Sizes are given in dp and converted to pixels: at density 2.0, 14dp becomes 28px and
        // 97dp becomes 194px.
        val scale = view.resources.displayMetrics.density

        // Without the menu, the header has 14dp padding above and below and a fixed 97dp height.
        if (!showMenu) {
            val paddingPx = (14 * scale).toInt()
            val height = (97 * scale).toInt()
            view.setPadding(view.paddingLeft, paddingPx, view.paddingRight, paddingPx)
            view.layoutParams.height = height
        } else if (showMenu) {
            // With the menu, the padding shrinks to 4dp and the height wraps its content.
            val paddingPx = (4 * scale).toInt()
            view.setPadding(view.paddingLeft, paddingPx, view.paddingRight, paddingPx)
            view.layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        } else {
            val paddingPx = (4 * scale).toInt()
            view.setPadding(view.paddingLeft, paddingPx, view.paddingRight, paddingPx)
            view.layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        }
    }

    @JvmStatic
    @BindingAdapter("showMenu")
    fun setMaxLines(view: TextView, showMenu: Boolean) {
        // Without the menu, the text may take two lines; with it, only one.
        if (!showMenu) {
            view.maxLines = 2
        } else if (showMenu) {
            view.maxLines = 1
        } else {
            view.maxLines = 1
        }
    }

    @JvmStatic
    @BindingAdapter("layout_height")
    fun setHeight(view: RelativeLayout, showMenu: Boolean) {
        val scale = view.resources.displayMetrics.density

        // Takes a Boolean under "layout_height" and gives the same 97dp or wrap-content height as
        // setLoginPadding.
        view.layoutParams.height = if (!showMenu) {
            (97 * scale).toInt()
        } else {
            RelativeLayout.LayoutParams.WRAP_CONTENT
        }
    }
}
