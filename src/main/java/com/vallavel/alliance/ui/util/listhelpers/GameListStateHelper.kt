/*
 * Decides what a game list row shows and whether ticket buying is enabled. It uses flags on a Game
 * and, for tickets, one Component setting. Each method is an independent check with no shared
 * state.
 */
package com.vallavel.alliance.ui.util.listhelpers

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Game

object GameListStateHelper {

    @JvmStatic
    fun showOpponentInfo(game: Game): Boolean {
        return !game.isBye
    }

    @JvmStatic
    fun showVsBackground(game: Game): Boolean {
        return !game.isBye
    }

    @JvmStatic
    fun showStatusOverride(game: Game): Boolean {
        return game.isUnplayed
    }

    @JvmStatic
    fun showScores(game: Game): Boolean {
        return !game.isUnplayed && !game.isBye
    }

    /**
     * @param component Nullable
     */
    @JvmStatic
    fun shouldShowBuyTickets(component: Component?, game: Game): Boolean {
        // A null component makes the left side null, which never equals "tickets", so with no
        // component the button is hidden.
        var shouldShow = component?.getStringConfigurationOrNull("action_icon_android") == "tickets"

        shouldShow = shouldShow && !game.isBye

        return shouldShow
    }

    @JvmStatic
    fun isBuyTicketsEnabled(game: Game): Boolean {
        // Every later step is AND-ed on, so the result is true only for an upcoming home game that
        // is not in progress, not postponed and has a non-empty eventId.
        var isEnabled = !game.isPast
        isEnabled = isEnabled && !game.isInProgress
        isEnabled = isEnabled && !game.eventId.isNullOrEmpty()
        isEnabled = isEnabled && !game.isPostponed
        isEnabled = isEnabled && game.isHomeGame

        return isEnabled
    }
}
