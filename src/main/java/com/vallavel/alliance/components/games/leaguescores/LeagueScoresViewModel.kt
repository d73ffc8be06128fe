package com.vallavel.alliance.components.games.leaguescores

import com.vallavel.alliance.components.games.GameViewModel
import com.vallavel.alliance.components.games.helpers.ScheduleMode
import com.vallavel.alliance.content.LeagueGamesQuery
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.util.ConversionUtil
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.refetchPolicy
import timber.log.Timber

/**
 * View Model tied to the Games -> League Scores navigation item.
 *
 * Pulls back all of the games for the current league.
 * In LEAGUE_WEEKS mode it defaults to displaying the current week.
 */
class LeagueScoresViewModel : GameViewModel() {

    init {
        mSubscriptionName = ""
        // League scores start grouped by month. Only LEAGUE_WEEKS triggers the current week lookup
        // in loadGames.
        scheduleMode = ScheduleMode.LEAGUE_MONTHS
    }

    override suspend fun loadGames(cachePolicy: FetchPolicy, callback: (List<Any>) -> Unit) {
        val leagueGamesQuery = LeagueGamesQuery(
            AppPersonaProvider.currentPersona.leagueCodeNN,
            true,
            Optional.Present(AppPersonaProvider.currentPersona.lookupKey)
        )

        // The flow may emit more than once, such as a cached response then a network one, so the
        // callback can run repeatedly with a fresh list each time.
        DataProvider.contentGraphClient.query(leagueGamesQuery)
            .fetchPolicy(cachePolicy)
            .refetchPolicy(cachePolicy)
            .toFlow()
            .collect { response ->
                val objects = ArrayList<Any>()
                // Errors are only logged. Any partial data is still passed on, and a null list
                // gives an empty result.
                if (response.hasErrors()) {
                    // So we know if there's an issue
                    val message = response.errors?.firstOrNull()?.message
                    Timber.v("League Scores response has errors. First error: $message")
                }
                objects.addAll(ConversionUtil.boxList(response.data?.listGames?.items))


                if (scheduleMode == ScheduleMode.LEAGUE_WEEKS) {
                    // A week the user or an earlier emission already set is never overwritten.
                    if (liveGroup.value.isNullOrEmpty()) {
                        // Prefers the first active season's current week. The first game's week is
                        // used only when there is none, and liveGroup may stay null when the list
                        // is empty too.
                        response.data?.activeSeasons?.items?.firstOrNull()?.seasonFragment?.currentWeek?.also {
                            liveGroup.value = it
                        } ?: let {
                            // Fall back to the week of the first game
                            liveGroup.value = objects.filterIsInstance<Game>().firstOrNull()?.week
                        }
                    }
                }

                callback(objects)
            }
    }

    /**
     * Use a custom tracking algorithm - Fine on multiple calls if no changes occur.
     */
    override fun trackGameListViewed(component: Component?, games: List<Any>?) {
        if (!gameListViewTrackingActivated) { return }
        // Completes on the first non-null list, even an empty one, so later emissions send nothing
        // further.
        if (gameListViewTrackingComplete) { return }

        // Mark tracking complete once games have been retrieved
        games?.also {
            gameListViewTrackingComplete = true
        }
    }
}
