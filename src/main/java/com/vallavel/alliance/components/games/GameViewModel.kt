/*
 * Base view model for schedule screens: it fetches marketing cards and games for the current
 * persona, then builds a display list of a header game, grouped games and an optional top
 * marketing card group. loadConfigurations must run first, because it sets the hour offset,
 * preseason hiding, schedule mode and starting group. loadData writes games into mLiveData, and
 * the observer from addInternalDataObserver then calls recomputeResultList. That method works out
 * the filter tabs and selected group, then recomputeGamesInGrouping sections and groups the games
 * into results. liveGroup and year hold the selected tab, shared by tab handling and sectioning,
 * while subclasses supply loadGames and trackGameListViewed.
 */
package com.vallavel.alliance.components.games

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.components.games.helpers.ScheduleMode
import com.vallavel.alliance.components.games.util.ScheduleHelper
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.extras.Header
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.util.CalendarUtils
import com.vallavel.alliance.ui.util.ListUtil
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import java.util.Calendar
import java.util.LinkedList
import kotlinx.coroutines.launch

abstract class GameViewModel : ContentViewModel() {

    val mLiveData: MutableLiveData<List<Any>>
    val mLiveMarketingCards: MutableLiveData<List<Any>>
    /**
     * Assigned only in setGamesInSection, which recomputeGamesInGrouping calls before
     * computeResultItems reads it; reading it before any grouping has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mGamesInSection: GamesInSection
    private var mHidePreseason: Boolean = false
    /**
     * Passed to every Game's setupTransientFields; stays 24 unless the component configures
     * key_game_hour_offset.
     */
    private var mGameOffsetHours: Int = 24

    protected var scheduleMode: ScheduleMode = ScheduleMode.TEAM

    /**
     * Each triple's first value is the group id compared with liveGroup, and its second is the
     * year stored when that tab is selected.
     */
    var tabs = MutableLiveData<List<Triple<String, String, String>>>()
    val liveGroup = MutableLiveData<String>()
    /**
     * Blank means no year chosen yet; month-mode recompute or tab selection fills it.
     */
    var year = ""

    init {
        mLiveData = MutableLiveData()
        mLiveMarketingCards = MutableLiveData()
    }

    override fun loadConfigurations(component: Component) {
        super.loadConfigurations(component)
        component.getIntegerConfiguration("key_game_hour_offset")?.let {
            mGameOffsetHours = it
        }

        mHidePreseason = component.getBooleanConfiguration("hide_pre_season")

        scheduleMode = ScheduleHelper.getScheduleMode(component)

        // Month modes start on the current month; recomputeResultList replaces this with the first
        // tab when no tab has that id.
        liveGroup.value = when (scheduleMode) {
            ScheduleMode.LEAGUE_WEEKS -> {
                // No week is preselected.
                null
            }

            else -> {
                CalendarUtils.getCurrentMonth()
            }
        }
    }

    /**
     * Get the contents/data to be displayed by the component.
     */
    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getCurrentPersona { persona ->
            viewModelScope.launch {
                // A failed marketing-card fetch leaves previous cards in place and games still load;
                // a failed game fetch leaves previous games in place.
                try {
                    // Always NetworkFirst, whatever skipCache says; only the game fetch honours
                    // skipCache.
                    val marketingCards =
                        DataProvider.getMarketingCardGroups(
                            mComponent?.lookupKey ?: "",
                            persona.lookupKey,
                            FetchPolicy.NetworkFirst
                        )
                    // Only MarketingCardGroup items get the component's tracking name; other items
                    // pass through unchanged.
                    marketingCards.forEach {
                        if (it is MarketingCardGroup) {
                            it.screenName = mComponent?.trackingName
                        }
                    }
                    // No observer here reacts to this value; the cards join results on the next
                    // recomputeGamesInGrouping, which runs once games arrive because cards are set
                    // first.
                    mLiveMarketingCards.value = marketingCards
                } catch (e: Exception) {
                    // do nothing
                }
                try {
                    val cachePolicy = cachePolicy(skipCache)
                    loadGames(cachePolicy) { games ->
                        mLiveData.value = games
                    }
                } catch (e: Exception) {
                    // do nothing
                }
            }
        }
    }

    abstract suspend fun loadGames(
        cachePolicy: FetchPolicy,
        callback: (List<Any>) -> Unit
    )

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        // The emitted value is ignored; recomputeResultList reads mLiveData.value itself.
        mLiveData.observe(observer) {
            recomputeResultList()
        }
    }

    /**
     * Populate list of displayable content, headers, etc
     */
    override fun recomputeResultList() {
        mLiveData.value?.let { list ->
            val games = list.mapNotNull { it as? Game }
            // Weeks mode builds tabs from the games, TEAM has no tabs, and the month modes build
            // month tabs.
            val filterTabs = when (scheduleMode) {
                ScheduleMode.LEAGUE_WEEKS -> {
                    ScheduleHelper.getWeeksList(games)
                }

                ScheduleMode.TEAM -> {
                    emptyList<Triple<String, String, String>>()
                }

                else -> run months@{
                    // LEAGUE_MONTHS and TEAM_MONTHS
                    val tabs = CalendarUtils.getScheduleMonths(games)
                    // Example: tabs "9","10" with liveGroup "11" sets liveGroup to "9" and, if
                    // year is blank, takes the year from that tab. A matching liveGroup keeps the
                    // selection.
                    if (tabs.isNotEmpty()) {
                        val ids = tabs.map { it.first }
                        if (!ids.contains(liveGroup.value)) {
                            liveGroup.value = tabs[0].first
                            if (year.isBlank()) {
                                year = tabs[0].second
                            }
                            return@months tabs
                        }
                    }
                    // Reached when there are no tabs or the current group is already a tab; a
                    // still-blank year falls back to the current year.
                    if (year.isBlank()) {
                        year = CalendarUtils.getCurrentYear()
                    }
                    tabs
                }
            }
            // Runs before tabs are published, so sectioning already uses the liveGroup and year
            // chosen above.
            recomputeGamesInGrouping()
            // An empty tab list leaves earlier tabs in place, so TEAM mode never publishes tabs.
            if (filterTabs.isNotEmpty()) {
                tabs.value = filterTabs
            }
        }
    }

    /**
     * position indexes tabs.value and text becomes the group id; only liveGroup and year change
     * here.
     */
    fun onTabSelected(
        position: Int,
        text: String
    ) {
        when (scheduleMode) {
            ScheduleMode.LEAGUE_WEEKS -> liveGroup.value = text
            ScheduleMode.TEAM -> {}
            else -> {
                // LEAGUE_MONTHS and TEAM_MONTHS
                tabs.value?.get(position)?.second?.let {
                    year = it
                } ?: run {
                    year = CalendarUtils.getCurrentYear()
                }
                liveGroup.value = text
            }
        }
    }

    /**
     * Flags for subclass tracking; recomputeGamesInGrouping(true) clears the complete flag so
     * tracking can run again.
     */
    protected var gameListViewTrackingActivated = false
    protected var gameListViewTrackingComplete = false

    fun activateGameListTracking() {
        gameListViewTrackingActivated = true
    }

    fun recomputeGamesInGrouping(resetTracking: Boolean = false) {
        if (resetTracking) {
            gameListViewTrackingComplete = false
        }
        val grouped = LinkedList<Any>()

        mLiveData.value?.let { list ->
            val games = list.mapNotNull { it as? Game }
            // Captured once so every game's transient fields use the same instant.
            val now = Calendar.getInstance().time
            games.forEach { game ->
                val persona = AppPersonaProvider.getCurrentPersona()
                game.setupTransientFields(mGameOffsetHours, persona, now)
            }

            // Marks the next game before sectioning and grouping read the list.
            ScheduleHelper.setNextGame(
                mComponent,
                games
            )

            setGamesInSection(games)
            // The header game comes first, followed by the grouped items.
            grouped.addAll(ScheduleHelper.getHeaderGame(mComponent, games))
            grouped.addAll(computeResultItems(games))

            // Cards are merged only when at least one card group exists; otherwise the grouped
            // list is published as is.
            results.value = when {
                (mLiveMarketingCards.value?.size ?: 0) > 0 -> {
                    ListUtil.addTopMarketingCardGroupToList(
                        grouped,
                        mLiveMarketingCards.value ?: listOf<Any>()
                    )
                }

                else -> {
                    grouped
                }
            }
        }
    }

    abstract fun trackGameListViewed(component: Component?, scheduleGames: List<Any>?)

    /**
     * "day" groups only the selected section's games; "season_type", any other value or a missing
     * setting groups by season type.
     */
    open fun computeResultItems(games: List<Game>): List<Any> {
        return when (val groupGamesBy = mComponent?.getStringConfiguration("group_games_by")) {
            "day" -> {
                ScheduleHelper.computeResultItemsByDay(mGamesInSection.games)
            }

            "season_type" -> {
                // Season types come from all games but each group filters section games, so a type
                // missing from the section adds nothing.
                computeResultItemsBySeasonType(games)
            }

            else -> {
                computeResultItemsBySeasonType(games)
            }
        }
    }

    /**
     * A null list yields an empty section; the when covers all four schedule modes.
     */
    private fun setGamesInSection(games: List<Game>?) {
        mGamesInSection = games?.let {
            when (scheduleMode) {
                ScheduleMode.LEAGUE_WEEKS -> {
                    ScheduleHelper.getGameSectionForWeek(
                        it,
                        liveGroup.value
                    )
                }

                ScheduleMode.TEAM -> GamesInSection(games = it)
                ScheduleMode.LEAGUE_MONTHS,
                ScheduleMode.TEAM_MONTHS -> {
                    ScheduleHelper.getGameSectionForMonth(
                        it,
                        liveGroup.value,
                        year
                    )
                }
            }
        } ?: GamesInSection(games = ArrayList())
    }

    private fun computeResultItemsBySeasonType(gameGroup: List<Game>): List<Any> {
        val games = LinkedList<Any>()

        val seasonTypes = ScheduleHelper.getSeasonTypes(gameGroup)
        seasonTypes.forEach { seasonType ->
            games.addAll(getSeasonTypeGroup(mGamesInSection.games, seasonType))
        }
        return games
    }

    protected fun getSeasonTypeGroup(gameGroup: List<Game>, key: String): List<Any> {
        val games = LinkedList<Any>()

        // With hide_pre_season set, pre_season adds neither header nor games.
        if (mHidePreseason && key == "pre_season") {
            return games
        }

        // Example: three games matching key give one Header plus three games, four items; no match
        // gives an empty list and no header.
        val seasonTypeGroup: List<Game> =
            gameGroup.filter { it.seasonTypeTranslationKey == key }
        if (seasonTypeGroup.isNotEmpty()) {
            games.add(
                Header(
                    text = LanguageProvider.getString(key, true),
                    backgroundColor = "schedule_group_header_background_color",
                    textColor = "schedule_group_header_text_color"
                )
            )
            games.addAll(seasonTypeGroup)
        }

        return games
    }

    /** Handle item clicks on games.
     * @param item
     */
    override fun handleItemClick(item: Any) {
        // Items that are not IContent are ignored.
        if (item is IContent) {
            // Don't handle click on Game that isBye is true.
            if (item is Game && item.isBye) return

            // The item is stored under its simple class name, so a Game is keyed "Game" when the
            // deeplink template is parsed.
            val type = item.javaClass.simpleName
            val parsed = HashMap<String, Any>();
            parsed.put(type, item)

            var uri = UriProvider.parseUri(
                deeplink,
                parsed,
            )

            uri = UriProvider.addIsDetailQueryParam(uri)

            // Set before posting so mCurrentItem matches the uri; postValue delivers later on the
            // main thread.
            mCurrentItem = item
            onClickDeepLink.postValue(uri)
        }
    }
}
