package com.vallavel.alliance.components.actionbar

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.squareup.picasso.Picasso

import kotlin.jvm.JvmStatic

import timber.log.Timber

/**
 * BindingAdapter methods for global/universal actionbar elements.
 * Creating functions with the @BindingAdapter annotation allow us
 * to supply extension properties for any View using XML
 */
@Suppress("UNUSED")
object ActionbarBindingAdapters {
    // Load image resources for toolbar items
    @BindingAdapter("logo")
    @JvmStatic
    fun setToolbarImageViewResource(imageView: ImageView, url: String?) {
        // Picasso failures such as a malformed url surface as RuntimeException; they are logged
        // instead of crashing the binding pass.
        try {
            // A null or empty url leaves the ImageView with whatever image it already shows.
            if (!url.isNullOrEmpty()) {
                Picasso.get().load(url).into(imageView)
            }
        } catch (runtime: RuntimeException) {
            Timber.e("There was an error loading an image.")
            runtime.printStackTrace()
        }
    }
}
