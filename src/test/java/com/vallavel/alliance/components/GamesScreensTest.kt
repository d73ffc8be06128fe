/*
 * Robolectric tests that start the app with AppDriver, skip onboarding and open the launcher, then
 * follow a deep link. Each test reads the adapter items of the single visible list fragment to
 * check what a games screen shows. Each test starts from a reset persona, so a configuration one
 * test puts on a component does not carry into the next. The driver reports activity starts as log
 * lines. setUp keeps the launched targets from those lines, and the tap tests match the decoded
 * link of a tap against them.
 */
package com.vallavel.alliance.components

import android.net.Uri
import com.vallavel.alliance.components.games.GameListingFragment
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.extras.Header
import com.vallavel.alliance.start.AppDriver
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.rekotlin.StoreSubscriber
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The games screens, each reached from the app's start through a deep link of the sample persona. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GamesScreensTest {
    private lateinit var driver: AppDriver
    /**
     * Targets the driver reported as started, in order. It is filled by the setUp callback and
     * read after a tap.
     */
    private val started = mutableListOf<String>()

    @Before
    fun setUp() {
        AppPersonaProvider.reset()
        // For a line of the form "-> A B …" the third token B is kept. A start line with fewer
        // tokens adds an empty string instead of throwing.
        driver = AppDriver { line -> if (line.startsWith("-> ")) started.add(line.split(" ").getOrElse(2) { "" }) }
        // Onboarding is skipped before the launcher step; on a fresh install the launcher
        // otherwise opens the first onboarding step, as FirstRunTest shows.
        driver.skipOnboarding()
        driver.step("launcher")
    }

    @After
    fun tearDown() = driver.finish()

    /**
     * Throws unless exactly one fragment is shown and it is an AllianceListFragment. The list is
     * what the adapter was last given, so it mixes headers, games and other row types.
     */
    private fun items() = (driver.fragments().single() as AllianceListFragment).mAdapter.currentList
    /**
     * Header texts are upper-cased, so the assertions do not depend on the case the content uses.
     */
    private fun headers() = items().filterIsInstance<Header>().map { it.text.uppercase() }

    @Test
    fun theTeamScheduleGroupsBySeasonTypeMarksTheNextGameAndHidesThePreseasonWhenAsked() {
        driver.step("alliance://team_schedule")
        // The listing fills after the step returns, so the test waits for a Game row before
        // asserting.
        driver.waitFor("the team's games") { items().any { it is Game } }
        assertTrue(driver.fragments().single() is GameListingFragment)
        assertEquals(listOf("PRESEASON", "REGULAR SEASON"), headers())
        val games = items().filterIsInstance<Game>()
        // The preseason game comes first, followed by the regular-season games in week order.
        assertEquals(listOf("g-pre-rdg-cbt", "g-w1-nfo-rdg", "g-w2-rdg-lkx", "g-w3-cbt-rdg", "g-w4-rdg-nfo", "g-w5-lkx-rdg", "g-w6-rdg-cbt"),
            games.map { it.id })
        // the first game not yet over is the next game, and the scroll target (key_game_handling scroll_to_game)
        assertEquals(listOf("g-w4-rdg-nfo"), games.filter { it.isNextGame && it.shouldScrollToGame }.map { it.id })
        // The score is read as a string, so "17" is compared as text.
        assertEquals("17", games.first().teamOneScore)

        // The persona is reset in setUp, so this change to the component lives only for this test.
        val schedule = AppPersonaProvider.getCurrentPersona().component("team_schedule")!!
        // `+` builds a new map, so the component keeps its other configurations. The value is the
        // string "true", and castValueAs tells the reader to treat it as a boolean.
        schedule.configurations = schedule.configurations + ("hide_pre_season" to Configuration().apply { value = "true"; castValueAs = "boolean" })
        // the drawer keeps a pane that shows the same component, so go by another one
        driver.step("alliance://league_schedule")
        // Opening team_schedule again builds the listing anew, so it reads the changed
        // configuration.
        driver.step("alliance://team_schedule")
        driver.waitFor("the team's games") { items().any { it is Game } }
        assertEquals(listOf("REGULAR SEASON"), headers())
    }

    @Test
    fun leagueScoresShowTheChosenWeek() {
        driver.step("alliance://league_schedule")
        // The week tabs are labelled by number; the test waits until a tab reading "2" is on
        // screen.
        driver.waitFor("the week tabs") { driver.texts().any { it.text.toString() == "2" } }
        driver.step("tap:2")
        driver.waitFor("the week's games") { items().any { it is Game } }
        val games = items().filterIsInstance<Game>()
        // The games are compared as a set, because their order within the week is not what this
        // test checks.
        assertEquals(setOf("g-w2-rdg-lkx", "g-w2-nfo-cbt"), games.map { it.id }.toSet())
        assertTrue(items().first() is Header)
        // A finished game shows the "FINAL" label.
        assertTrue(driver.texts().any { it.text.toString() == "FINAL" })
        // a game row opens the game's page on the content server, port and all
        driver.step("tap:Lakeside Lynx")
        // started.toString() is the failure message, so a failure lists everything launched.
        // Uri.decode undoes the percent-encoding of the link parameter before the prefix match.
        assertTrue(started.toString(), started.any { Uri.decode(it).startsWith("alliance://open_webview?link=http://127.0.0.1:8471/files/web/games/g-w2-rdg-lkx.html") })
    }

    @Test
    fun aGamesTicketsActionLaunchesItsLinkAndTheClickTracking() {
        val clicks = mutableListOf<String?>()
        // Every state change reaches this subscriber; only states whose tracking event is a click
        // add their name.
        CoreModule.mainStore.subscribe(object : StoreSubscriber<AppState> {
            override fun newState(state: AppState) {
                state.trackingState?.takeIf { it.event == TrackingEventType.click }?.let { clicks.add(it.name) }
            }
        })
        driver.step("alliance://team_schedule")
        // The tickets action is found by its content description anywhere in the top activity's
        // window, not only inside the list.
        driver.waitFor("the next game's tickets action") { driver.views(driver.top!!.window.decorView).any { it.contentDescription?.toString() == "Buy tickets" } }
        driver.step("tap:Buy tickets")
        // The tickets page belongs to g-w4-rdg-nfo, the same game the schedule test finds to be
        // the next game.
        assertTrue(started.toString(), started.any { Uri.decode(it).startsWith("alliance://open_webview?link=http://127.0.0.1:8471/files/web/tickets/g-w4-rdg-nfo.html") })
        // Tapping the action records the click name "schedule_tickets" as well as launching the
        // link.
        assertTrue("schedule_tickets" in clicks)
    }
}
