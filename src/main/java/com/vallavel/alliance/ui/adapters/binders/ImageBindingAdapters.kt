/*
 * Data binding adapters that load images into views. Plain ImageViews take URLs through Picasso,
 * resource ids, or drawable names resolved to ids, with 0 (NULL_IMAGE_RESOURCE) standing for "no
 * image". SimpleDraweeViews get Fresco controllers built from a URI, with fallbacks to a named or
 * fixed drawable, plus focus point and corner rounding set on the view's hierarchy. Empty or
 * unresolved input usually leaves the view as it was; the adapters that clear or hide the image
 * are the resource-id and mini-menu ones.
 */
package com.vallavel.alliance.ui.adapters.binders

import android.content.res.ColorStateList
import android.graphics.PointF
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.minibugdev.drawablebadge.DrawableBadge
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import timber.log.Timber

/**
 * Custom Databinding attributes for [RecyclerView.Adapter][androidx.recyclerview.widget.RecyclerView.Adapter]s panels.
 *
 * Each view will very the attribute name as the field, the first parameter in the function will contain the parent view and
 * the second paramter will be the value bound to the attribute. (E.g. mediaTypeImage="@{panel.mediaType}"
 *
 * For generic conversions in [RecyclerView.ViewHolder][androidx.recyclerview.widget.RecyclerView.ViewHolder]s,
 * @see [CustomBindingAdapters]
 */
object ImageBindingAdapters {

	// Resource id meaning "no image"
	private const val NULL_IMAGE_RESOURCE = 0

	/**
	 * Binding for passing in an image url that requires a complex call.
	 */
	@JvmStatic
	@BindingAdapter("android:src")
	fun ImageView.setImageViewResource(url: String?) {
		// A RuntimeException thrown while starting the Picasso load is logged and swallowed. A
		// null or empty url does nothing and keeps the image the view already shows.
		try {
			if ((url != null) && (url.isNotEmpty())) {
				// fit() delays the load until the view has been measured; centerCrop then scales
				// the image to fill those bounds.
				Picasso.get().load(url).centerCrop().fit().into(this)
			}
		} catch (e: RuntimeException) {
			Timber.e("There was an error loading an image.")
			e.printStackTrace()
		}
	}

	@JvmStatic
	@BindingAdapter("mediaTypeImage")
	fun ImageView.setImageViewResource(resId: Int?) {
		try {
			// Null and 0 both count as no image; INVISIBLE still keeps the view's space in the
			// layout.
			if (resId != null && resId != 0) {
				visibility = View.VISIBLE

				setImageResource(resId)
			} else {
				visibility = View.INVISIBLE
			}
		} catch (e: RuntimeException) {
			Timber.e("There was an error loading an image.")
		}
	}

	@JvmStatic
	@BindingAdapter("tintDrawable")
	fun ImageView.setImageTint(tintDrawable: Int) {
		// The Int is a colour value, not a resource id; ColorStateList.valueOf uses that one
		// colour for every state.
		imageTintList = ColorStateList.valueOf(tintDrawable)
	}

	@JvmStatic
	@BindingAdapter("app:src")
	fun ImageView.setImageResource(resource: String?) {
		if (resource != null) {
			try {
				// getIdentifier returns 0 when no drawable has that name, and setImageResource(0)
				// then clears the image.
				val resId = context.resources.getIdentifier(
					resource,
					"drawable", context.packageName
				)

				setImageResource(resId)
			} catch (e: Exception) {
				Timber.v("Error loading image. Skipping.", e)
			}
		}
	}

	/**
	 * MiniNavigation have less icon controls than typical Navigation.
	 *
	 * - Clears the image when there is no image resource.
	 * - Tints the image with `android.R.color.white`
	 * - Places a badge on the icon when [shouldBadge] is set.
	 *
	 */
	@JvmStatic
	@BindingAdapter("miniMenuSrc", "shouldBadge")
	fun ImageView.setImageResourceMiniMenu(
		miniMenuSrc: String?,
		shouldBadge: Boolean
	) {
		try {
			// A null name skips the lookup and uses the "no image" sentinel.
			val res: Int = if (miniMenuSrc != null) {
				ResourceProvider.getDrawableIdentifier(miniMenuSrc)
			} else {
				NULL_IMAGE_RESOURCE
			}
			if (res != NULL_IMAGE_RESOURCE) {
				if (shouldBadge) {
					// The drawable is tinted white before it goes into the badge, so the icon
					// shows as white.
					val drawable = ContextCompat.getDrawable(context, res).apply {
						this?.setTint(
							ContextCompat.getColor(
								context,
								android.R.color.white
							)
						)
					}
					drawable?.let {
						// The built badge is indexed with 1 to get its drawable; since showCounter
						// is false, no number is drawn.
						DrawableBadge.Builder(context)
							.drawable(it)
							.badgeColor(R.color.inbox_badge_inner_color)
							.badgeSize(R.dimen.badge_size)
							.badgeGravity(Gravity.TOP or Gravity.END)
							.showBorder(false).showCounter(false)
							.build()[1].apply {

								setImageDrawable(this)
							}
					}
						// Without a drawable no badge can be built
						?: setImageDrawable(drawable)
				} else {
					// A badge is not needed if here.
					ContextCompat.getDrawable(context, res).apply {
						// A null drawable skips the tint and setImageDrawable(null) clears the
						// image.
						this?.setTint(ContextCompat.getColor(context, android.R.color.white))
						setImageDrawable(this)
					}
				}
			} else {
				// Resource Identifier is "Null"
				setImageResource(NULL_IMAGE_RESOURCE)
			}
		} catch (e: Exception) {
			// Any failure, including a missing resource, is logged at info level and the view is
			// left as it was.
			Timber.i("Error loading image. Skipping", e)
		}
	}

	@JvmStatic
	@BindingAdapter("imageTintColor")
	fun ImageView.setImageTintColor(color: String?) {
		// Comma-split list, the same as the other ColorProvider list adapters; setColorFilter with
		// a plain colour uses SRC_ATOP mode.
		color?.let { this.setColorFilter(ColorProvider.getColor(it.split(","))) }
	}

	@JvmStatic
	@BindingAdapter("componentBorderColor")
	fun CircleImageView.setComponentBorderColor(componentBorderColor: String) {
		this.borderColor = ColorProvider.getColor(this.context, componentBorderColor)
	}

	@JvmStatic
	@BindingAdapter("frescoImageSrc")
	fun SimpleDraweeView.loadFrescoImage(frescoImageSrc: String?) {
		// A null or empty source keeps the current controller and image.
		if (!frescoImageSrc.isNullOrEmpty()) {
			this.setController(
				Fresco.newDraweeControllerBuilder()
					.setUri(frescoImageSrc)
					.setAutoPlayAnimations(true)
					.build()
			)
		}
	}

	@JvmStatic
	@BindingAdapter("frescoImageSrc", "frescoDefaultImage")
	fun SimpleDraweeView.loadFrescoImageWithDefault(
		frescoImageSrc: String?,
		frescoDefaultImage: String
	) {
		if (!frescoImageSrc.isNullOrEmpty()) {
			this.setController(
				Fresco.newDraweeControllerBuilder()
					.setUri(frescoImageSrc)
					.setAutoPlayAnimations(true)
					.build()
			)
		} else {
			// The fallback is looked up by drawable name; if the name does not resolve, the view
			// is left unchanged.
			val imageResourceId = ResourceProvider.getDrawableIdentifier(frescoDefaultImage)
			if (imageResourceId != NULL_IMAGE_RESOURCE) {
				this.setActualImageResource(imageResourceId)
			}
		}
	}

	@JvmStatic
	@BindingAdapter("frescoImageSrc", "frescoAspectRatio")
	fun SimpleDraweeView.loadFrescoImage(frescoImageSrc: String?, frescoAspectRatio: Double) {

		// The aspect ratio is set even when there is no source to load.
		this.aspectRatio = frescoAspectRatio.toFloat()
		if (!frescoImageSrc.isNullOrEmpty()) {
			this.setController(
				Fresco.newDraweeControllerBuilder()
					.setUri(frescoImageSrc)
					.setAutoPlayAnimations(true)
					.build()
			)
		} else {
			// With no source, a fixed default drawable is shown.
			this.setActualImageResource(R.drawable.content_default_large)
		}
	}

	@JvmStatic
	@BindingAdapter("frescoCustomFocus")
	fun SimpleDraweeView.setFrescoImageFocusPoint(frescoCustomFocus: String) {
		// Points are fractions of the image's width and height, with (0,0) at the top left;
		// unknown strings use the centre.
		val focusPoint = when (frescoCustomFocus) {
			"centerTop" -> PointF(0.5f, 0.0f)
			"centerBottom" -> PointF(0.5f, 1.0f)
			"centerLeft" -> PointF(0.0f, 0.5f)
			"centerRight" -> PointF(1.0f, 0.5f)
			else -> PointF(0.5f, 0.5f)
		}
		this.hierarchy.setActualImageFocusPoint(focusPoint)
	}

	@JvmStatic
	@BindingAdapter("roundedRadius", "roundedBorderColor", "roundedBorderWidth")
	fun SimpleDraweeView.setFrescoImageBorders(
		roundedCornerRadius: Float,
		roundingBorderColor: Int,
		roundingBorderWidth: Float
	) {

		// One radius applies to all four corners; setting these params replaces any rounding set
		// on the hierarchy before.
		val roundingParams = RoundingParams.fromCornersRadius(
			roundedCornerRadius
		)

		roundingParams.setBorderColor(roundingBorderColor)
		roundingParams.setBorderWidth(roundingBorderWidth)

		this.hierarchy.roundingParams = roundingParams
	}
}
