package com.vallavel.alliance.components.games.helpers

/**
 * Indicates which display mode should be applied to a list of Games.
 *
 * TEAM displays team games as a single list of Games
 *
 * TEAM_MONTHS displays team games grouped by month
 *
 * LEAGUE_MONTHS Schedule mode for league results (non personal team results) displays a league calendar with months
 *
 * LEAGUE_WEEKS Schedule mode for league results displays a league calendar with weeks
 */
enum class ScheduleMode {
    /**
     * Team modes list the current team's games, league modes the whole league's.
     */
    TEAM,
    TEAM_MONTHS,
    LEAGUE_MONTHS,
    /**
     * The only mode in which LeagueScoresViewModel seeds liveGroup with a week.
     */
    LEAGUE_WEEKS
}
