/*
 * Handles the logz.io sender's status callbacks by writing each error, warning and info report to
 * Android's Log under one fixed tag. Messages pass through string templates, so a null message
 * prints as "null". The throwable variants pass the exception on to Log.
 */
package com.vallavel.alliance.sys.logging

import android.util.Log
import io.logz.sender.SenderStatusReporter

class LogsStatusReporter : SenderStatusReporter {
    companion object {
        private const val TAG = "LOGSTASHSTATUS"
    }

    override fun error(message: String?) {
        Log.e(TAG, "$message")
    }

    override fun error(message: String?, throwable: Throwable?) {
        Log.e(TAG, "$message", throwable)
    }

    override fun warning(message: String?) {
        Log.w(TAG, "$message")
    }

    override fun warning(message: String?, throwable: Throwable?) {
        Log.w(TAG, "$message", throwable)
    }

    override fun info(message: String?) {
        Log.i(TAG, "$message")
    }

    override fun info(message: String?, throwable: Throwable?) {
        Log.i(TAG, "$message", throwable)
    }

}
