package com.vallavel.alliance.sys.util.logging

import android.content.Context

/**
 * A common interface for logging that abstracts the dependency on the particular remote logging provider being used by platform consumers
 */
interface IRemoteLogger {
    fun init(context: Context)

    fun setTag(tag: String, value: String?)

    /**
     * Defaults to null so implementations without tracing need not override it.
     */
    fun getCurrentTraceHeader(): String? { return null}

    fun breadcrumb(level: CrumbLevel, message: String) { }
    /**
     * Messages without a level are sent as NONE.
     */
    fun breadcrumb(message: String) { breadcrumb(CrumbLevel.NONE, message) }
    fun startTransaction(loggingTransaction: LoggingSpan) { }
    fun finishTransaction(loggingTransaction: LoggingSpan) { }
    fun startSpan(span: LoggingSpan) { }
    fun finishSpan(span: LoggingSpan) { }
    fun i(message: String) { }
    fun w(message: String) { }
    fun e(message: String) { }
    fun e(exception: Exception) { }
}
