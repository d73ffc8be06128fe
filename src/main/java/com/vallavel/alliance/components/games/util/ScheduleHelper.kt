/*
 * Turns component settings and a list of games into schedule display data: a schedule mode,
 * next-game flags, month or week sections, week picker entries, and flat lists that mix Header
 * rows with Game rows. setNextGame sets isNextGame and shouldScrollToGame on the games themselves.
 * getHeaderGame reads isNextGame later, so it pins a game only after that flag has been set.
 * Headers use getDateForHeader, which formats dates with the locale of the current app language.
 * computeResultItemsByDay compares each game only with the day of the latest header, so it expects
 * games already sorted by start time.
 */
package com.vallavel.alliance.components.games.util

import com.vallavel.alliance.components.games.GamesInSection
import com.vallavel.alliance.components.games.helpers.ScheduleMode
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.extras.Header
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.LocaleProvider
import com.vallavel.alliance.sys.util.CalendarUtils
import com.vallavel.alliance.ui.util.DateUtil
import com.vallavel.alliance.ui.util.isInFuture
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone

object ScheduleHelper {

    fun getScheduleMode(component: Component): ScheduleMode {
        // A missing "filter_games_by" counts as "team". Any value other than "team" or "league"
        // also falls through to TEAM.
        val filterGamesBy = component.getStringConfigurationOrNull("filter_games_by") ?: "team"
        val tabBy = component.getStringConfigurationOrNull("tab_by")

        return when (filterGamesBy) {
            "team" -> if (tabBy == "month") ScheduleMode.TEAM_MONTHS else ScheduleMode.TEAM
            "league" -> {
                // League schedules fall back to months when "tab_by" is missing or unknown. For
                // example, "day" gives LEAGUE_MONTHS.
                when (tabBy) {
                    "month" -> ScheduleMode.LEAGUE_MONTHS
                    "week" -> ScheduleMode.LEAGUE_WEEKS
                    else -> ScheduleMode.LEAGUE_MONTHS
                }
            }

            else -> ScheduleMode.TEAM
        }
    }

    fun setNextGame(component: Component?, games: List<Game>) {
        val keyGameHandling = component?.getStringConfigurationOrNull("key_game_handling")

        // Nothing is flagged unless the component exists and sets "key_game_handling". Any value
        // enables marking, but only "scroll_to_game" also sets the scroll flag.
        keyGameHandling?.let {
            val upcomingGames = games.filter { it.nextGameShownUntil.isInFuture() }

            val game = if (upcomingGames.isNotEmpty()) {
                // Only the first matching game in list order is marked, so the order of the list
                // decides which game counts as next.
                upcomingGames.first().apply { isNextGame = true }
            } else {
                // The last game stays the scroll target even when it is not marked as next
                games.lastOrNull()?.apply { if (didPersonaTeamWin()) isNextGame = true }
            }

            // With an empty games list, game is null and no flag is set.
            if (game != null && keyGameHandling == "scroll_to_game") {
                game.shouldScrollToGame = true
            }
        }
    }

    fun getSeasonTypes(games: List<Game>): List<String> {
        // Games without a key are dropped, and the keys keep the order in which they first appear.
        return games.mapNotNull { it.seasonTypeTranslationKey }.distinct()
    }

    fun getDateForHeader(date: Date): String {
        val dateFormat = CoreModule.appContext.getString(R.string.schedule_game_date_format)
        // The date uses the app's current language rather than the device default locale.
        return DateUtil.getOutputDateString(date, dateFormat, LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage()))
    }

    fun getHeaderGame(component: Component?, games: List<Game>): List<Any> {
        val list = LinkedList<Any>()

        val keyGameHandling = component?.getStringConfigurationOrNull("key_game_handling")

        // Only "pin_to_top" builds a pinned block. Any other value, or a null component, returns
        // an empty list.
        if (component != null && keyGameHandling == "pin_to_top") {
            val pinnedGame = games.firstOrNull { it.isNextGame }
            pinnedGame?.let {
                // The cases are checked in order, so a game flagged both in progress and final
                // gets the live label. Configured texts are uppercased with the default locale,
                // and the resource strings are the fallback.
                when {
                    it.isInProgress -> {
                        list.add(
                            Header(
                                component.getStringConfigurationOrNull("live_game_text")?.uppercase(Locale.getDefault()) ?: LanguageProvider.getString(R.string.live_game, true),
                                "schedule_group_header_text_color",
                                "schedule_group_header_background_color"
                            )
                        )
                    }
                    it.isFinal -> {
                        list.add(
                            Header(
                                component.getStringConfigurationOrNull("last_game_text")?.uppercase(Locale.getDefault()) ?: LanguageProvider.getString(R.string.last_game, true),
                                "schedule_group_header_text_color",
                                "schedule_group_header_background_color"
                            )
                        )
                    }
                    else -> {
                        // A won game that is neither live nor final gets the last-game label. This
                        // case has no configurable override.
                        if (it.didPersonaTeamWin()) {
                            list.add(
                                Header(
                                    LanguageProvider.getString(R.string.last_game, true),
                                    "schedule_group_header_text_color",
                                    "schedule_group_header_background_color"
                                )
                            )
                            
                        } else {
                            list.add(
                                Header(
                                    component.getStringConfigurationOrNull("next_up_text")?.uppercase(Locale.getDefault()) ?: LanguageProvider.getString(R.string.next_game, true),
                                    "schedule_group_header_text_color",
                                    "schedule_group_header_background_color"
                                )
                            )
                        }
                    }
                }

                // The game follows its header, so the result is either empty or exactly [Header,
                // Game].
                list.add(it)
            }
        }

        return list
    }

    fun getGameSectionForMonth(games: List<Game>?, currentMonth: String?, currentYear: String?): GamesInSection {
        return GamesInSection(month = currentMonth, year = currentYear).apply {

            games?.let { sectionGames ->
                this@apply.games = sectionGames.filter {
                    // Month and year are compared as the strings returned by
                    // CalendarUtils.getDateField, so callers must pass currentMonth and
                    // currentYear in that same form. When games is null, the section's games stay
                    // at their default.
                    CalendarUtils.getDateField(it.startsAt, type = Calendar.MONTH) == this@apply.month
                            && CalendarUtils.getDateField(it.startsAt, type = Calendar.YEAR) == this@apply.year
                }
            }
        }
    }

    fun getGameSectionForWeek(games: List<Game>?, currentWeek: String?): GamesInSection {
        return GamesInSection(week = currentWeek).apply {
            games?.let { sectionGames ->
                this@apply.games = sectionGames.filter { it.week == this@apply.week }
            }
        }
    }

    /**
     * Pulls unique weeks and maps them to [Triple]s.
     *
     * First is the week label.
     * Second is placeholder.
     * Third is the index, used as the value.
     * */
    fun getWeeksList(games: List<Game>): List<Triple<String, String, String>> {
        // Indexes are assigned after distinct, so they run from 0 in order of first appearance.
        // For example, weeks [A, A, B] give (A, "", "0") and (B, "", "1").
        return games.mapNotNull { it.week }.distinct()
            .mapIndexed { index, s -> Triple(s, "", index.toString()) }
    }

    fun computeResultItemsByDay(games: List<Game>): List<Any> {
        val list = LinkedList<Any>()

        val currentDay = Calendar.getInstance(TimeZone.getDefault())
        val calendar = Calendar.getInstance(TimeZone.getDefault())

        // Empty input returns an empty list.
        if (games.isNotEmpty()) {
            //add the first day
            currentDay.time = games.first().startsAt
            val dateForHeader = getDateForHeader(games.first().startsAt).uppercase(Locale.getDefault())
            list.add(Header(dateForHeader, "schedule_group_header_text_color", "schedule_group_header_background_color"))
        }

        for (result in games) {
            calendar.time = result.startsAt
            //add a header for each day
            if (currentDay.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)) {
                val dateForHeader = getDateForHeader(result.startsAt).uppercase(Locale.getDefault())
                list.add(
                    Header(
                        dateForHeader,
                        "schedule_group_header_text_color",
                        "schedule_group_header_background_color"
                    )
                )

                // Moving currentDay to this game makes later games on the same day skip the
                // header.
                currentDay.time = result.startsAt
            }
            list.add(result)
        }

        return list
    }

}
