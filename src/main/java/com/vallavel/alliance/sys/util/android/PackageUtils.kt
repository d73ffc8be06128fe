/*
 * Reads this app's version from the package manager, decides whether another package is installed,
 * and launches that package, a URL or its store page. A package counts as installed when the
 * package manager returns a launch intent for it; when that check fails, the store page is opened
 * instead. The safeLaunch helpers route through safeLaunchIntent, which logs and optionally toasts
 * instead of crashing. checkAndSaveVersion keeps the highest version code seen in preferences, so
 * a code is reported as new only on the first call that sees it.
 */
package com.vallavel.alliance.sys.util.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AndroidRuntimeException
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.PreferenceUtil

import java.net.URISyntaxException

import timber.log.Timber

object PackageUtils {

    @JvmStatic
    fun getVersionInformation(context: Context?): String {
        // A null context yields an empty string, as does a failed package lookup.
        if (context != null) {
            var version: String? = ""
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // Android P and later expose the long version code, and older releases use the int
                // field; for name "2.3.1" and code 57 the result is "2.3.1 (57)".
                version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    "${pInfo.versionName} (${pInfo.longVersionCode})"
                } else {
                    "${pInfo.versionName} (${pInfo.versionCode})"
                }
            } catch (e: PackageManager.NameNotFoundException) {
                //No version info available
            }

            if (version == null) {
                version = ""
            }

            return version
        }

        return ""
    }

    @JvmStatic
    fun getVersionCode(ctx: Context): Long {
        // Returns 0 when the package cannot be found, which checkAndSaveVersion then treats as not
        // newer than any non-negative stored code.
        return try {
            val pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode
            } else {
                pInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    @JvmStatic
    fun getLaunchIntentForPackage(
        context: Context?,
        packageName: String
    ): Intent? {
        return if (context != null) {
            context.packageManager.getLaunchIntentForPackage(packageName)
        } else {
            null
        }
    }

    @JvmStatic
    fun showUpdateDialog(context: Activity?) {
        // A null activity does nothing.
        if (context != null) {
            // The dialog is built on the UI thread, so callers on other threads can use this.
            context.runOnUiThread {
                AlertDialog.Builder(context)
                    .setMessage(R.string.app_version_update_dialog)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        startShopForPackage(context, context.packageName)
                        // After the store is opened, finishAffinity finishes this activity and
                        // those below it in the task with the same affinity, so the app closes
                        // behind the store page.
                        context.finishAffinity()
                    }
                    .show()
            }
        } else {
            return
        }
    }

    @JvmStatic
    fun isAppInstalled(
        context: Context?,
        packageName: String
    ): Boolean {

        context ?: return false

        val pm = context?.packageManager

        // An installed package without a launch intent, such as one with no launcher entry,
        // reports false here.
        return (pm != null && pm.getLaunchIntentForPackage(packageName) != null)
    }

    @JvmStatic
    fun loadWebUrlOrApplication(context: Context?, urlOrApplicationId: String) {
        // Strings containing "://" are treated as URLs and opened as a view. Any other string is
        // taken as an application id, which is either launched or sent to the store.
        if(urlOrApplicationId.contains("://")) {
            try {
                urlOrApplicationId.let {
                    val uri = Uri.parse(it)
                    // The URL goes through safeLaunchUrl with its default silent setting, so a
                    // failed launch is only logged.
                    safeLaunchUrl(context, urlOrApplicationId)
                }
            } catch (e: URISyntaxException) {
                //Probably not unfortunately
                startOutsideApplicationOrShop(context, urlOrApplicationId)
            }
        } else {
            startOutsideApplicationOrShop(context, urlOrApplicationId)
        }
    }

    @JvmStatic
    fun startOutsideApplicationOrShopWithBundle(
        ctx: Context,
        bundle: Bundle
    ) {
        // A missing package key becomes empty, which falls through to the final branch and does
        // nothing.
        val packageName = bundle.getString("android_package_name") ?: ""

        if (packageName.isNotEmpty() && isAppInstalled(
                ctx,
                packageName
            )
        ) { // Our values have been entered and the app is installed
            val query = bundle.getString("query")
            if (query != null) {
                try {
                    // "%2C" is replaced with a comma, ignoring case, before parsing; for example
                    // "a%2cb" becomes "a,b".
                    Uri.parse(query.replace("%2C", ",", true)).let { uri ->
                        val uriIntent = Intent(Intent.ACTION_VIEW, uri)
                        safeLaunchIntent(ctx, uriIntent)
                        // Returning here skips the plain app launch below.
                        return
                    }
                } catch (e: URISyntaxException) {
                    //Probably not unfortunately
                    Timber.w("We have a query param on a launch_app url, but it's not a url")
                    ctx.startActivity(ctx.packageManager.getLaunchIntentForPackage(packageName))
                }
            }

            // With no query, the app opens through its own launch intent.
            query ?: ctx.startActivity(ctx.packageManager.getLaunchIntentForPackage(packageName))
        } else if (packageName.isNotEmpty()) {
            // A package that is named but not installed is sent to the store.
            startOutsideApplicationOrShop(ctx, packageName)
        } else {
            return
        }
    }

    @JvmStatic
    fun startOutsideApplicationOrShop(
        context: Context?,
        packageName: String
    ) {
        if (context != null) {
            if (isAppInstalled(context, packageName)) {
                // isAppInstalled has already confirmed that this launch intent exists.
                context.startActivity(context.packageManager.getLaunchIntentForPackage(packageName))
            } else {
                startShopForPackage(context, packageName)
            }
        }
    }

    /**
     * Launches a caller-built intent only when the target package is installed; if the intent does
     * not resolve, the failure is logged rather than rethrown.
     */
    @JvmStatic
    fun startOutsideApplicationOrShop(
        context: Context,
        intent: Intent,
        packageName: String
    ) {
        if (isAppInstalled(context, packageName)) {
            try {
                context.startActivity(intent)
            } catch (anf: ActivityNotFoundException) {
                Timber.w("The passed in intent (${intent.dataString}) could not launch $packageName")
            }
        } else {
            startShopForPackage(context, packageName)
        }
    }

    @JvmStatic
    fun startShopForPackage(context: Context, packageName: String) {
        // The package name is appended to this base to form the store details address.
        val urlBase = "https://play.google.com/store/apps/details?id="

        try {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("$urlBase$packageName"))
            // NEW_TASK allows starting from a non-activity context. If this attempt throws
            // ActivityNotFoundException, a second attempt without the flag is made, and an
            // exception from that attempt propagates.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("$urlBase$packageName")
                )
            )
        }
    }

    @JvmStatic
    fun checkAndSaveVersion(context: Context?): Boolean {
        if (context != null) {
            val lastSeenVersion = PreferenceUtil.getLong("last_seen_version_code")
            return getVersionCode(context).let {
                // Only a strictly higher code is saved and reported. For example, stored 41 and
                // installed 42 stores 42 and returns true, and the next call returns false.
                if (it > lastSeenVersion) {
                    PreferenceUtil.put("last_seen_version_code", it)
                    true
                } else {
                    false
                }
            }
        }

        return false
    }

    /*
        Safe launch is intended to catch launch failures instead of crashing
     */
    @JvmStatic
    fun safeLaunchUrl(context: Context?, url: String?, silent: Boolean = true, startNewTask: Boolean = false) {
            try {
                // The URL is trimmed before parsing, and NEW_TASK is added only when requested.
                Intent(Intent.ACTION_VIEW, Uri.parse(url?.trim())).apply {
                    if (startNewTask) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }.let { safeLaunchIntent(
                    context,
                    it,
                    silent,
                    startNewTask
                ) }
            } catch (urie: URISyntaxException) {
                Timber.w("Bad URI $url")
                // Setting silent to false adds a user-facing toast to the log entry.
                if (!silent) {
                    Toast.makeText(context, "Cannot launch this link at this time.", Toast.LENGTH_SHORT).show()
                }
            }
    }

    @JvmStatic
    fun safeLaunchUri(context: Context?, uri: Uri?, silent: Boolean = true, startNewTask: Boolean = false) {
        try {
            // Every exception is caught here, which is a wider catch than in safeLaunchUrl.
            Intent(Intent.ACTION_VIEW, uri).apply {
                if (startNewTask) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }.let { safeLaunchIntent(context, it, silent) }
        } catch (e: Exception) {
            Timber.w("Bad URI $uri")
            if (!silent) {
                Toast.makeText(context, "Cannot launch this link at this time.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @JvmStatic
    fun safeLaunchIntent(context: Context?, intent: Intent, silent: Boolean = true, startNewTask: Boolean = false) {
        // Three failure kinds are caught. The AndroidRuntimeException case is logged but never
        // shows a toast, even when silent is false.
        try{
            // A null context skips the launch, with no log or toast.
            context?.startActivity(intent)
        } catch (anf: ActivityNotFoundException) {
            Timber.w("No activity found to handle intent. ${anf.message}")
            if (!silent) {
                Toast.makeText(context, "Cannot launch this link at this time.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: NullPointerException) {
            Timber.w("Context or intent null")
            if (!silent) {
                Toast.makeText(context, "Cannot launch this link at this time.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: AndroidRuntimeException) {
            //This is hacky but it is a nicer error than a crash
            Timber.w("StartActivity likely called without an Activity context")
            //Do nothing...
        }
    }

    @JvmStatic
    fun getVersionName(context: Context): String? {
        // "1.0.0" is returned when the lookup throws; a successful lookup returns the package's
        // versionName as is.
        var version: String? = "1.0.0"
        try {
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            // Do not do a thing.
        }
        return version
    }

    @JvmStatic
    fun getAppBuildName(): String {
        // Joins the deck name, a space and getVersionInformation, giving for example "<deck name>
        // 2.3.1 (57)".
        return "${ResourceProvider.getString(R.string.ALLIANCE_APP_DECK_NAME)} ${PackageUtils.getVersionInformation(CoreModule.appContext)}"
    }

}
