/*
 * Turns a Game and an optional Component into strings for a list row. Color lookup keys are made
 * by suffixing the component's lookupKey, or "team_schedule" when the component is null. The other
 * output is a two-line information text joined by a newline. The public text method reads the
 * clock once and passes that instant to both private line builders. Localized text comes from
 * LanguageProvider, and date patterns come from app string resources.
 */
package com.vallavel.alliance.ui.util.listhelpers

import android.text.TextUtils
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.LocaleProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.ui.util.DateUtil
import java.util.Calendar
import java.util.Date

/**
 * Builds color lookup keys and display text for game list items.
 */
object LegacyGameListHelper {

    @JvmStatic
    fun getHeaderBackgroundColorList(
        component: Component?,
        game: Game
    ): String {
        val lookupKey = component?.lookupKey ?: "team_schedule"

        // Only in-progress games get the live background, while the text color method below also
        // highlights the next game. A next game that has not started therefore gets the live text
        // color on the default background.
        return if (game.isInProgress) {
            lookupKey + ".next_live_header_background_color"
        } else {
            lookupKey + ".default_header_background_color"
        }
    }

    @JvmStatic
    fun getHeaderTextColorList(
        component: Component?,
        game: Game
    ): String {
        val lookupKey = component?.lookupKey ?: "team_schedule"

        return if (game.isInProgress || game.isNextGame) {
            lookupKey + ".next_live_header_text_color"
        } else {
            lookupKey + ".default_header_text_color"
        }
    }

    @JvmStatic
    fun getGameInformationLinesText(
        component: Component?,
        game: Game
    ): String {
        // The time is captured once so both lines compare startsAt against the same moment.
        val currentTime = Calendar.getInstance().time

        // A non-empty status translation key replaces the computed second line entirely. Line one
        // is still built as usual.
        if (!TextUtils.isEmpty(game.statusTranslationKey)) {
            return getGameInformationLineOneText(game, currentTime) + "\n" +
                    LanguageProvider.getString(game.statusTranslationKey, false)
        }

        return getGameInformationLineOneText(game, currentTime) + "\n" +
                getGameInformationLineTwoText(component, game, currentTime)
    }

    @JvmStatic
    private fun getGameInformationLineOneText(
        game: Game,
        currentTime: Date
    ): String {
        // A game that has started but is not final shows its translated displayStatus. The other
        // two branches both format startsAt with the full date pattern, so a finished game and an
        // upcoming game print alike.
        return if (game.startsAt.before(currentTime) && !game.isFinal) {
            LanguageProvider.getString(game.displayStatus, false)
        } else if (game.startsAt.before(currentTime) && game.isFinal) {
            DateUtil.getOutputDateString(
                game.startsAt,
                CoreModule.appContext.getString(R.string.schedule_game_date_format),
                LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
            )
        } else {
            DateUtil.getOutputDateString(
                game.startsAt,
                CoreModule.appContext.getString(R.string.schedule_game_date_format),
                LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
            )
        }
    }

    @JvmStatic
    private fun getGameInformationLineTwoText(
        component: Component?, game: Game,
        currentTime: Date
    ): String {
        val lineTwo = StringBuilder()
        // A null component counts as filtering by team, so the venue is appended. A component
        // whose filter_games_by is anything other than "team", or absent, leaves the venue out.
        val isFilterGamesByTeam =
            component?.let { it.getStringConfigurationOrNull("filter_games_by") == "team" } ?: true

        // In progress, the line is the translated phase, plus " - " and the clock when the clock
        // is non-empty. For example, phase P and clock "12:34" give "P - 12:34".
        if (game.isInProgress) {
            lineTwo.append(LanguageProvider.getString(game.phase, false))
            if (!TextUtils.isEmpty(game.clock)) {
                lineTwo.append(" - ")
                lineTwo.append(game.clock)
            }
            return lineTwo.toString()
        }

        // A game that is not past gets its start time in the time-only pattern. When filtering by
        // team, " - " and the translated playedAt are added.
        if (!game.isPast) {
            lineTwo.append(
                DateUtil.getOutputDateString(
                    game.startsAt,
                    ResourceProvider.getString(R.string.schedule_game_date_format_time_only),
                    LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
                )
            )

            if (isFilterGamesByTeam) {
                lineTwo.append(" - " + LanguageProvider.getString(game.playedAt))
            }
            return lineTwo.toString()
        }

        // Past games that are not in progress fall back to the translated displayStatus.
        lineTwo.append(LanguageProvider.getString(game.displayStatus, false))
        return lineTwo.toString()
    }

    /**
     * Returns a color key name for side 1 or side 2 of the game.
     */
    @JvmStatic
    fun getGameScoreColor(game: Game, team: Int): String {
        // In a final game the winning side gets the win key and the other side the lose key. A
        // non-final game that has been played gives both sides the lose key, and an unplayed game
        // gives the win key. On a final game, a team value other than 1 or 2 falls through to
        // these same non-final rules.
        return if (game.isFinal && team == 1) {
            if (game.teamOneDidWin()) "game_win_score_color" else "game_lose_score_color"
        } else if (game.isFinal && team == 2) {
            if (!game.teamOneDidWin()) "game_win_score_color" else "game_lose_score_color"
        } else if (!game.isUnplayed) {
            "game_lose_score_color"
        } else {
            "game_win_score_color"
        }
    }
}
