/*
 * Shows a non-cancelable prompt that sends the user to this app's notification settings.
 * doShowNotificationDialog builds the shared title, message and "not now" button.
 * showNotificationDialog then adds the settings button and shows the dialog.
 */
package com.vallavel.alliance.sys.util.android

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ResourceProvider

object DialogUtils {

    fun showNotificationDialog(context: Context?) {
        // A null context skips the dialog entirely, with no feedback to the caller.
        context?.run {
            val dialogWarn: AlertDialog.Builder = doShowNotificationDialog(this,
                ResourceProvider.getString(R.string.toggle_notifications_title_marshmallow),
                ResourceProvider.getString(R.string.toggle_notifications_body_marshmallow)
            )

            dialogWarn.setPositiveButton(ResourceProvider.getString(R.string.go_to_settings)) { dialog, _ ->
                try {
                    // The settings action and the package extra are passed as raw strings; the
                    // extra names this app so the settings screen opens its notification options.
                    val appSettings = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    appSettings.putExtra(
                        "android.provider.extra.APP_PACKAGE", this.packageName
                    )
                    this.startActivity(appSettings)
                } catch (ignored: ActivityNotFoundException) {
                    // When no activity handles the settings action, a toast is shown instead of a
                    // crash, and the dialog is still dismissed below.
                    Toast.makeText(
                        this,
                        "Cannot open app settings",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }

                dialog.dismiss()
            }

            dialogWarn.show()
        }

    }

    /**
     * Returns the builder without showing it, so the caller can add its positive button first; the
     * negative button only dismisses.
     */
    private fun doShowNotificationDialog(
        context: Context,
        title: String = "",
        message: String = ""
    ): AlertDialog.Builder =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton(ResourceProvider.getString(R.string.not_now)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }

}
