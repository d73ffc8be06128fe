/*
 * Robolectric tests, with native graphics so rendered images can be checked, that open each media
 * screen through its deep link after the launcher. The tests check the rows each screen gives its
 * list adapter and which deep link a tap launches. They also cover the gallery grid and its photo
 * pager across a rotation, the marketing card's clicks, and the generic message. Two other cases
 * are the generic message's colour and the empty state of a listing that finds no media. setUp
 * resets the persona and collects the launched targets from the driver's start lines. A test may
 * change a component's configurations in place, and only that test sees the change.
 */
package com.vallavel.alliance.components

import android.graphics.Color
import android.widget.TextView
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.vallavel.alliance.components.genericmessage.GenericMessageFragment
import com.vallavel.alliance.components.media.MediaListingFragment
import com.vallavel.alliance.components.media.galleries.GalleryDetailFragment
import com.vallavel.alliance.components.media.galleries.PhotoPagingFragment
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.start.AppDriver
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import com.vallavel.alliance.ui.views.ads.Ad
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

/** The media screens, each reached from the app's start through a deep link of the sample persona. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MediaScreensTest {
    private lateinit var driver: AppDriver
    private val started = mutableListOf<String>()

    @Before
    fun setUp() {
        AppPersonaProvider.reset()
        // Only lines starting with "-> " are start lines; the third space-separated token, or an
        // empty string, is stored.
        driver = AppDriver { line -> if (line.startsWith("-> ")) started.add(line.split(" ").getOrElse(2) { "" }) }
        driver.skipOnboarding()
        driver.step("launcher")
    }

    @After
    fun tearDown() = driver.finish()

    /**
     * Throws unless the one shown fragment is an AllianceListFragment.
     */
    private fun items() = (driver.fragments().single() as AllianceListFragment).mAdapter.currentList
    /**
     * The media rows only, without marketing cards, headers or ad rows.
     */
    private fun media() = items().filterIsInstance<Media>()

    @Test
    fun eachListingShowsItsMediaWithCardsOnTopAndAdRowsAndATapOpensItsLink() {
        driver.step("alliance://media_listing")
        driver.waitFor("the media listing's items") { media().isNotEmpty() }
        assertTrue(driver.fragments().single() is MediaListingFragment)
        // The marketing card group sits above all other rows.
        assertTrue(items().first() is MarketingCardGroup)
        // the persona's ad_config turns inline ads on; the listing's two slots give two ad rows
        assertEquals(listOf("/0000/sample/dragons/3", "/0000/sample/dragons/8"), items().filterIsInstance<Ad>().map { it.unitId })
        // Only the first three media are checked, in list order.
        assertEquals(listOf("Dragons Live: pre-game show", "Dragons Radio: game day live", "Dragons sign veteran linebacker"),
            media().take(3).map { it.title })
        val recycler = driver.top!!.findViewById<RecyclerView>(R.id.alliance_listview)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and `!!`
        // then fails the test. indexOfFirst gives -1 when there is no media row, which also yields
        // null.
        assertTrue(driver.showsImage(recycler.findViewHolderForAdapterPosition(items().indexOfFirst { it is Media })!!.itemView, "media.png"))

        driver.step("tap:Dragons sign veteran linebacker")
        assertTrue(started.toString(), started.any { Uri.decode(it).startsWith("alliance://open_webview?link=http://127.0.0.1:8471/files/web/media/ar-rdg-1.html") })

        // Each listing key is paired with the one media type its rows must all have.
        for ((link, type) in listOf("video_listing" to MediaType.video, "audio_listing" to MediaType.audio,
                "article_listing" to MediaType.article, "gallery_listing" to MediaType.gallery)) {
            driver.step("alliance://$link")
            driver.waitFor("the $link's items") { media().isNotEmpty() }
            // The isNotEmpty check is needed because all() is true on an empty list. The link is
            // the failure message.
            assertTrue(link, media().isNotEmpty() && media().all { it.mediaType == type })
        }
        driver.step("alliance://cheerleader_article_listing")
        driver.waitFor("the cheerleader articles") { media().isNotEmpty() }
        // The cheerleader listings each show a single item.
        assertEquals(listOf("Meet the Dragon Dancers squad"), media().map { it.title })
        driver.step("alliance://cheerleader_video_listing")
        driver.waitFor("the cheerleader videos") { media().isNotEmpty() }
        assertEquals(listOf("Dragon Dancers halftime routine"), media().map { it.title })
    }

    @Test
    fun theGalleryGridShowsItsPhotosAndATapOpensThePagerAtThatPhoto() {
        driver.step("alliance://gallery_listing")
        driver.waitFor("the galleries") { media().isNotEmpty() }
        driver.step("tap:Photos: Dragons vs Tides")
        // The wait is on adapter position 1, the row tapped below, having a laid-out view holder.
        driver.waitFor("the gallery's photos") { driver.top!!.findViewById<RecyclerView>(R.id.alliance_listview).findViewHolderForAdapterPosition(1) != null }
        val grid = driver.fragments().single() as GalleryDetailFragment
        val photos = grid.mAdapter.currentList.filterIsInstance<Photo>()
        assertEquals(4, photos.size)

        val recycler = driver.top!!.findViewById<RecyclerView>(R.id.alliance_listview)
        val photo = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(driver.showsImage(photo, "gallery.png"))
        // The click goes to the first view in the row that has a click listener, which may be the
        // row itself or a child.
        driver.views(photo).first { it.hasOnClickListeners() }.performClick()
        // settle lets the fragment change run before the fragments are read.
        driver.settle()
        assertTrue(driver.fragments().single() is PhotoPagingFragment)
        val pager = driver.views(driver.top!!.window.decorView).filterIsInstance<ViewPager>().single()
        // The pager's adapter fills after the fragment appears, so its count starts at zero.
        driver.waitFor("the pager's photos") { pager.adapter!!.count > 0 }
        assertEquals(4, pager.adapter!!.count)
        // The pager opens on item 1, the same adapter position that was tapped in the grid.
        assertEquals(1, pager.currentItem)
        pager.currentItem = 2
        driver.settle()
        assertEquals(2, pager.currentItem)

        // a rotation keeps the photo the user paged to
        driver.stack.last().recreate()
        // recreate rebuilds the activity, so the old pager reference is stale and the pager is
        // looked up again.
        driver.settle()
        val restored = driver.views(driver.top!!.window.decorView).filterIsInstance<ViewPager>().single()
        driver.waitFor("the restored pager's photos") { restored.adapter!!.count > 0 }
        // The restored pager keeps item 2, not the item it was opened on.
        assertEquals(2, restored.currentItem)
    }

    @Test
    fun aMarketingCardTapFiresItsLinkAndTheClickAction() {
        val events = mutableListOf<TrackingEventType?>()
        CoreModule.mainStore.subscribe(object : StoreSubscriber<AppState> {
            // Every dispatch adds its event, null included, so any marketing_card_click dispatched
            // during the test is caught.
            override fun newState(state: AppState) { events.add(state.trackingState?.event) }
        })
        driver.step("alliance://media_listing")
        // The card is found by the start of its content description.
        driver.waitFor("the marketing card") { driver.views(driver.top!!.window.decorView).any { it.contentDescription?.startsWith("Full season plan") == true } }
        // the group's call to action opens the component its link names
        driver.step("tap:See all offers ›")
        // This start is matched exactly and without decoding, unlike the webview links.
        assertTrue(started.toString(), started.contains("alliance://secure_webview?group_uuid=6e7f8091-2b3c-4d4e-8f9a-b1c2d3e4f5a6"))
        val card = driver.views(driver.top!!.window.decorView).first { it.contentDescription?.startsWith("Full season plan") == true }
        assertTrue(driver.showsImage(card, "marketing.png"))
        // The card is clicked directly, and settle lets the launch and its tracking dispatch run.
        card.performClick()
        driver.settle()
        assertTrue(started.any { Uri.decode(it).startsWith("alliance://open_webview?link=http://127.0.0.1:8471/files/web/tickets/full-season.html") })
        assertTrue(TrackingEventType.marketing_card_click in events)
    }

    @Test
    fun theGenericMessageShowsInItsColourAndAnEmptyListShowsTheEmptyState() {
        driver.step("alliance://generic_message")
        assertTrue(driver.fragments().single() is GenericMessageFragment)
        val message = driver.top!!.findViewById<TextView>(R.id.genericMessageTextView)
        assertEquals("Welcome to the Dragons' den! Gates open two hours before kick-off.", message.text.toString())
        // parseColor turns the hex string into the colour int that currentTextColor returns.
        assertEquals(Color.parseColor("#0B3D2E"), message.currentTextColor)

        val highlights = AppPersonaProvider.getCurrentPersona().component("highlight_video_listing")!!
        // A media_tag that matches no media leaves the listing with nothing to show.
        highlights.configurations = highlights.configurations + ("media_tag" to Configuration().apply { value = "no-such-tag" })
        driver.step("alliance://highlight_video_listing")
        // The empty state is the content_request_failed string resource, compared through the
        // app's resources.
        driver.waitFor("the empty state") { driver.texts().any { it.text.toString() == driver.app.getString(R.string.content_request_failed) } }
        // The adapter list stays empty while the message shows.
        assertTrue(items().isEmpty())
        assertTrue(driver.texts().any { it.text.toString() == driver.app.getString(R.string.content_request_failed) })
    }
}
