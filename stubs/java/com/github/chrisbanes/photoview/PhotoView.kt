// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry serves: the zoomable
// ImageView of the photo pager. Only what the app uses: an ImageView built from XML that shows its
// whole image centred; pinch zoom is not rebuilt.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.FIT_CENTER
    }
}
