/*
 * Robolectric tests, with native graphics for the image checks, that open the roster, the coaches
 * list and the cheerleader roster through deep links after the launcher. The tests read the list
 * fragment's adapter rows and check their grouping and order, the first person image, the grid
 * span and the link a tap launches. setUp resets the persona and keeps the third token of each
 * start line the driver logs. These tests only read and tap; they change no configuration.
 */
package com.vallavel.alliance.components

import android.net.Uri
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.components.cheerleaders.CheerleaderRosterFragment
import com.vallavel.alliance.components.coaches.CoachesListingFragment
import com.vallavel.alliance.components.roster.RosterListingFragment
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.data.models.content.Player
import com.vallavel.alliance.data.models.extras.Header
import com.vallavel.alliance.start.AppDriver
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The people screens, each reached from the app's start through a deep link of the sample persona. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PeopleScreensTest {
    private lateinit var driver: AppDriver
    private val started = mutableListOf<String>()

    @Before
    fun setUp() {
        AppPersonaProvider.reset()
        // A start line "-> A B …" adds B; a line with too few tokens adds an empty string.
        driver = AppDriver { line -> if (line.startsWith("-> ")) started.add(line.split(" ").getOrElse(2) { "" }) }
        driver.skipOnboarding()
        driver.step("launcher")
    }

    @After
    fun tearDown() = driver.finish()

    /**
     * Throws unless the single shown fragment is an AllianceListFragment.
     */
    private fun items() = (driver.fragments().single() as AllianceListFragment).mAdapter.currentList

    /** Whether the first player's or person's row shows the sample person image. */
    private fun firstPersonShowsItsImage() = driver.showsImage(driver.top!!.findViewById<RecyclerView>(R.id.alliance_listview)
        .findViewHolderForAdapterPosition(items().indexOfFirst { it is Player || it is Person })!!.itemView, "person.png")

    /** The rows as "header" or last names, in list order. */
    private fun rows() = items().mapNotNull { (it as? Header)?.text?.uppercase() ?: (it as? Player)?.lastName }

    @Test
    fun theRosterGroupsAndSortsThePlayersTheSortBarReordersAndATapOpensThePlayer() {
        driver.step("alliance://roster")
        driver.waitFor("the roster's rows") { rows().isNotEmpty() }
        assertTrue(driver.fragments().single() is RosterListingFragment)
        // Each group header is followed by its players, sorted by last name within the group.
        assertEquals(listOf("OFFENSE", "Banks", "Cruz", "Fischer", "Hale", "DEFENSE", "Doyle", "Mensah", "Mills",
            "SPECIAL TEAMS", "Larsen", "Santos"), rows())
        assertTrue(firstPersonShowsItsImage())

        // The by-name order is kept so the wait can end once the rows differ from it.
        val byName = rows()
        // "#" is the label of the sort-bar control that reorders the players.
        driver.step("tap:#")
        driver.waitFor("the rows in the new order") { rows() != byName }
        // Only the first group is checked after the re-sort; grouping by header stays.
        assertEquals(listOf("OFFENSE", "Hale", "Banks", "Fischer", "Cruz"), rows().take(5))

        driver.step("tap:Theo Banks")
        assertTrue(started.toString(), started.any { Uri.decode(it).startsWith("alliance://open_webview?link=http://127.0.0.1:8471/files/web/players/pl-rdg-2.html") })
    }

    @Test
    fun theCoachesListShowsTheCoachesInTheirOrder() {
        driver.step("alliance://coach_listing")
        driver.waitFor("the coaches") { items().any { it is Person } }
        assertTrue(driver.fragments().single() is CoachesListingFragment)
        // The coaches keep the order the content gives them.
        assertEquals(listOf("Dana Whitfield", "Luis Ortega", "Priya Nair", "Tom Becker"),
            items().filterIsInstance<Person>().map { it.fullName })
        assertTrue(firstPersonShowsItsImage())
    }

    @Test
    fun theCheerleaderRosterIsATwoColumnGridAndATapOpensTheDetail() {
        driver.step("alliance://cheerleader_listing")
        driver.waitFor("the cheerleaders") { items().any { it is Person } }
        assertTrue(driver.fragments().single() is CheerleaderRosterFragment)
        assertEquals(listOf("Maya Lopez", "Chloe Park", "Aisha Grant", "Emma Novak"), items().filterIsInstance<Person>().map { it.fullName })
        val recycler = driver.top!!.findViewById<RecyclerView>(R.id.alliance_listview)
        // The cheerleaders are laid out by a GridLayoutManager with two spans.
        assertEquals(2, (recycler.layoutManager as GridLayoutManager).spanCount)
        assertTrue(firstPersonShowsItsImage())

        driver.step("tap:Chloe Park")
        // Tapping a cheerleader opens that person's page in the webview component.
        assertTrue(started.toString(), started.any { Uri.decode(it).startsWith("alliance://open_webview?link=http://127.0.0.1:8471/files/web/people/ch-rdg-2.html") })
    }
}
