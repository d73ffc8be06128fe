/*
 * Checks and requests runtime permissions, and records in preferences whether a request was made,
 * under one general key or a caller-given key. requestPermissionsWithDialog shows an explanation
 * dialog first and marks the general key once the user confirms. Later calls then skip the dialog
 * unless forced.
 */
package com.vallavel.alliance.sys.util.android

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.vallavel.alliance.sys.util.PreferenceUtil

object PermissionUtil {

    fun checkPermission(context: Context, perm: String): Boolean {
        // Returns true only when checkSelfPermission reports PERMISSION_GRANTED; every other
        // result gives false.
        return (ContextCompat.checkSelfPermission(
            context,
            perm
        ) == PackageManager.PERMISSION_GRANTED)
    }

    fun requestPermissions(context: Context?, activity: Activity?, perm: List<String>, requestCode: Int) {
        // A null activity means nothing is requested.
        activity?.run {
            ActivityCompat.requestPermissions(this, perm.toTypedArray(), requestCode)
        }
    }

    fun requestPermissionsWithDialog(
        c: Context?,
        activity: Activity?,
        perms: List<String>,
        requestCode: Int,
        title: String?,
        message: String?,
        force: Boolean
    ) {
        // The dialog appears when no general request has been recorded, or whenever force is set.
        if (!hasRequestedPermissions(c) || force) {
            try {

                AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setMessage(message)
                    .setTitle(title)
                    .setPositiveButton("Ok") { _, _ ->
                        requestPermissions(c, activity, perms, requestCode)
                        // The flag is set only after the user taps Ok, so the dialog returns next
                        // time if the app closes before that tap.
                        setHasRequestedPermissions(c)
                    }
                    .show()
            } catch(e: Exception) {
                // Exceptions from building or showing the dialog are printed, and no request is
                // made.
                e.printStackTrace()
            }
        }
    }

    fun hasRequestedPermissions(c: Context?): Boolean {
        return PreferenceUtil.getBoolean("permissions_has_requested_general", false)
    }

    fun hasRequestedPermissions(c: Context?, key: String?): Boolean {
        // A null key reads as not yet requested.
        return key?.let {
            PreferenceUtil.getBoolean(it, false)
        } ?: false
    }

    fun shouldRequestPermissions(c: Context?): Boolean {
        return !hasRequestedPermissions(c)
    }

    fun shouldRequestPermissions(c: Context?, key: String?): Boolean {
        return !hasRequestedPermissions(c, key)
    }

    fun setHasRequestedPermissions(c: Context?) {
        PreferenceUtil.put("permissions_has_requested_general", true)
    }

    fun setHasRequestedPermissions(c: Context?, key: String?) {
        // A null key records nothing.
        key?.let {
            PreferenceUtil.put(it, true)
        }
    }

}
