/*
 * Loads an image URL into an ImageView with Picasso, using the drawable as placeholder and error
 * image when one is given, and otherwise shows the drawable directly.
 */
package com.vallavel.alliance.ui.adapters.binders;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class JavaBindingAdapters {
    public static void loadImageWithPlaceholder(ImageView imageView, String imageUrl, Drawable placeholder) {
        if (imageUrl != null && !imageUrl.isEmpty() && placeholder != null) {
            Picasso.get()
                    .load(imageUrl)
                    .fit()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView);
        } else if (imageUrl != null && !imageUrl.isEmpty()){
            // Without a placeholder, the image is center-cropped to fill the view.
            Picasso.get()
                    .load(imageUrl)
                    .centerCrop()
                    .fit()
                    .into(imageView);
        } else {
            // A null or empty URL makes no request; a null placeholder then clears the view.
            imageView.setImageDrawable(placeholder);

        }
    }
}
