package com.vallavel.alliance.components.games

import com.vallavel.alliance.data.models.content.Game

/**
 * Helper for splitting up Games lists into sections.
 *
 * For instance, a list of Games could be split up by week using `week`:
 *
 *     val game1 = Game(week = "Week 1", [..])
 *     val game2 = Game(week = "Week 1", [..])
 *     val game3 = Game(week = "Week 2", [..])
 *
 *     val gamesInWeeks = GamesInSection()
 *     gamesInWeeks.week = "Week 1"
 *     gamesInWeeks.games = [ game1, game2 ]
 *
 *     val gamesInWeeks2 = GamesInSection()
 *     gamesInWeeks2.week = "Week 2"
 *     gamesInWeeks2.games = [ game3 ]
 */
data class GamesInSection(

    // region Optionals

    var week: String? = null,
    var month: String? = null,
    var year: String? = null,

    // endregion
    var games: List<Game> = ArrayList()
)
