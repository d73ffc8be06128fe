/*
 * Provides the Rover inbox row view. buildLayout inflates the row layout into this view and tints
 * the title, body and date text from named theme colors. bind fills those texts from the view
 * model's notification and toggles the unread dot. Thumbnails are not shown.
 */
package com.vallavel.alliance.sdks.rover.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.vallavel.alliance.sdks.rover.R
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.ui.util.output

import io.rover.sdk.notifications.ui.NotificationItemView
import io.rover.sdk.notifications.ui.concerns.NotificationItemViewModelInterface

class NotificationListRow : NotificationItemView {
  /**
   * The three constructors match the standard View constructors, so the row can be built in code
   * or inflated from XML.
   */
  constructor(context: Context) : super(context) {}

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

  override fun buildLayout() {
    LayoutInflater.from(context).inflate(R.layout.list_item_inbox_message, this)

    findViewById<TextView>(R.id.list_item_message_title)?.setTextColor(ColorProvider.getColor(context, "primary"))
    findViewById<TextView>(R.id.list_item_message_body)?.setTextColor(ColorProvider.getColor(context, "primary_text"))
    findViewById<TextView>(R.id.list_item_message_date)?.setTextColor(ColorProvider.getColor(context, "TimeSinceText"))
  }

  override fun bind(viewModel: NotificationItemViewModelInterface) {
    // Unlike buildLayout, these lookups use no safe call, so the inflated layout must contain all
    // three text views or binding throws.
    findViewById<TextView>(R.id.list_item_message_title).text = viewModel.notificationForDisplay.title
    findViewById<TextView>(R.id.list_item_message_body).text = viewModel.notificationForDisplay.body
    findViewById<TextView>(R.id.list_item_message_date).text =
      viewModel.notificationForDisplay.deliveredAt.output("EEE, MMM d yyyy, h:mm a, z")

    // The dot is hidden for read messages and shown for unread ones. A layout without the dot view
    // leaves the row unchanged.
    setUnreadDot(viewModel.notificationForDisplay.isRead)
  }

  private fun setUnreadDot(isRead: Boolean) {
    findViewById<ImageView>(R.id.list_item_message_unread)?.let { dot ->
      when {
        isRead -> dot.visibility = View.GONE
        !isRead -> dot.visibility = View.VISIBLE
        else -> {}
      }
    }
  }

  /**
   * Left empty, so any bitmap the SDK supplies is dropped.
   */
  override fun bindThumbnail(bitmap: Bitmap) {
  }
}
