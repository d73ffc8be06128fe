package com.vallavel.alliance.sys.debug.base.util

import android.content.Context
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoListView
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.data.SdkInformation
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import timber.log.Timber

object DebugBMSHelper {
    /**
     * Handles base behaviors that can be performed when an item is pressed.
     *
     * @param context Context, required for launching activities and accessing the clipboard
     * @param item DebugListing, whatever item the user pressed
     *
     */
    @JvmStatic
    fun onDebugItemPressed(context: Context, item : DebugListing) {
        // Only these three press actions do anything; any other action is ignored.
        // LAUNCH_SDK_DEBUG and LAUNCH_DEEPLINK both open the item's deeplink in the same way.
        when(item.pressAction) {
            DebugInfoPressAction.CLIPBOARD -> { copyToClipboardIfAble(context,item) }
            DebugInfoPressAction.LAUNCH_SDK_DEBUG -> { PackageUtils.safeLaunchUrl(context, item.deeplink) }
            DebugInfoPressAction.LAUNCH_DEEPLINK -> { PackageUtils.safeLaunchUrl(context, item.deeplink) }
            else -> { }
        }
    }


    /**
     * Attempts to copy a [DebugListing] item's data to the clipboard. Only works for key-value, list view and sdk info listings.
     *
     * @param context Context, required for accessing the clipboard
     * @param item DebugListing, the listing the user wants to copy
     *
     */
    private fun copyToClipboardIfAble(context: Context, item : DebugListing) {
        // Only key-value, list view and SDK info listings carry text to copy; any other listing
        // type just logs a warning.
        when (item) {
            is DebugInfoKVPair -> { ContextUtils.copyTextToClipboard(context, item.title, item.value, true) }
            is DebugInfoListView -> { ContextUtils.copyTextToClipboard(context, item.title, item.value, true) }
            is SdkInformation -> {
                // An SDK entry with a missing name or version is not copied, because both are
                // passed on as the copied label and text.
                if(item.name != null && item.version != null) {
                    ContextUtils.copyTextToClipboard(context, item.name,item.version, true)
                }
            }
            else -> { Timber.w("Attempted to copy to clipboard, but this item does not support it")}
        }
    }
}
