/*
 * Gives every recovery row one view type and tells the list differ how to match items and compare
 * their contents.
 */
package com.vallavel.alliance.sys.recovery

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R

/**
 * Lists the recovery items, each as a list_item_recovery_sdk row.
 */
class RecoveryBindingAdapter : RecoveryBaseAdapter<RecoveryItem>(RecoveryDiffCallback()) {

  /**
   * The layout id doubles as the view type, so every position has the same type.
   */
  override fun getItemViewType(position: Int): Int = R.layout.list_item_recovery_sdk

  class RecoveryDiffCallback : DiffUtil.ItemCallback<RecoveryItem>() {
    /**
     * Same key means same row. A changed title, icon, deeplink or provider then rebinds that row
     * in place instead of removing it and inserting a new one.
     */
    override fun areItemsTheSame(oldItem: RecoveryItem, newItem: RecoveryItem): Boolean =
      oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: RecoveryItem, newItem: RecoveryItem): Boolean =
      oldItem.title == newItem.title && oldItem.drawableIdentifier == newItem.drawableIdentifier &&
        oldItem.deeplink == newItem.deeplink && oldItem.provider == newItem.provider
  }
}
