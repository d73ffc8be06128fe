/*
 * Pairs each verbosity with an Android Log priority and a lowercase name. valueFromString parses a
 * name back and defaults to ERROR.
 */
package com.vallavel.alliance.sys.logging

import android.util.Log

enum class LoggingVerbosity(val levelInt: Int, val level: String) {
    VERBOSE(Log.VERBOSE, "verbose"),
    DEBUG(Log.DEBUG, "debug"),
    INFO(Log.INFO, "info"),
    WARNING(Log.WARN, "warning"),
    ERROR(Log.ERROR, "error"),
    ASSERT(Log.ASSERT, "assert"),
    /**
     * 8 is one above Log.ASSERT (7), so a LogStash remote threshold of NONE lets no level through.
     */
    NONE(8, "none");

    override fun toString(): String = level

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or "Error" yields ERROR.
         */
        fun valueFromString(value: String?): LoggingVerbosity = try {
            when (value) {
                VERBOSE.level -> VERBOSE
                DEBUG.level -> DEBUG
                INFO.level -> INFO
                WARNING.level -> WARNING
                ERROR.level -> ERROR
                ASSERT.level -> ASSERT
                NONE.level -> NONE
                else -> ERROR // unknown or missing values fall back to ERROR
            }
        } catch (_: Exception) {
            ERROR
        }
    }
}
