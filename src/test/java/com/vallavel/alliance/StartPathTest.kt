/*
 * Robolectric tests, at a fixed screen size and with native graphics, that drive the whole start
 * path through AppDriver. Steps are strings: "launcher", "home", deep-link uris and "tap:"
 * followed by visible text. Each test starts with no persona loaded and onboarding skipped, and
 * `started` records the activities in launch order. Assertions read the top activity, its
 * fragments, its toolbar, toasts, visible texts and store state.
 */
package com.vallavel.alliance

import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.components.RotatableComponentDrawerActivity
import com.vallavel.alliance.components.games.GameListingFragment
import com.vallavel.alliance.components.media.MediaListingFragment
import com.vallavel.alliance.components.roster.RosterListingFragment
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.start.AppDriver
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.redux.state.CurrentLifeCycleState
import com.vallavel.alliance.ui.activities.RoutingActivity
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.rekotlin.StoreSubscriber
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start path as Android runs it (AppDriver: the app from the manifest, the stand-in servers on
 * loopback, the activities the app starts followed): a returning user's cold start, deep links,
 * the drawer, tabs and the process lifecycle reaching the store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartPathTest {
    private lateinit var driver: AppDriver
    /**
     * The class names of started activities, taken from the driver's "-> " lines, in launch order.
     */
    private val started = mutableListOf<String>()

    @Before
    fun setUp() {
        // a new process: nothing loaded yet, onboarding already seen
        AppPersonaProvider.reset()
        driver = AppDriver { line -> if (line.startsWith("-> ")) started.add(line.split(" ")[1]) }
        // So the launcher step goes straight to the persona's screen instead of onboarding.
        driver.skipOnboarding()
    }

    @After
    fun tearDown() = driver.finish()

    /**
     * The text of every visible text view, used in the containment checks.
     */
    private fun texts() = driver.texts().map { it.text.toString() }

    @Test
    fun coldStartLandsOnThePersonasInitialComponentInTheDrawer() {
        driver.step("launcher")

        assertTrue(driver.top is ComponentDrawerActivity)
        assertEquals("dragons", AppPersonaProvider.getCurrentPersona().lookupKey)
        assertEquals("media_listing", (driver.top as ComponentDrawerActivity).componentKey)
        assertTrue(driver.fragments().single() is MediaListingFragment)
        // The drawer screen's navigation button opens the menu, while the detail screen's button
        // is "Navigate up".
        assertEquals("Open main menu", driver.toolbar?.navigationContentDescription)
        // the toolbar shows the persona's logo from config
        driver.waitFor("the persona's logo") { driver.top!!.findViewById<ImageView>(R.id.toolbar_logo).drawable != null }
        // The pixel at (32, 32) of the drawn logo must have the expected colour.
        assertEquals(0xFFF2C14E.toInt(), driver.top!!.findViewById<ImageView>(R.id.toolbar_logo).drawable.toBitmap().getPixel(32, 32))
    }

    @Test
    fun deepLinksOpenTheirHostsAndAnUnknownComponentFallsBackToTheFirstMenuItem() {
        driver.step("launcher")

        // A bare host opens the drawer screen with that component.
        driver.step("alliance://roster")
        assertEquals(ComponentDrawerActivity::class.java, driver.top!!.javaClass)
        assertTrue(driver.fragments().single() is RosterListingFragment)

        // is_detail=true switches to the toolbar screen, which has up navigation.
        driver.step("alliance://roster?is_detail=true")
        assertEquals(ComponentToolbarActivity::class.java, driver.top!!.javaClass)
        assertEquals("Navigate up", driver.toolbar?.navigationContentDescription)

        // allow_rotation=true selects the rotatable drawer screen.
        driver.step("alliance://video_listing?allow_rotation=true")
        assertEquals(RotatableComponentDrawerActivity::class.java, driver.top!!.javaClass)

        // An unknown component shows a toast naming it, and the screen falls back to
        // media_listing.
        driver.step("alliance://no_such_component")
        assertEquals("Unknown component no_such_component", driver.toasts.last())
        assertEquals("media_listing", (driver.top as ComponentDrawerActivity).componentKey)
    }

    @Test
    fun aDeepLinkOnAColdStartGoesThroughTheSplashFirst() {
        // No launcher step runs first, so this deep link is itself the cold start.
        driver.step("alliance://roster")

        // The full order: router, splash, router again, then the drawer screen.
        assertEquals(listOf(RoutingActivity::class.java.name, SplashComposeActivity::class.java.name,
            RoutingActivity::class.java.name, ComponentDrawerActivity::class.java.name), started)
        assertTrue(driver.fragments().single() is RosterListingFragment)
    }

    @Test
    fun theDrawerShowsThePersonaMenuRoutesItsItemsAndSwitchesPersona() {
        driver.step("launcher")
        driver.step("tap:Open main menu")
        // The list of texts is the failure message, so a failure shows what was on screen.
        assertTrue(texts().toString(), texts().containsAll(listOf("Latest", "Media", "Videos", "Team", "Dragons", "Tides", "Sign in")))

        // Team opens a group whose item Roster can then be tapped.
        driver.step("tap:Team")
        driver.step("tap:Roster")
        assertEquals("roster", (driver.top as ComponentDrawerActivity).componentKey)

        driver.step("tap:Open main menu")
        driver.step("tap:Tides")
        // Switching persona loads that persona's initial component, a game listing.
        assertEquals("tides", AppPersonaProvider.getCurrentPersona().lookupKey)
        assertEquals(ComponentDrawerActivity::class.java, driver.top!!.javaClass)
        assertTrue(driver.fragments().single() is GameListingFragment)
    }

    @Test
    fun theBottomNavigationShowsWhereTheReleaseAsksForIt() {
        driver.step("launcher")
        val appConfig = AppPersonaProvider.getAppStoreRelease().appConfig!!
        // The configuration is changed in memory after launch; finish tears down the screens so
        // the next step is built with the footer menu.
        appConfig.configurations = appConfig.configurations + ("main_menu_type" to Configuration().apply { value = "footer" })
        driver.finish()

        driver.step("alliance://media_listing")

        val nav = driver.top!!.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        assertEquals(View.VISIBLE, nav.visibility)
        // The footer menu's first item is Latest, and it is shown as selected.
        assertEquals("Latest", nav.menu.getItem(0).title)
        assertTrue(nav.menu.getItem(0).isChecked)
    }

    @Test
    fun aComponentWithTabsShowsOnePagePerTab() {
        driver.step("launcher")
        driver.step("alliance://media_hub")

        // Exactly one paging fragment with three media listing pages, whose tab titles are on
        // screen.
        val (paging, pages) = driver.fragments().partition { it is ComponentPagingFragment }
        assertEquals(1, paging.size)
        assertEquals(3, pages.filterIsInstance<MediaListingFragment>().size)
        assertTrue(texts().containsAll(listOf("Videos", "News", "Photos")))
    }

    @Test
    fun theProcessLifecycleReachesTheStore() {
        val seen = mutableListOf<CurrentLifeCycleState>()
        // Subscribed before launch; only changes of state are recorded, so repeated emissions
        // count once.
        CoreModule.mainStore.subscribe(object : StoreSubscriber<AppState> {
            override fun newState(state: AppState) {
                state.lifecycleState?.currentLifeCycleState?.takeIf { it != seen.lastOrNull() }?.let { seen.add(it) }
            }
        })
        driver.step("launcher")
        driver.step("home")

        val order = listOf(CurrentLifeCycleState.started, CurrentLifeCycleState.resumed, CurrentLifeCycleState.paused, CurrentLifeCycleState.stopped)
        // After filtering out other states, the last four must be started, resumed, paused and
        // stopped, the last two coming from the home press.
        assertEquals(order, seen.filter { it in order }.takeLast(4))
    }
}
