/*
 * A data binding adapter that loads the image at a URL or path into a PhotoView through Picasso
 * when a layout sets the photoview attribute. A null resource loads nothing and leaves the view as
 * it was.
 */
package com.vallavel.alliance.components.media

import androidx.databinding.BindingAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso
import kotlin.jvm.JvmStatic
import timber.log.Timber

@Suppress("unused")
object MediaBindingAdapters {

    @BindingAdapter("photoview")
    @JvmStatic
    fun setPhotoView(photoView: PhotoView, resource: String?) {
        if (resource != null) {
            try {
                // Images larger than 4096x2160 shrink to fit inside those bounds, keeping their
                // aspect ratio; smaller ones keep their size. Exceptions thrown while building the
                // request are only logged at verbose level.
                Picasso.get()
                    .load(resource)
                    .resize(4096, 2160)
                    .centerInside()
                    .onlyScaleDown()
                    .into(photoView)
            } catch (e: Exception) {
                Timber.v("There was a problem loading an image with resourceId $resource")
            }
        }
    }
}
