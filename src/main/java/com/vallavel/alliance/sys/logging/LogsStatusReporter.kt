package com.vallavel.alliance.sys.logging

import android.util.Log
import io.logz.sender.SenderStatusReporter

/**
 * Routes the logz.io sender's own status messages to Logcat under a fixed tag, bypassing LogStash
 * so that sender problems are not fed back into the remote logger.
 */
class LogsStatusReporter : SenderStatusReporter {
    companion object {
        private const val TAG = "LOGSTASHSTATUS"
    }

    override fun error(message: String?) {
        // The string template turns a null message into the text "null" instead of passing null to
        // Log.
        Log.e(TAG, "$message")
    }

    override fun error(p0: String?, p1: Throwable?) {
        Log.e(TAG, "$p0", p1)
    }

    override fun warning(message: String?) {
        Log.w(TAG, "$message")
    }

    override fun warning(p0: String?, p1: Throwable?) {
        Log.w(TAG, "$p0", p1)
    }

    override fun info(message: String?) {
        Log.i(TAG, "$message")
    }

    override fun info(p0: String?, p1: Throwable?) {
        Log.i(TAG, "$p0", p1)
    }

}
