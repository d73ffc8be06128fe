/*
 * Formats dates with a given pattern and locale, parses ISO 8601 date-times with or without an
 * offset, shifts dates by calendar fields and gives relative "time ago" phrases. A value that
 * cannot be parsed gives the current time instead of an error.
 */
package com.vallavel.alliance.ui.util

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates of the content server (ISO 8601 date-times) and their display forms.
 */
object DateUtil {

    /**
     * A new SimpleDateFormat is built for each call, so no formatter is shared between threads.
     */
    @JvmStatic
    fun getOutputDateString(date: Date, format: String, locale: Locale): String =
        SimpleDateFormat(format, locale).format(date)

    /**
     * Parses a date-time such as "2024-05-01T18:30:00.000Z" or "2024-05-01T14:30:00-04:00"; one
     * without an offset is taken as UTC. Anything else, null included, gives the current time.
     */
    @JvmStatic
    fun parseISO8601Date(value: Any?): Date {
        // Any object is accepted and its toString is parsed, so a Date or a number is read from
        // its string form.
        val text = value?.toString() ?: return Date()
        return try {
            // OffsetDateTime needs an offset or a Z; text without one throws, and the next step
            // tries again.
            Date.from(OffsetDateTime.parse(text).toInstant())
        } catch (e: DateTimeParseException) {
            try {
                // Text without an offset is read as UTC wall-clock time.
                Date.from(LocalDateTime.parse(text).toInstant(ZoneOffset.UTC))
            } catch (e: DateTimeParseException) {
                // Only DateTimeParseException is caught here.
                Date()
            }
        }
    }

    /**
     * The date moved by [amount] units of the Calendar field [calendarField] (e.g. Calendar.HOUR).
     */
    @JvmStatic
    fun addTimeToDate(date: Date, calendarField: Int, amount: Int): Date =
        Calendar.getInstance().apply {
            // The calendar uses the default time zone; a negative amount moves the date back, for
            // example add(Calendar.HOUR, -2).
            time = date
            add(calendarField, amount)
        }.time

    /**
     * How long ago the time was, e.g. "5 minutes ago" or "2 days ago".
     */
    @JvmStatic
    fun getTimeAgo(timeMillis: Long): String =
        DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}

/**
 * Compared with the moment of the call; a date equal to now is not in the future.
 */
fun Date.isInFuture(): Boolean = after(Date())

/**
 * Uses the default locale, while getOutputDateString takes the locale as a parameter.
 */
fun Date.output(format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(this)
