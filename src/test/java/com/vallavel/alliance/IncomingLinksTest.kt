/*
 * Robolectric tests that drive the app with AppDriver through links arriving from outside. Each
 * test records the class names of the activities started, taken from the driver's "-> " lines, and
 * waits until the expected screen or outgoing intent appears. The tests check the routing activity
 * that runs first, the component key of the final screen, the fallback page sent outside the app,
 * and the tracking event that reaches the store.
 */
package com.vallavel.alliance

import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.start.AppDriver
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.fancatch.FanCatchRoutingActivity
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import com.vallavel.alliance.sys.redux.state.TrackingState
import com.vallavel.alliance.ui.activities.RoutingActivity
import com.vallavel.alliance.ui.activities.applink.AppLinkRoutingActivity
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity
import com.vallavel.alliance.ui.fragments.webview.AllianceWebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.rekotlin.BlockSubscriber
import org.robolectric.RobolectricTestRunner

/**
 * Links from outside the app: app links (universal-link metadata from the link builder) and
 * FanCatch short links, each ending where its record points.
 */
@RunWith(RobolectricTestRunner::class)
class IncomingLinksTest {
    private lateinit var driver: AppDriver
    /**
     * Filled in launch order with the second word of each "-> " line, which is the class name of a
     * started activity.
     */
    private val started = mutableListOf<String>()

    @Before
    fun setUp() {
        // Reset so each test starts with no persona loaded, as in a new process.
        AppPersonaProvider.reset()
        driver = AppDriver { line -> if (line.startsWith("-> ")) started.add(line.split(" ")[1]) }
    }

    @After
    fun tearDown() = driver.finish()

    @Test
    fun appLinkLaunchesTheLinkOfItsMetadata() {
        // The id in the path selects the link's record.
        driver.step("https://localhost/4b1f2c3d-5e6f-4a7b-8c9d-0e1f2a3b4c5d")
        driver.waitFor("the screen of the link's metadata") { driver.top is ComponentDrawerActivity }
        // The app link router must be the first activity started, before any component screen.
        assertEquals(AppLinkRoutingActivity::class.java.name, started.first())
        assertEquals("teams", (driver.top as ComponentDrawerActivity).componentKey)
        // single also checks that exactly one fragment is shown.
        assertTrue(driver.fragments().single() is AllianceWebViewFragment)
    }

    @Test
    fun appLinkWithoutALinkOpensItsFallbackUrlAndAnUnknownOneTheSplash() {
        driver.step("https://localhost/9e8d7c6b-5a4f-4e3d-2c1b-0a9f8e7d6c5b")
        // No component screen opens; the app sends an intent out, and its data string is the
        // fallback page.
        driver.waitFor("the fallback page") { driver.sentOut.isNotEmpty() }
        assertEquals("http://127.0.0.1:8471/files/web/shop.html", driver.sentOut.single().dataString)
        // Cleared so the second link's activity order is checked from the start.
        started.clear()
        driver.step("https://localhost/00000000-0000-0000-0000-000000000000")
        // An unknown record leads from the router to the splash.
        driver.waitFor("the screen after the unknown link") { started.size >= 2 }
        assertEquals(listOf(AppLinkRoutingActivity::class.java.name, SplashComposeActivity::class.java.name), started.take(2))
    }

    @Test
    fun fanCatchLinkGoesThroughTheSplashOnAColdStartThenTracksItsCampaignAndLaunchesItsAppLink() {
        val events = mutableListOf<TrackingState>()
        // Keeps only distinct tracking states of the fancatch type, so a state emitted repeatedly
        // counts once; the selector narrows the subscription to trackingState.
        CoreModule.mainStore.subscribe(BlockSubscriber<TrackingState> { state ->
            if (state?.event == TrackingEventType.fancatch && state !in events) events.add(state)
        }) { it.select { state -> state.trackingState } }
        // On a cold start the router goes through the splash and back, and RoutingActivity then
        // opens the target.
        driver.step("https://127.0.0.1:8476/gameday")
        driver.waitFor("the screen of the FanCatch link's record") { driver.top is ComponentDrawerActivity }

        assertEquals(listOf(FanCatchRoutingActivity::class.java.name, SplashComposeActivity::class.java.name,
            FanCatchRoutingActivity::class.java.name, RoutingActivity::class.java.name), started.take(4))
        assertEquals("standings", (driver.top as ComponentDrawerActivity).componentKey)
        // single also checks that exactly one such event was tracked.
        val event = events.single()
        assertEquals("fancatch_link_opened", event.eventName)
        assertEquals(mapOf("link" to "gameday", "placement" to "halftime"), event.extraParams)
    }
}
