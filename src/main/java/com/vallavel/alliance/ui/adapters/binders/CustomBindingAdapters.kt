/*
 * Data binding adapters that map bound values to text colour, background colour, text, margins,
 * layout sizes and a marketing video view. Colours arrive in three forms: a single string handed
 * to ColorParser, a comma-separated string split into a list for ColorProvider, or a string
 * resolved by ColorProvider against the view's context. The nullable colour adapters skip null
 * input and keep the view's current colour. The layout adapters edit or replace the view's
 * LayoutParams and assign them back.
 */
package com.vallavel.alliance.ui.adapters.binders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.util.ColorParser
import com.vallavel.alliance.sys.util.DesignUtils
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.ui.views.widgets.AllianceMarketingVideoView
import timber.log.Timber

/**
 * Custom DataBinding attributes for views, but not necessarily [RecyclerViews][androidx.recyclerview.widget.RecyclerView].
 */
object CustomBindingAdapters {

	/**
	 * Binds text color parsed from a color string.
	 */
	@JvmStatic
	@BindingAdapter("textColor")
	fun TextView.setPTextColor(color: String?) {
		// The whole string goes to ColorParser unsplit; a null value leaves the current text
		// colour in place.
		color?.let { this.setTextColor(ColorParser.parseColorString(it)) }
	}

	@JvmStatic
	@BindingAdapter("parsedTextColor")
	fun TextView.setParsedTextColor(color: String?) {
		// Splitting on commas turns "a,b" into the list ["a","b"]; how that list becomes one
		// colour is decided by ColorProvider.
		color?.let { this.setTextColor(ColorProvider.getColor(it.split(","))) }
	}

	@JvmStatic
	@BindingAdapter("background")
	fun View.setParsedBackgroundColor(color: String?) {
		color?.let { this.setBackgroundColor(ColorParser.parseColorString(it)) }
	}

	@JvmStatic
	@BindingAdapter("parsedBgColor")
	fun View.setParsedBgColorList(color: String?) {
		// Same comma-split list handling as parsedTextColor, applied to the background.
		color?.let { this.setBackgroundColor(ColorProvider.getColor(it.split(","))) }
	}

	@JvmStatic
	@BindingAdapter("componentTextColor")
	fun TextView.setComponentTextColor(componentTextColor: String) {
		// Non-null parameter, so a null binding value is not skipped here as it is in the nullable
		// colour adapters.
		this.setTextColor(
			ColorProvider.getColor(
				this.context,
				componentTextColor
			)
		)
	}

    @JvmStatic
    @BindingAdapter("hexTextColor")
    fun TextView.setHexTextColor(hexTextColor: String) {
        // Unlike textColor, there is no null guard, so the expression must give a non-null string.
        this.setTextColor(ColorParser.parseColorString(hexTextColor))
    }

    @JvmStatic
    @BindingAdapter("hexBackgroundColor")
    fun View.setHexBackgroundColor(hexBackgroundColor: String) {
        this.setBackgroundColor(ColorParser.parseColorString(hexBackgroundColor))
    }


    /**
     * @param reflectionItem The item the reflectedString needs to use for reflection.  The variable name for the reflection is the lowercase version of
     * the classname. E.g. an item of class "FeatureGeneral" is available as "featuregeneral", as in the expression ${featuregeneral.primaryText}
     */
    @JvmStatic
    @BindingAdapter("reflectionItem", "reflectedString")
    fun TextView.setReflectedString(reflectionItem: Any, reflectedString: String?) {
        // Kotlin's lowercase() does not depend on the default locale, so the key is the same on
        // every device.
        val key = reflectionItem::class.simpleName.orEmpty().lowercase()

        // The map holds a single entry, so the string can only refer to this one item by its key.
        text = ReflectionUtil.resolveParametersInString(
            reflectedString,
            mutableMapOf(key to reflectionItem)
        )
    }

	/**
	 * The background must be a GradientDrawable or the cast throws; "#8a" becomes the alpha byte
	 * of an #AARRGGBB string, so color must be six hex digits, and the stroke is 1 pixel wide.
	 */
	@JvmStatic
	@BindingAdapter("shapeBorderColor")
	fun LinearLayout.setShapeBorderColor(color: String) {
		((this.background) as GradientDrawable).setStroke(1, Color.parseColor(("#8a" + color)))
	}

	/**
	 * Only the bottom margin changes; the Float is truncated, so 12.7 becomes 12 pixels.
	 */
	@JvmStatic
	@BindingAdapter("marginBottom")
	fun TextView.setLayoutMarginLeft(marginBottom: Float) {
		// Views whose params carry no margins are left unchanged.
		if (this.layoutParams is ViewGroup.MarginLayoutParams) {
			val p = this.layoutParams as ViewGroup.MarginLayoutParams
			p.setMargins(
				p.leftMargin,
				p.topMargin,
				p.rightMargin,
				marginBottom.toInt()
			)
		}
	}

	/**
	 * Bound Int values are dimension resource ids; db_wrap and db_match are compared as ids and
	 * never looked up, and any other id is resolved to a pixel size.
	 */
	@JvmStatic
	@BindingAdapter(value = ["android:layout_width", "android:layout_height"])
	fun View.setDatabindingLayoutWidthAndHeight(
		width: Int,
		height: Int
	) {
		// LayoutParams must already exist, so the view has to be inflated into a parent first.
		val params = this.layoutParams

		params.width = when (width) {
			R.dimen.db_wrap -> ViewGroup.LayoutParams.WRAP_CONTENT
			R.dimen.db_match -> ViewGroup.LayoutParams.MATCH_PARENT
			else -> this.context.resources.getDimensionPixelSize(width)
		}
		params.height = when (height) {
			R.dimen.db_wrap -> ViewGroup.LayoutParams.WRAP_CONTENT
			R.dimen.db_match -> ViewGroup.LayoutParams.MATCH_PARENT
			else -> this.context.resources.getDimensionPixelSize(height)
		}

		// Assigning the params back through setLayoutParams asks for a new layout pass.
		this.layoutParams = params
	}

	@JvmStatic
	@BindingAdapter(value = ["view_layout_width"])
	fun LinearLayout.setDatabindingLayoutWidth(
		width: Int
	) {
		val params = this.layoutParams

		// Same id mapping as the two-attribute adapter, for width only.
		params.width = when (width) {
			R.dimen.db_wrap -> ViewGroup.LayoutParams.WRAP_CONTENT
			R.dimen.db_match -> ViewGroup.LayoutParams.MATCH_PARENT
			else -> this.context.resources.getDimensionPixelSize(width)
		}

		this.layoutParams = params
	}

    @JvmStatic
    @BindingAdapter("marketingVideoUri", "marketingVideoAspectRatio")
    fun AllianceMarketingVideoView.setMarketingVideoUri(uri: String?, aspectRatio: Double?) {
        this.setAspectRatio(aspectRatio)
        this.setViewUri(uri)
    }

	/**
	 * Sets the margins of the layout, indenting the left margin by [depth].
	 */
	@JvmStatic
	@BindingAdapter("app:depthMarginLeft")
	fun LinearLayout.setPaddingLeft(depth: Int) {
		// New params replace the existing ones, so any weight or gravity set on the old params is
		// lost; width matches the parent and height wraps.
		val layoutParams = LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT
		)
		// Depth 0 gets an 8dp margin on the left and on the right.
		if (depth == 0) {
			layoutParams.setMargins(
				DesignUtils.dpToPx(8f, context.resources),
				DesignUtils.dpToPx(0f, context.resources),
				DesignUtils.dpToPx(8f, context.resources),
				DesignUtils.dpToPx(0f, context.resources)
			)
		} else {
			Timber.i("setPaddingLeft $depth")
			// The left margin is 8 + 24 × depth dp, so depth 2 gives 56dp; the right margin stays
			// at 8dp.
			layoutParams.setMargins(
				DesignUtils.dpToPx((8 + (depth * 24)).toFloat(), context.resources),
				DesignUtils.dpToPx(0f, context.resources),
				DesignUtils.dpToPx(8f, context.resources),
				DesignUtils.dpToPx(0f, context.resources)
			)
		}

		this.layoutParams = layoutParams
	}
}
