/*
 * Turns Game models into the display strings, color lookup keys, color ints, accessibility
 * descriptions and ticket actions used by team and league schedule list items. Most methods depend
 * only on a Game and an optional Component, whose configuration supplies label templates that
 * ReflectionUtil fills with the game as a named parameter. Text goes through LanguageProvider, and
 * dates go through DateUtil with a Locale derived from the current language. The team header color
 * methods read a persona-specific cache of lookup keys, so reloadColorLookupMapIfNeeded must run
 * before them; until it does, they return their hard-coded default keys. The content description
 * builders reuse the side label, date and score helpers and wrap the result with the button trait.
 */
package com.vallavel.alliance.ui.util.listhelpers

import android.content.Context
import androidx.core.content.ContextCompat
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.LocaleProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.util.ContentDescriptionHelper
import com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait
import com.vallavel.alliance.ui.util.DateUtil

/**
 * Keeps no state except the team color cache and the persona key it was built for, and every
 * caller shares both.
 */
object GameListHelper {

    /**
     * Fixed pattern passed to DateUtil by getLongDateString; unlike the other formats it does not
     * come from a string resource, so only the locale varies.
     */
    private const val gameDateLongOutputString = "E MMM dd"

    // Team Schedule Specific ///////////////////
    @JvmStatic
    fun getTeamHeaderBackgroundColorList(game: Game): String {
        // Returns a configuration lookup key, not a color. A home game that is live, or upcoming
        // and flagged as the next game, takes nextLiveBgHome. Because && binds tighter than || in
        // the next condition, any in-progress game that reaches it passes through isInProgress
        // alone, since live home games were already caught here. A key missing from the cache, for
        // example before reloadColorLookupMapIfNeeded has run, falls back to the default header
        // background key.
        return if ((game.isInProgress || (game.isUpcoming && game.isNextGame)) && game.isHomeGame) {
            // Next game in progress - switch to next game colors.
            teamColorLookupCache.getOrDefault("nextLiveBgHome", "team_schedule.default_header_background_color")
        } else if (game.isInProgress || (game.isUpcoming && game.isNextGame) && !game.isHomeGame) {
            // Next game in progress - switch to next game colors.
            teamColorLookupCache.getOrDefault("nextLiveBgAway", "team_schedule.default_header_background_color")
        } else if (game.isHomeGame) {
            // Games reaching this point are neither live nor the upcoming next game, so only home
            // versus away decides the key.
            teamColorLookupCache.getOrDefault("homeBg", "team_schedule.default_header_background_color")
        } else if (!game.isHomeGame) {
            teamColorLookupCache.getOrDefault("awayBg", "team_schedule.default_header_background_color")
        } else {
            teamColorLookupCache.getOrDefault("defaultBg", "team_schedule.default_header_background_color")
        }
    }

    @JvmStatic
    fun getTeamHeaderTextColorList(game: Game): String {
        // Uses the same branch order as the background method above but reads the text-color
        // entries; for example, a live away game yields the cached nextLiveTextAway key.
        return if ((game.isInProgress || (game.isUpcoming && game.isNextGame)) && game.isHomeGame) {
            // Next game in progress - switch to next game colors.
            teamColorLookupCache.getOrDefault("nextLiveTextHome", "team_schedule.default_header_text_color")
        } else if (game.isInProgress || (game.isUpcoming && game.isNextGame) && !game.isHomeGame) {
            // Next game in progress - switch to next game colors.
            teamColorLookupCache.getOrDefault("nextLiveTextAway", "team_schedule.default_header_text_color")
        } else if (game.isHomeGame) {
            teamColorLookupCache.getOrDefault("homeText", "team_schedule.default_header_text_color")
        } else if (!game.isHomeGame) {
            teamColorLookupCache.getOrDefault("awayText", "team_schedule.default_header_text_color")
        } else {
            teamColorLookupCache.getOrDefault("defaultText", "team_schedule.default_header_text_color")
        }
    }


    // League Schedule Specific ///////////////
    @JvmStatic
    fun getLeagueHeaderBackgroundColorList(game: Game): String {
        // League headers only distinguish in-progress games; the upcoming next game gets no
        // special key and the persona cache is not consulted.
        return if (game.isInProgress) {
            "league_schedule.next_live_header_background_color"
        } else {
            "league_schedule.default_header_background_color"
        }
    }

    @JvmStatic
    fun getLeagueHeaderTextColorList(game: Game): String {
        return if (game.isInProgress) {
            "league_schedule.next_live_header_text_color"
        } else {
            "league_schedule.default_header_text_color"
        }
    }

    @JvmStatic
    fun getScoreTextColorList(context: Context, game: Game, position: Int): Int {
        // Returns a resolved color int. Only a final, non-tied game can get the losing color;
        // ties, unfinished games and finals where neither team-won check holds all use the winning
        // color.
        return if (game.isFinal) {

            if (game.isTie) {
                ContextCompat.getColor(context, R.color.game_win_score_color)
            } else {

                // position selects the row: 0 is team one and 1 is team two. For example, if team
                // two won, row 0 gets the lose color and row 1 the win color; any other position
                // falls to the last branch.
                if (position == 0 && game.teamOneDidWin()) {
                    ContextCompat.getColor(context, R.color.game_win_score_color)
                } else if (position == 0 && game.teamTwoDidWin()) {
                    ContextCompat.getColor(context, R.color.game_lose_score_color)
                } else if (position == 1 && game.teamOneDidWin()) {
                    ContextCompat.getColor(context, R.color.game_lose_score_color)
                } else if (position == 1 && game.teamTwoDidWin()) {
                    ContextCompat.getColor(context, R.color.game_win_score_color)
                } else {
                    ContextCompat.getColor(context, R.color.game_win_score_color)
                }

            }
        } else {
            ContextCompat.getColor(context, R.color.game_win_score_color)
        }
    }

    @JvmStatic
    fun getWinOrLossString(game: Game): String {
        // Only final games produce a letter, and any other state returns an empty string; the tie
        // check runs before the persona-team check, so a tie yields F.
        return if (game.isFinal) {
            if (game.isTie) {
                "F"
            } else if (game.didPersonaTeamWin()) {
                "W"
            } else {
                "L"
            }
        } else {
            ""
        }
    }

    @JvmStatic
    fun getCombinedScoreStringOrTime(game: Game): String {
        // Branch order matters: unplayed is checked before bye and in-progress, so a pending game
        // shows its status text first. Scores render team one first, so 3 and 1 give "3 - 1";
        // games that remain show their start time.
        if (game.isUnplayed) {
            // Schedule Pending - just show the status.
            return LanguageProvider.getString(game.statusTranslationKey, false)
        } else if (game.isBye) {
            // Bye week - show "Bye"
            return LanguageProvider.getString(R.string.bye_week, false)
        } else if (game.isInProgress || game.isPast) {
            // Game is in progress or over. Show the score.
            return "${game.teamOneScore} - ${game.teamTwoScore}"
        } else {
            // Game is not started yet and has a start time we can show.
            return getGameTime(game)
        }
    }

    /**
     * Picks the first non-null of three sources: a translated override key, a raw override string,
     * and then startsAt formatted with the time-only format resource in the locale of the current
     * language.
     */
    private fun getGameTime(game: Game): String {
        // If the API gives us a "display" style override, use it. Otherwise default to the system format.
        return game.startsAtDisplayOverrideTranslationKey?.let { LanguageProvider.getString(it) }
            ?: game.startsAtDisplayOverride
            ?: DateUtil.getOutputDateString(
                game.startsAt,
                ResourceProvider.getString(R.string.schedule_game_date_format_time_only),
                LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
            )
    }

    @JvmStatic
    fun getSmallDateString(component: Component?, game: Game): String {
        // A game with an undetermined date shows nothing rather than a formatted date.
        if (game.isDateTbd) {
            return ("")
        }
        val sb = StringBuilder()

        // The location label appears only when a component is present and its show_location_label
        // flag is true; getLeagueGameDateString passes null, so it always gets the plain date.
        val showHomeAway =
            component != null && component.getBooleanConfiguration("show_location_label")

        if (showHomeAway) {

            // This variant uses its own short format resource, followed by a space and the
            // translated home or away word.
            val gameDateString =
                DateUtil.getOutputDateString(
                    game.startsAt,
                    CoreModule.appContext.getString(R.string.schedule_game_home_away_date_format_short),
                    LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
                )

            sb.append(gameDateString)
            sb.append(" ")

            if (game.isHomeGame) {
                sb.append(LanguageProvider.getString(R.string.home))
            } else {
                sb.append(LanguageProvider.getString(R.string.away))
            }

        } else {
            // The plain variant uses the short date format alone, with no trailing space or label.
            val gameDateString =
                DateUtil.getOutputDateString(
                    game.startsAt,
                    CoreModule.appContext.getString(R.string.schedule_game_date_format_short),
                    LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
                )

            sb.append(gameDateString)
        }

        return sb.toString()
    }

    /**
     *  Flat string representation gives us Sun Aug 08
     */
    @JvmStatic
    fun getLongDateString(game: Game): String {

        // Unplayed games show their status translation instead of a formatted date.
        return if (game.isUnplayed) {
            LanguageProvider.getString(game.statusTranslationKey, false)
        } else {
            DateUtil.getOutputDateString(
                game.startsAt,
                gameDateLongOutputString,
                LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
            )
        }
    }

    @JvmStatic
    fun getSecondaryLabel(component: Component?, game: Game): String {
        // Reads the secondary_label template and resolves it with the game bound under its
        // lowercased class simple name, which is "game" for a Game instance and also "game" when
        // simpleName is null. If there is no component or no template, the result is an empty
        // string.
        return (component?.getStringConfigurationOrNull("secondary_label")?.let { template ->
            ReflectionUtil.resolveParametersInString(
                template,
                mutableMapOf(
                    (game::class.simpleName ?: "Game").lowercase() to game)
                )
        } ?: "")
    }

    /**
     * Based on component configuration, create the text for the small label above the score,
     * e.g. Live or Final
     */
    @JvmStatic
    fun getSideDisplayString(component: Component?, game: Game): String {
        // Only a component whose lookupKey is exactly team_schedule enables the post-game
        // template; a null component counts as not team schedule.
        val moduleIsTeamSchedule = component != null && component.lookupKey == "team_schedule"

        // Live status takes priority over every configured label, so templates never apply while a
        // game is in progress.
        if (game.isInProgress) {
            return LanguageProvider.getString("live", true)
        }

        if (game.isFinal) {
            // Team schedule finals use the post_game_label template when it is configured and
            // otherwise the f_inal translation; every other final uses f_inal directly.
            return if (moduleIsTeamSchedule) {
                (component?.getStringConfigurationOrNull("post_game_label")?.let { template ->
                    ReflectionUtil.resolveParametersInString(
                        template,
                        mutableMapOf(
                            (game::class.simpleName ?: "Game").lowercase() to game
                        )
                    )
                } ?: LanguageProvider.getString("f_inal", true))
            } else {
                LanguageProvider.getString("f_inal", true)
            }
        }

        // Games that are neither live nor final use the label template, bound the same way as the
        // other templates; with no component or template, the translated playedAt value is shown.
        return component?.getStringConfigurationOrNull("label")?.let { template ->
            ReflectionUtil.resolveParametersInString(
                template,
                mutableMapOf(
                    (game::class.simpleName ?: "Game").lowercase() to game
                )
            )
        } ?: LanguageProvider.getString(game.playedAt, true)
    }

    /**
     * Based on win/loss/tie, grab a color. Has option to use current type like Team or League to determine
     * color override if one exists in configuration but this isn't implemented at the moment.
     * @param component Current Component
     * @param game Current Game
     * @return String hex color starting with # i.e. #FFFFFF
     */
    @JvmStatic
    fun getGameWinLossColor(component: Component?, game: Game): String {
        // A persona-team win is checked before a tie, and everything else, including games where
        // neither flag holds, gets the last color.
        return if (game.isPersonaTeamWinner) {
            return "#00B300"
        }
        else if (game.isTie) {
            // It's a tie
            "#DE000000"
        }
        else {
            "#CC0000"
        }
    }

    /**
     * Get the Game Date String for League Schedule
     * @param game Current Game
     * @return String of broadcast channels with delimiter separator and short date name
     */
    @JvmStatic
    fun getLeagueGameDateString(game: Game): String {

        // Always passes a null component, so the date never carries the home or away label; the
        // channels are appended after a middle-dot separator only when they are non-empty.
        return if (!game.broadcastChannels.isNullOrEmpty()) {
            return getSmallDateString(null, game) + " · " + game.broadcastChannels
        } else {
            getSmallDateString(null, game)
        }
    }

    /**
     * Get the Game Status string for League and Team Schedule
     * Depending on Game state (pending, in progress, final) provide the proper string
     * @param game Current Game
     * @return String with proper game status. i.e. final, "TBD · 1Q"
     */
    @JvmStatic
    fun getLeagueGameStatusString(game: Game): String {
        // Pending and past games both show their status translation, while upcoming games show the
        // same text that getGameTime builds.
        val result = StringBuilder()
        if (game.isUnplayed) {
            result.append(LanguageProvider.getString(game.statusTranslationKey, false))
        } else if (game.isInProgress) {
            // Prefers the phase translation key and falls back to the raw phase; either one is
            // passed through LanguageProvider with the false flag used elsewhere.
            val phase = if (!game.phaseTranslationKey.isNullOrEmpty()) game.phaseTranslationKey else game.phase
            result.append(LanguageProvider.getString(phase, false))

            // The clock is appended only when it is non-empty, and the separator only when a phase
            // is also present, so a clock alone yields just the clock text and a phase alone has
            // no trailing separator.
            if (!game.clock.isNullOrEmpty()) {
                if (!phase.isNullOrEmpty()) {
                    result.append(" · ")
                }
                result.append(game.clock)
            }
        } else if (game.isPast) {
            result.append(LanguageProvider.getString(game.statusTranslationKey, false))
        } else {
            result.append(getGameTime(game))
        }
        return result.toString()
    }

    /**
     * This function returns the content description of a game, providing a detailed description
     * of the game.
     * @param component Current Component
     * @param game The game object for which to generate the content description.
     * @return The content description of the game.
     */
    @JvmStatic
    fun getGameContentDescription(component: Component?, game: Game): String {
        // Builds the spoken description for team schedule rows, choosing its content by game state
        // in the order unplayed, final, in progress, upcoming.
        val contentDescription = StringBuilder()
        val isUnplayed = game.isUnplayed
        if (isUnplayed) {
            // Unplayed games read the played-at word, the versus word and the opponent, followed
            // by getLongDateString and the status translation.
            contentDescription.append(
                LanguageProvider.getString(game.playedAt) + ". " +
                        LanguageProvider.getString(R.string.verses) +
                        " " + game.opponentDisplayName + "."
            )
            contentDescription.append(
                getLongDateString(game) + ". " +
                        LanguageProvider.getString(game.statusTranslationKey) + "."
            )
        } else if (game.isFinal) {
            // Finals reuse the side label and small date so the spoken text matches what is drawn;
            // the component passed here decides whether the date includes the home or away label.
            contentDescription.append(
                getSideDisplayString(component, game) + ". " +
                        getSmallDateString(component, game) + ". "
            )
            // The outcome word follows the same order as getGameWinLossColor: persona-team win
            // first, then tie, otherwise loss.
            if (game.isPersonaTeamWinner) {
                contentDescription.append(LanguageProvider.getString(R.string.win) + ". ")
            } else if (game.isTie) {
                contentDescription.append(LanguageProvider.getString(R.string.tie) + ". ")
            } else {
                contentDescription.append(LanguageProvider.getString(R.string.loss) + ". ")
            }
            contentDescription.append(
                getGameScoreContentDescription(
                    game,
                    LanguageProvider.getString(R.string.final_score)
                )
            )
        } else if (game.isInProgress) {
            // Live games read the live-now word followed by both team scores.
            contentDescription.append(
                LanguageProvider.getString(R.string.live_now) + " " +
                        getGameScoreContentDescription(
                            game,
                            LanguageProvider.getString(R.string.scores)
                        )
            )
        } else {
            // Upcoming games read the opponent details, the long date, the untranslated literal "
            // at ", and the start time formatted with the time-only resource.
            contentDescription.append(
                LanguageProvider.getString(game.playedAt) + ". " +
                        LanguageProvider.getString(R.string.verses) +
                        " " + game.opponentDisplayName + "."
            )
            contentDescription.append(getLongDateString(game) + " at ")
            contentDescription.append(
                DateUtil.getOutputDateString(
                    game.startsAt,
                    ResourceProvider.getString(R.string.schedule_game_date_format_time_only),
                    LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
                )
            )
        }
        // Broadcast channels are read for every non-final game, using clientTeamBroadcastChannels
        // rather than the broadcastChannels field used in getLeagueContentDescription.
        if (!game.isFinal) {
            if (!game.clientTeamBroadcastChannels.isNullOrEmpty()) {
                contentDescription.append(
                    LanguageProvider.getString(R.string.on) +
                        ": " + game.clientTeamBroadcastChannels + "."
                )
            }
        }
        // Sponsor text is added only when the game has a sponsor image URL and a non-empty sponsor
        // description.
        if (game.sponsorImageUrl != null && game.sponsorContentDescription.isNotEmpty()) {
            contentDescription.append(game.sponsorContentDescription + ".")
        }
        // The assembled text is passed to ContentDescriptionHelper together with the BUTTON trait
        // rather than being returned as it is.
        return ContentDescriptionHelper.getTraitedLabel(
            contentDescription.toString(),
            ADATrait.BUTTON
        )
    }

    @JvmStatic
    fun getLeagueContentDescription(component: Component?, game: Game): String {
        // This is the league variant: it has no opponent line and no win, tie or loss word, and
        // finals read the side label, date and score.
        val result = StringBuilder()
        val isFinal = game.isFinal
        if (isFinal) {
            result.append(
                getSideDisplayString(component, game) + ". " +
                        getSmallDateString(component, game) + ". "
            )
            result.append(
                getGameScoreContentDescription(
                    game,
                    LanguageProvider.getString(R.string.final_score)
                )
            )
        } else if (game.isInProgress) {
            // Live league games also read the clock and the raw phase, not its translation, on
            // either side of the left-in-the phrase.
            result.append(LanguageProvider.getString(R.string.live_now) + ".")
            result.append(
                game.clock + " " +
                        LanguageProvider.getString(R.string.left_in_the) + " " +
                        game.phase + "."
            )
            result.append(
                getGameScoreContentDescription(game, LanguageProvider.getString(R.string.scores))
            )
        } else {
            // Upcoming league games omit the opponent and read played-at, the long date, the
            // literal " at " and the formatted start time.
            result.append(LanguageProvider.getString(game.playedAt) + ".")
            result.append(getLongDateString(game) + " at ")
            result.append(
                DateUtil.getOutputDateString(
                    game.startsAt,
                    ResourceProvider.getString(R.string.schedule_game_date_format_time_only),
                    LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
                ) + "."
            )
        }
        if (!game.isFinal) {
            // Uses the league broadcastChannels field, which is the same field
            // getLeagueGameDateString shows.
            if (!game.broadcastChannels.isNullOrEmpty()) {
                result.append(
                    LanguageProvider.getString(R.string.on) +
                        ": " + game.broadcastChannels + "."
                )
            }
        }
        if (game.sponsorImageUrl != null && game.sponsorContentDescription.isNotEmpty()) {
            result.append(game.sponsorContentDescription + ". ")
        }
        return ContentDescriptionHelper.getTraitedLabel(result.toString(), ADATrait.BUTTON)
    }

    /**
     * Get the dimension associated with the game channel layout.
     *
     * @return The dimension associated with the game channel layout.
     */
    @JvmStatic
    fun getGameChannelLayoutWidth(item: Game): Int {
        // Returns a dimension resource id, not a pixel size, so callers must resolve it through
        // Resources; sponsored games get a dedicated width resource.
        return if (item.hasSponsor()) {
            R.dimen.list_item_game_channels_length_sponsor
        } else {
            R.dimen.db_match
        }
    }

    @JvmStatic
    fun handleTicketsClick(context: Context?, component: Component?, game: Game) {
        // Does nothing unless GameListStateHelper allows ticket purchase for this game; after that
        // check, a missing component or a missing on_tap_ticket_deeplink template also ends the
        // method silently.
        if (!GameListStateHelper.isBuyTicketsEnabled(game)) return

        component?.getStringConfigurationOrNull("on_tap_ticket_deeplink")?.let { template ->

            val url = ReflectionUtil.resolveParametersInString(
                template,
                mutableMapOf("game" to game))

            // The template is resolved with the game under the fixed key "game", not the
            // class-name key used by the label templates, and the URL is then handed to
            // PackageUtils.safeLaunchUrl with the possibly null context.
            PackageUtils.safeLaunchUrl(context, url)

        }
    }

    /**
     * Emits the prefix and then each team's name and score as its own sentence; for example,
     * prefix P with teams A 3 and B 1 gives "P. A 3. B 1. " with a trailing space. The default
     * empty prefix still emits the leading ". ".
     */
    private fun getGameScoreContentDescription(game: Game, initialText: String = "") =
        initialText + ". " +
                game.teamOneName + " " + game.teamOneScore + ". " +
                game.teamTwoName + " " + game.teamTwoScore + ". "

    // Cache of the color lookup strings for Team Schedule, rebuilt when the persona changes
    private val teamColorLookupCache = mutableMapOf<String, String>()
    /**
     * Persona lookupKey that the cache was last built for; each reload call compares against it,
     * so a rebuild happens only after the persona changes.
     */
    private var lastSeenPersona = ""

    @JvmStatic
    fun reloadColorLookupMapIfNeeded() {
        // Clearing before the rebuild keeps entries from the previous persona's component from
        // carrying over into the new one.
        if (lastSeenPersona != AppPersonaProvider.getCurrentPersona().lookupKey) {
            // The key is updated before the component lookup, so a persona without the component
            // is not checked again until the persona changes.
            lastSeenPersona =
                AppPersonaProvider.getCurrentPersona().lookupKey // Get current persona
            teamColorLookupCache.clear()

            // With no team_schedule component, the run block fills every key with
            // team_schedule-prefixed defaults, and its return exits reloadColorLookupMapIfNeeded
            // itself, skipping the per-key resolution below.
            val component =
                AppPersonaProvider.getCurrentPersona().component("team_schedule") ?: run {
                    // No Team Schedule Component, just use the default colors
                    teamColorLookupCache["nextLiveBgHome"] =
                        "team_schedule.next_live_header_background_color"
                    teamColorLookupCache["nextLiveTextHome"] =
                        "team_schedule.next_live_header_text_color"

                    teamColorLookupCache["nextLiveBgAway"] =
                        "team_schedule.next_live_header_background_color"
                    teamColorLookupCache["nextLiveTextAway"] =
                        "team_schedule.next_live_header_text_color"

                    teamColorLookupCache["defaultBg"] =
                        "team_schedule.default_header_background_color"
                    teamColorLookupCache["defaultText"] =
                        "team_schedule.default_header_text_color"

                    teamColorLookupCache["homeBg"] = "team_schedule.label_home_background_color"
                    teamColorLookupCache["homeText"] = "team_schedule.label_home_text_color"

                    teamColorLookupCache["awayBg"] = "team_schedule.label_away_background_color"
                    teamColorLookupCache["awayText"] = "team_schedule.label_away_text_color"
                    return
                }

            // Home and away label entries have no middle lookup: each uses the component's own key
            // if configured and otherwise a default header key.
            setColorKeyForLookup(
                component,
                "homeBg",
                "label_home_background_color",
                fallbackLookup = "team_schedule.default_header_background_color"
            )
            setColorKeyForLookup(
                component,
                "homeText",
                "label_home_text_color",
                fallbackLookup = "team_schedule.default_header_text_color"
            )

            setColorKeyForLookup(
                component,
                "awayBg",
                "label_away_background_color",
                fallbackLookup = "team_schedule.default_header_background_color"
            )
            setColorKeyForLookup(
                component,
                "awayText",
                "label_away_text_color",
                fallbackLookup = "team_schedule.default_header_text_color"
            )

            // Next and live entries fall back to the matching side's label color before the
            // default, so a persona that configures only label_home_background_color also gets it
            // for live and next home headers.
            setColorKeyForLookup(
                component,
                "nextLiveBgHome",
                "next_live_header_background_color",
                "label_home_background_color",
                "team_schedule.default_header_background_color"
            )
            setColorKeyForLookup(
                component,
                "nextLiveTextHome",
                "next_live_header_text_color",
                "label_home_text_color",
                "team_schedule.default_header_text_color"
            )

            setColorKeyForLookup(
                component,
                "nextLiveBgAway",
                "next_live_header_background_color",
                "label_away_background_color",
                "team_schedule.default_header_background_color"
            )
            setColorKeyForLookup(
                component,
                "nextLiveTextAway",
                "next_live_header_text_color",
                "label_away_text_color",
                "team_schedule.default_header_text_color"
            )

            // Default entries check default_header_* on the component; when absent, they use the
            // same team_schedule default key that the getters already pass to getOrDefault.
            setColorKeyForLookup(
                component,
                "defaultBg",
                "default_header_background_color",
                fallbackLookup = "team_schedule.default_header_background_color"
            )
            setColorKeyForLookup(
                component,
                "defaultText",
                "default_header_text_color",
                fallbackLookup = "team_schedule.default_header_text_color"
            )
        }
    }

    /**
     *
     * Set the rest of the fallbacks and finally the default color
     * The resulting string has the format component.lookupKey.checkLookup
     */
    private fun setColorKeyForLookup(
        component: Component,
        mapKey: String,
        checkLookup: String,
        secondLookup: String? = null,
        fallbackLookup: String? = null
    ) {

        // Tries checkLookup, then secondLookup, then fallbackLookup, and stores only the key
        // string, never a color. For example, with lookupKey team_schedule and
        // label_home_text_color configured, homeText becomes
        // "team_schedule.label_home_text_color". If nothing matches and fallbackLookup is null,
        // mapKey stays absent and the getters' getOrDefault default applies; every call above
        // passes a fallback.
        if (component.getStringConfigurationOrNull(checkLookup) != null) {
            teamColorLookupCache[mapKey] = "${component.lookupKey}.$checkLookup"
        } else if (secondLookup != null && component.getStringConfigurationOrNull(secondLookup) != null) {
            teamColorLookupCache[mapKey] = "${component.lookupKey}.$secondLookup"
        } else if (fallbackLookup != null) {
            teamColorLookupCache[mapKey] = fallbackLookup
        }
    }
}
