/*
 * Maps a bound Boolean to a bold or normal typeface style on a TextView; false always resets the
 * style to normal.
 */
package com.vallavel.alliance.ui.adapters.binders

import android.graphics.Typeface
import android.widget.TextView
import androidx.databinding.BindingAdapter

object TextBindingAdapters {
	@JvmStatic
	@BindingAdapter("isBold")
	fun TextView.setTextIsBold(isBold: Boolean) {
		if (isBold) {
			this.setTypeface(null, Typeface.BOLD)
		} else {
			this.setTypeface(null, Typeface.NORMAL)
		}
	}
}
