/*
 * Runs the data-loading jobs of AppPersonaProvider, DataProvider, MediaDataProvider and
 * CoachesViewModel against GraphQLStandIns, which setUp starts before each test along with a
 * persona reset. Providers that answer through a callback are read by capturing the value the
 * callback gives; the helpers then use !!, so they need the callback to have run before the call
 * returns. Suspending loads run inside runBlocking. The view-model test polls through a private
 * waitFor that keeps idling the main looper until the results arrive.
 */
package com.vallavel.alliance.data

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.vallavel.alliance.components.coaches.CoachesViewModel
import com.vallavel.alliance.constants.ModelType
import com.vallavel.alliance.content.LeagueGamesQuery
import com.vallavel.alliance.content.PlayersQuery
import com.vallavel.alliance.content.TeamGamesQuery
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.data.models.content.Player
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.stubs.GraphQLStandIns
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The data jobs, run through DataProvider, AppPersonaProvider and MediaDataProvider against
 * the config and content server stand-ins (stubs/servers) and their sample data (stubs/data).
 */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {

    @Before
    fun setUp() {
        // The server is started before the persona reset, so the first load goes to a running
        // server.
        GraphQLStandIns.start()
        AppPersonaProvider.reset()
    }

    private fun release(): AppStoreRelease {
        var release: AppStoreRelease? = null
        AppPersonaProvider.getAppStoreRelease(reloadReleaseIntoMemory = true, useNetworkFirstCaching = true) { release = it }
        // Throws if the callback had not run, or gave null, by the time getAppStoreRelease
        // returned.
        return release!!
    }

    private fun currentPersona(): Persona {
        var persona: Persona? = null
        AppPersonaProvider.getCurrentPersona(reloadPersonaIntoMemory = true, useNetworkFirstCaching = true) { persona = it }
        return persona!!
    }

    @Test
    fun loadsTheReleaseConfig() {
        val release = release()

        assertEquals("sample-app-release", release.id)
        assertTrue(release.appConfig!!.configurations.containsKey("onboarding_flow"))
        assertEquals(setOf("dragons", "tides", "sfl"), release.personas.keys)
        assertEquals(listOf("nc-news", "nc-games", "nc-scores", "nc-offers"), release.notificationChannels!!.map { it.id })
        // Two of the four channels are in the games group.
        assertEquals(2, release.getNotificationChannelsByGroup("games")!!.size)
    }

    @Test
    fun loadsAndSwitchesTheCurrentPersonaAndTheFavourite() {
        val first = currentPersona()
        assertEquals("dragons", first.lookupKey)
        assertTrue(first.menu.menuItems.isNotEmpty())
        assertTrue(first.component("roster") != null)
        assertTrue(first.menuComponentLookupKeys.contains("media_listing"))

        var switched: Persona? = null
        AppPersonaProvider.updateCurrentPersona("tides") { switched = it }
        assertEquals("tides", switched!!.lookupKey)
        // After the switch the current persona gives the new team code, and the key is stored as
        // the selection.
        assertEquals("CBT", AppPersonaProvider.getCurrentPersona().teamCodeNN)
        assertEquals("tides", PreferenceUtil.getString("selected_persona_id"))

        var favourite: Persona? = null
        // The favourite is updated and stored under its own key, apart from the selection.
        AppPersonaProvider.updateFavoritePersonaIfNeeded("tides") { favourite = it }
        assertEquals("tides", favourite!!.lookupKey)
        assertEquals("tides", PreferenceUtil.getString("favorite_persona_id"))
    }

    @Test
    fun loadsTheMarketingCardGroupsOfAComponent() = runBlocking {
        val persona = currentPersona()
        // NetworkOnly skips the cache, so the groups come from the server.
        val groups = DataProvider.getMarketingCardGroups("media_listing", persona.lookupKey, FetchPolicy.NetworkOnly)

        val group = groups.single() as MarketingCardGroup
        assertEquals("mcg-dragons-latest", group.id)
        assertEquals(2, group.cards.size)
        // zipWithNext compares each card with the next, so orders 1, 2 pass and 2, 1 fail.
        assertTrue(group.cards.zipWithNext().all { (a, b) -> a.order <= b.order })
    }

    @Test
    fun loadsOneContentItemByModelType() = runBlocking {
        // Loads the current persona into memory before content is queried; the result is not used
        // here.
        currentPersona()

        // A media item needs its media type as well as its id; a person needs its person type.
        val media = DataProvider.loadModelObject(ModelType.MEDIA, "v-rdg-1", MediaType.video) as Media
        assertEquals(MediaType.video, media.mediaType)
        assertEquals("Dragons edge Tides in overtime thriller", media.title)
        assertEquals("g-w1-nfo-rdg", (DataProvider.loadModelObject(ModelType.GAME, "g-w1-nfo-rdg") as Game).id)
        assertEquals("7", (DataProvider.loadModelObject(ModelType.PLAYER, "pl-rdg-1") as Player).jerseyNumber)
        assertEquals("Dana Whitfield", (DataProvider.loadModelObject(ModelType.PERSON, "c-rdg-1", personType = PersonType.coach) as Person).fullName)
    }

    @Test
    fun listsMediaByTypeAndTag() = runBlocking {
        currentPersona()

        var videos: List<Any> = emptyList()
        MediaDataProvider.getMedias(MediaType.video, cachePolicy = FetchPolicy.NetworkOnly) { videos = it }
        val ids = videos.map { (it as Media).id }
        assertTrue(ids.containsAll(listOf("v-rdg-1", "v-rdg-2", "v-rdg-3")))
        // The list holds none of the game-feed video and none of the other team's media.
        assertTrue("v-rdg-game-feed" !in ids && "v-cbt-1" !in ids)

        var tagged: List<Any> = emptyList()
        // The "highlights" tag narrows the videos to one.
        MediaDataProvider.getMedias(MediaType.video, "highlights", cachePolicy = FetchPolicy.NetworkOnly) { tagged = it }
        assertEquals(listOf("v-rdg-1"), tagged.map { (it as Media).id })
    }

    @Test
    fun listsPersonsByTypeAndPlayers() {
        val persona = currentPersona()
        // A minimal LifecycleOwner set to RESUMED, so LiveData observers tied to it are active.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED

        val coaches = CoachesViewModel()
        coaches.addInternalDataObserver(owner)
        coaches.setComponent(persona.component("coach_listing")!!)
        coaches.loadData(skipCache = true)
        // The results may first hold only the marketing group, so the wait is for at least one
        // Person.
        waitFor("the coaches") { coaches.results.value?.any { it is Person } == true }

        val results = coaches.results.value!!
        // The marketing group comes first, then the coaches in id order.
        assertTrue(results.first() is MarketingCardGroup)
        assertEquals(listOf("c-rdg-1", "c-rdg-2", "c-rdg-3", "c-rdg-4"), results.filterIsInstance<Person>().map { it.id })

        val players = runBlocking {
            DataProvider.contentGraphClient.query(PlayersQuery(persona.leagueCodeNN, persona.teamCodeNN)).execute()
        }.data?.listPlayers?.items.let { ConversionUtil.boxList(it) }.filterIsInstance<Player>()
        assertEquals(9, players.size)
        assertTrue(players.all { it.leagueTeamCode == "RDG" })
    }

    @Test
    fun listsTeamAndLeagueGames() = runBlocking {
        val persona = currentPersona()

        val teamGames = DataProvider.contentGraphClient
            .query(TeamGamesQuery(persona.leagueCodeNN, persona.teamCodeNN, true, persona.lookupKey)).execute()
            .data?.listGames?.items.let { ConversionUtil.boxList(it) }.filterIsInstance<Game>()
        assertTrue(teamGames.isNotEmpty())
        // Every team game has "RDG" on one side.
        assertTrue(teamGames.all { "RDG" in listOf(it.teamOneCode, it.teamTwoCode) })

        val leagueGames = DataProvider.contentGraphClient
            .query(LeagueGamesQuery(persona.leagueCodeNN, true, Optional.present(persona.lookupKey))).execute()
        val games = ConversionUtil.boxList(leagueGames.data?.listGames?.items).filterIsInstance<Game>()
        // The league has more games than any one of its teams.
        assertTrue(games.size > teamGames.size)
        assertEquals("2025", leagueGames.data?.activeSeasons?.items?.single()?.seasonFragment?.seasonCode)
    }

    @Test
    fun unknownPersonaKeyAndServerErrorTakeTheErrorPaths() = runBlocking {
        // A stored key that the release does not hold falls back to its first persona, which becomes the selection.
        var persona: Persona? = null
        AppPersonaProvider.updateCurrentPersona("no-such-persona") { persona = it }
        assertEquals("dragons", persona!!.lookupKey)
        assertEquals("dragons", PreferenceUtil.getString("selected_persona_id"))

        // The content server refuses a media type it does not know: no item, and no exception.
        assertNull(DataProvider.loadModelObject(ModelType.MEDIA, "v-rdg-1", MediaType.UNKNOWN__))
    }

    /**
     * Checks the condition, idles the main looper so posted work runs, then sleeps 20 ms; after
     * 180,000 ms, three minutes, it throws an AssertionError that names what it waited for.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 180_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
