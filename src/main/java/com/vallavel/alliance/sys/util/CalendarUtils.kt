package com.vallavel.alliance.sys.util

import com.vallavel.alliance.data.models.content.Game
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Date
import java.util.Locale

object CalendarUtils {
  /**
   * Index is the zero-based Calendar.MONTH value (0..11); anything outside throws.
   */
  @JvmStatic
  fun getMonthAbbr(month: Int): String {
    val formatSymbols = DateFormatSymbols()
    return formatSymbols.shortMonths[month]
  }

  @JvmStatic
  fun getMonth(month: Int): String {
    val formatSymbols = DateFormatSymbols()
    return formatSymbols.months[month]
  }

  /**
   * Index is the one-based Calendar.DAY_OF_WEEK value (1..7); shortWeekdays holds an empty entry
   * at index 0.
   */
  @JvmStatic
  fun getDayOfWeekAbbr(day: Int): String {
    val formatSymbols = DateFormatSymbols()
    return formatSymbols.shortWeekdays[day]
  }

  @JvmStatic
  fun getDateField(
    date: Date,
    locale: Locale = Locale.getDefault(),
    type: Int
  ): String {
    val calendar = Calendar.getInstance()
    calendar.time = date
    // Any type other than the four handled fields falls back to the year.
    return when (type) {
      DAY_OF_MONTH -> calendar[DAY_OF_MONTH].toString()
      MONTH -> {
        val month = calendar[MONTH]
        getMonthAbbr(month)
      }
      DAY_OF_WEEK -> {
        val day = calendar[DAY_OF_WEEK]
        getDayOfWeekAbbr(day)
      }
      YEAR -> {
        val year = calendar[YEAR]
        year.toString()
      }
      else -> calendar[YEAR].toString()
    }
  }

  /**
   * Builds (short month, year, full month) triples covering every month from the first game to the
   * last, relying on games being ordered by startsAt.
   */
  @JvmStatic
  fun getScheduleMonths(games: List<Game>): List<Triple<String, String, String>> {
    val scheduleMonths = mutableListOf<Triple<String, String, String>>()

    // if no games return empty list
    if (games.isEmpty()) {
      return scheduleMonths
    }

    val calendar = Calendar.getInstance()
    calendar.time = games.last().startsAt
    val finalGameMonth = calendar[MONTH]
    calendar.time = games.first().startsAt
    val firstGameMonth = calendar[MONTH]
    val finalGameYear = getDateField(games.last().startsAt, type = YEAR).toInt()
    val firstGameYear = getDateField(games.first().startsAt, type = YEAR).toInt()
    // Seasons whose last game falls in a later year than the first land here. Example: first
    // game in month 8 of year Y and last in month 0 of Y+1 gives months 8..11 of Y then month 0 of
    // Y+1, five entries.
    if (firstGameYear < finalGameYear) {

      // Add all the months of the first game year from the first game month onwards
      for (month in firstGameMonth until 12) {
        scheduleMonths.add(Triple(getMonthAbbr(month), firstGameYear.toString(), getMonth(month)))
      }
      // Add all the months in each year between the first and last years
      for (year in firstGameYear + 1 until finalGameYear) {
        for (month in 0 until 12) {
          scheduleMonths.add(Triple(getMonthAbbr(month), year.toString(), getMonth(month)))
        }
      }
      // Add all the months from the first month of the last game year to the month of the last game
      for (month in 0..finalGameMonth) {
        scheduleMonths.add(Triple(getMonthAbbr(month), finalGameYear.toString(), getMonth(month)))
      }
    } else if (firstGameMonth <= finalGameMonth) {

      // Add all the months in the only season year
      for (month in firstGameMonth..finalGameMonth) {
        scheduleMonths.add(Triple(getMonthAbbr(month), finalGameYear.toString(), getMonth(month)))
      }
    }

    // Removes any repeated entries.
    return scheduleMonths.distinct()
  }

  @JvmStatic
  fun getCurrentMonth(): String {
    return getMonthAbbr(Calendar.getInstance()[MONTH])
  }

  @JvmStatic
  fun getCurrentYear(): String {
    return Calendar.getInstance()[YEAR].toString()
  }
}
