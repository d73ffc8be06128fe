/*
 * Formats millisecond durations as text, either as minutes and padded seconds or as a sentence.
 */
package com.vallavel.alliance.sys.util

object TimeUtils {

    fun millisecondsToTime(millis: Long): String {
        val seconds = (millis / 1000) % 60
        // Minutes are not wrapped at 60, so 3,725,000 ms gives "62:05".
        val minutes = millis / 1000 / 60

        return "$minutes:${formatSeconds(seconds)}"
    }

    fun readTime(millis: Long): String {
        val seconds = (millis / 1000) % 60
        // Minutes wrap at 60, so hours are dropped.
        val minutes = (millis / 1000 / 60) % 60

        return "$minutes minutes and  " + "$seconds seconds"
    }

    fun formatSeconds(seconds: Long): String {
        // Single digits get a leading zero, so 7 gives "07".
        return (if (seconds > 9) {
            seconds.toString()
        } else "0$seconds")
    }

    fun printTime(millis: Long): String {
        return millisecondsToTime(millis)
    }

}
