/*
 * Builds the roster list for one screen component: for the current persona it fetches marketing
 * card groups and the team's players, and keeps the players in mLiveData. Each change to mLiveData
 * that reaches the observer registered by addInternalDataObserver runs recomputeResultList. That
 * method adds the sort bar, then either one headed and sorted section per group key or a single
 * sorted list, then marketing cards, and publishes the result to results. loadConfigurations must
 * run first, because it sets the group keys, the sort field and the sort bar.
 */
package com.vallavel.alliance.components.roster

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.content.PlayersQuery
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Player
import com.vallavel.alliance.data.models.extras.Header
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.ui.util.ListUtil
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.refetchPolicy
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.LinkedList

class RosterViewModel() : ContentViewModel() {

    /**
     * Holds the boxed query items; recomputeResultList keeps only the Player entries.
     */
    private val mLiveData = MutableLiveData<List<Any>>()
    /**
     * Has no observer of its own, so new cards appear only when the next player update triggers a
     * recompute.
     */
    private val mLiveMarketingCards = MutableLiveData<List<Any>>()

    /**
     * The order of the keys sets the order of the sections; a player whose groupByKey matches no
     * key is left out of a grouped list.
     */
    var groupByKeys = mutableSetOf<String>()

    /**
     * Set only by loadConfigurations; recomputeResultList checks isInitialized so that a list
     * built before configuration has no sort bar.
     */
    lateinit var mSortBar: RosterSortBar

    /**
     * Must match one of the keys in addSortedPlayerList; any other value sorts by last name, then
     * first name.
     */
    var currentSortField: String = "last_name"
    var sortAscending = true

    /**
     * Changes only when the configured sort key contains "name", for example "first_name".
     */
    var defaultNameSort = "last_name"

    init {
        mSubscriptionName = "roster-players"
        // mLiveData has no value yet at this point, so the let block is skipped and results stays
        // unset.
        recomputeResultList()
    }

    override fun loadConfigurations(component: Component) {
        super.loadConfigurations(component)

        // A value such as "forwards|defense" gives two keys; clearing first makes a second load
        // replace the keys rather than add to them.
        component.getStringConfigurationOrNull("group_by_keys")?.let {
            groupByKeys.clear()
            groupByKeys.addAll(it.split("|"))
        }

        // A missing key resets the field to "last_name" but leaves defaultNameSort as it was.
        component.getStringConfigurationOrNull("sort_by_key")?.let {
            currentSortField = it
            if (it.contains("name")) {
                defaultNameSort = it
            }
        } ?: kotlin.run {
            currentSortField = "last_name"
        }

        // Built last, once the sort fields are set; each call replaces the previous bar.
        mSortBar = RosterSortBar(this)
    }

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        mLiveData.observe(observer) { recomputeResultList() }
    }

    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getCurrentPersona { persona ->
            viewModelScope.launch {
                try {

                    // If there is no component, an empty lookup key is passed.
                    val marketingCardGroups = DataProvider.getMarketingCardGroups(
                        mComponent?.lookupKey ?: "",
                        persona.lookupKey, FetchPolicy.NetworkFirst
                    )
                    marketingCardGroups.forEach {
                        if (it is MarketingCardGroup) {
                            it.screenName = mComponent?.trackingName
                        }
                    }
                    mLiveMarketingCards.value = marketingCardGroups
                } catch (e: Exception) {
                    // A failure here keeps any earlier cards, and the player query below still
                    // runs because it has its own try block.
                    Timber.v("RosterViewModel with component ${mComponent?.lookupKey} failed to load marketing cards with error ${e.message}")
                }

                try {
                    val query =
                        DataProvider.contentGraphClient.query(
                            PlayersQuery(
                                persona.leagueCodeNN,
                                persona.teamCodeNN
                            )
                        )
                            .fetchPolicy(cachePolicy(skipCache))
                            .refetchPolicy(cachePolicy(skipCache))
                    val flow = query.toFlow()
                    // Collecting suspends this coroutine for as long as the flow emits, and each
                    // response replaces the whole player list.
                    flow.collect { response ->
                        mLiveData.value = ConversionUtil.boxList(response.data?.listPlayers?.items)
                    }
                } catch (e: Exception) {
                    Timber.v("RosterViewModel with component ${mComponent?.lookupKey} failed with error ${e.message}")
                }
            }
        }
    }

    override fun recomputeResultList() {
        val list = LinkedList<Any>()
        // With no player data yet, the method returns without touching results.
        mLiveData.value?.let { value ->
            val innerList = value.mapNotNull { it as? Player }

            if (groupByKeys.isNotEmpty()) {
                groupByKeys.forEach { listItem ->
                    val groupList = addPlayerGroup(innerList, listItem)
                    list.addAll(groupList)
                }
            } else {
                list.addAll(addSortedPlayerList(innerList))
            }

            // The sort bar is always inserted at index 0, and only when at least one header or
            // player was added.
            if (list.size > 0 && ::mSortBar.isInitialized) {
                list.add(0, mSortBar)
            }
            // Card groups are merged only if at least one was loaded; otherwise the roster list is
            // published as it is.
            results.value = if ((mLiveMarketingCards.value?.size ?: 0) > 0) {
                ListUtil.addTopMarketingCardGroupToList(list, mLiveMarketingCards.value ?: listOf<Any>())
            } else {
                list
            }
        }
    }

    private fun addPlayerGroup(playerList: List<Player>, groupByKey: String): List<Any> {
        val list = LinkedList<Any>()
        val groupList: MutableList<Player> = playerList.filter {
            it.groupByKey == groupByKey
        }.toMutableList()

        // Empty groups are skipped, so no header appears without players under it.
        if (groupList.isNotEmpty()) {
            list.add(Header(
                text = LanguageProvider.getString(groupByKey, true),
                textColor = "roster_group_header_text_color",
                backgroundColor = "roster_group_header_background_color"
            ))
            list.addAll(addSortedPlayerList(groupList))
        }
        return list
    }

    private fun addSortedPlayerList(playerList: List<Player>): List<Any> {
        var sortedList: List<Player>
        // Each comparator breaks ties on the fields that follow; for example, two players with the
        // last name Smith are ordered Ann, then Bob.
        if (sortAscending) {
            val sortComparator: Comparator<Player> = when (currentSortField) {
                "jersey_number" -> {
                    compareBy<Player>(
                        { player -> player.jersey },
                        { player -> player.firstName },
                        { player -> player.lastName }
                    )
                }
                "first_name" -> {
                    compareBy<Player>({ player -> player.firstName }, { player -> player.lastName })
                }
                "last_name" -> {
                    compareBy<Player>({ player -> player.lastName }, { player -> player.firstName })
                }
                "position" -> {
                    compareBy<Player>(
                        { player -> player.fieldPositionAbbreviation },
                        { player -> player.firstName },
                        { player -> player.lastName }
                    )
                }
                else -> {
                    compareBy<Player>({ player -> player.lastName }, { player -> player.firstName })
                }
            }
            sortedList = playerList.sortedWith(sortComparator)
        } else {
            // Same comparators as above; because the whole sorted list is reversed, the tie-breaks
            // flip too, so the two Smiths come out as Bob, then Ann.
            val sortComparator: Comparator<Player> = when (currentSortField) {
                "jersey_number" -> {
                    compareBy<Player>(
                        { player -> player.jersey },
                        { player -> player.firstName },
                        { player -> player.lastName }
                    )
                }
                "first_name" -> {
                    compareBy<Player>({ player -> player.firstName }, { player -> player.lastName })
                }
                "last_name" -> {
                    compareBy<Player>({ player -> player.lastName }, { player -> player.firstName })
                }
                "position" -> {
                    compareBy<Player>(
                        { player -> player.fieldPositionAbbreviation },
                        { player -> player.firstName },
                        { player -> player.lastName }
                    )
                }
                else -> {
                    compareBy<Player>({ player -> player.lastName }, { player -> player.firstName })
                }
            }
            // Descending order is the ascending sort reversed as a whole
            sortedList = playerList.sortedWith(sortComparator).reversed()
        }

        return sortedList
    }
}
