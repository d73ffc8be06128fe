// Stand-in for the Rover SDK (io.rover.sdk, not served): a row of the inbox. buildLayout() makes
// its views when it is created and bind() fills them; subclasses replace both.
package io.rover.sdk.notifications.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import io.rover.sdk.core.ui.concerns.BindableView
import io.rover.sdk.notifications.ui.concerns.NotificationItemViewModelInterface

open class NotificationItemView : LinearLayout, BindableView<NotificationItemViewModelInterface> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var title: TextView? = null
    private var body: TextView? = null

    init {
        orientation = VERTICAL
        @Suppress("LeakingThis")
        buildLayout()
    }

    open fun buildLayout() {
        title = TextView(context).also { addView(it) }
        body = TextView(context).also { addView(it) }
    }

    override fun bind(viewModel: NotificationItemViewModelInterface) {
        title?.text = viewModel.notificationForDisplay.title
        body?.text = viewModel.notificationForDisplay.body
    }

    /** Notifications' images are not loaded here. */
    open fun bindThumbnail(bitmap: Bitmap) {}
}
