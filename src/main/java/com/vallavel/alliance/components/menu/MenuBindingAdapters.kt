/*
 * Data binding adapters for menu rows. The background comes from a color resource id, the typeface
 * is chosen by a boolean, and the text color is applied from an already resolved color int.
 */
package com.vallavel.alliance.components.menu

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.vallavel.alliance.core.R
import kotlin.jvm.JvmStatic

object MenuBindingAdapters {

    @BindingAdapter("menuItemBackground")
    @JvmStatic
    fun setMenuItemBackgroundColor(
        view: RelativeLayout,
        @ColorRes colorRes: Int
    ) {
        // Expects a resource id such as MenuItem.backgroundColor; a raw color int here would fail
        // the resource lookup.
        val color = view.context.getColor(colorRes)
        view.setBackgroundColor(color)
    }

    @BindingAdapter("fontFamily")
    @JvmStatic
    fun setMenuFont(
        view: TextView,
        group: Boolean
    ) {
        // true selects open_sans, and false selects open_sans_condensed_bold.
        view.typeface = if (group) {
            ResourcesCompat.getFont(
                view.context,
                R.font.open_sans
            )
        } else {
            ResourcesCompat.getFont(
                view.context,
                R.font.open_sans_condensed_bold
            )
        }
    }

    @BindingAdapter("textColor")
    @JvmStatic
    fun setMenuTextColor(view: TextView, rgba: Int) {
        view.setTextColor(rgba)
    }
}
