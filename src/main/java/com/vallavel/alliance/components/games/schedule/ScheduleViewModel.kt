/*
 * Loads the current persona's team games and reports a one-off analytics event when the list is
 * first shown. loadGames builds a team games query from the persona's league code, team code and
 * lookup key. It hands each boxed game list from the response flow to the callback. Response
 * errors are only logged, and whatever data came back is still passed on. trackGameListViewed acts
 * only while tracking is activated and not yet complete, and only for "tickets" components; it
 * then sets the complete flag.
 */
package com.vallavel.alliance.components.games.schedule

import com.vallavel.alliance.components.games.GameViewModel
import com.vallavel.alliance.components.games.helpers.ScheduleMode
import com.vallavel.alliance.content.TeamGamesQuery
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.extras.GAItem
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.GAPurchaseItemListAction
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import timber.log.Timber

/**
 * View Model tied to the Games -> Team Schedule navigation item.
 *
 * Pulls back all of the games for the current team.
 */
class ScheduleViewModel : GameViewModel() {
    init {
        mSubscriptionName = ""
        scheduleMode = ScheduleMode.TEAM_MONTHS
    }

    override suspend fun loadGames(cachePolicy: FetchPolicy, callback: (List<Any>) -> Unit) {
        val teamGamesQuery = TeamGamesQuery(
            AppPersonaProvider.currentPersona.leagueCodeNN,
            AppPersonaProvider.currentPersona.teamCodeNN,
            true,
            AppPersonaProvider.currentPersona.lookupKey
        )

        // Depending on the fetch policy the flow can emit more than once, such as cache then
        // network, so the callback may run several times with a fresh list each time.
        DataProvider.contentGraphClient.query(teamGamesQuery)
            .fetchPolicy(cachePolicy)
            .toFlow()
            .collect { response ->
                val objects = ArrayList<Any>()
                if (response.hasErrors()) {
                    // So we know if there's an issue
                    val message = response.errors?.firstOrNull()?.message
                    Timber.v("Team Schedule response has errors. First error: $message")
                }
                objects.addAll(ConversionUtil.boxList(response.data?.listGames?.items))

                callback(objects)
            }
    }

    /**
     * Use a custom tracking value - Fine on multiple calls if no changes occur.
     */
    override fun trackGameListViewed(component: Component?, games: List<Any>?) {
        if (!gameListViewTrackingActivated) { return }
        if (gameListViewTrackingComplete) { return }

        val iconData = component?.getStringConfigurationOrNull("action_icon_android")
        // Returning before the flag is set means a non-ticket component is rechecked on every call
        // but never tracks.
        if (iconData != "tickets") {
            return
        }

        // Null games leave the flag unset, so a later call with data can still track; an empty
        // list marks tracking done with no items.
        games?.also { anythingBoxed ->
            // Track the games that have a ticket event id
            val items = anythingBoxed.filterIsInstance<Game>().filter {
                !it.eventId.isNullOrEmpty()
            }.map {
                GAItem(it.eventId, null, null)
            }
            CoreModule.mainStore.dispatchMainThread(
                GAPurchaseItemListAction("ticketmaster", null, items)
            )

            // Setting this after the dispatch makes repeated calls send the item list only once.
            gameListViewTrackingComplete = true
        }
    }

}
