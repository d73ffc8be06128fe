package com.vallavel.alliance.sys.util.android

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast

import com.vallavel.alliance.sys.bootstrap.CoreModule

import timber.log.Timber

object ContextUtils {

    // Unwraps ContextWrappers until an Activity is found
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var actualContext = context
        // A null context returns at once; the loop below is only entered for wrappers.
        when(actualContext) {
            null -> return null
            is ContextWrapper -> {
                // Stops at the first Activity or at the first base context that is not a wrapper,
                // whichever comes first.
                while (actualContext !is Activity && actualContext is ContextWrapper) {
                    actualContext = actualContext.baseContext
                }
                // The chain ended on a plain Context, such as an application context, so there is
                // no Activity to return.
                return if (actualContext is Activity) actualContext else null
            }
            is Activity -> return actualContext
            else -> return null
        }
    }

    @JvmStatic
    fun isActivity(context: Context?): Boolean {
        // True only when some level of the wrapper chain is an Activity.
        return if(getActivity(context) != null) true else false
    }

    @JvmStatic
    fun getResourceIdWithDefault(context: Context, name: String?, resourceType: String, defId: Int): Int {
        var id = defId
        try {
            // getIdentifier returns 0 when no resource matches, so 0 is mapped to defId here;
            // callers never see 0 unless defId is 0.
            id = context.resources.getIdentifier(name, resourceType, context.packageName).let {
                        if (it == 0) defId else it
                    }
        } catch (e: Exception) {
            // Any lookup failure also falls back to defId rather than propagating.
            Timber.i("Something errored so returning default id")
        }

        return id
    }

    /**
     * Copies text to clipboard with an optional toast. A label is added to the Clipboard item
     *
     * @param context Context to use to get the clipboard manager
     * @param label Label used for the clip item
     * @param text Text to be copied, nothing is copied when null
     * @param showToast Wether or not we should show a toast - Defaults to false
     */
    @JvmStatic
    fun copyTextToClipboard(context: Context? = CoreModule.appContext, label: String, text: CharSequence?, showToast: Boolean = false) {
        // A null text copies nothing and shows no toast.
        if(text == null){
            return
        }
        copyTextToClipboard(context, label, text.toString(), showToast)
    }

    /**
     * Copies text to clipboard with an optional toast. Optional label can be added to the Clipboard item
     *
     * @param context Context to use to get the clipboard manager
     * @param label Label used for the clip item - Defaults to ""
     * @param text Text to be copied
     * @param showToast Wether or not we should show a toast - Defaults to false
     */
    @JvmStatic
    fun copyTextToClipboard(context: Context? = CoreModule.appContext, label: String = "", text: String, showToast: Boolean = false) {
        // Without a context there is no clipboard service, so the call does nothing.
        context ?: return

        val cmAny = context.getSystemService(Context.CLIPBOARD_SERVICE)
        // A safe cast, so an unexpected service type skips the copy instead of throwing.
        val cm = cmAny as? ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        cm?.setPrimaryClip(clip)
        // The toast shows even if the clipboard manager was unavailable and nothing was copied.
        if (showToast) {
            Toast.makeText(context, "Copied to Clipboard!", Toast.LENGTH_SHORT).show()
        }
    }
}
