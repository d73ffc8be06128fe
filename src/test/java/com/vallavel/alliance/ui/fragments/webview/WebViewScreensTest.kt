package com.vallavel.alliance.ui.fragments.webview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.start.AppDriver
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web view screens, opened by their deep links from the app's start: the URL and headers each
 * type loads, the link policy of its web view client, and the native bridge.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewScreensTest {
    private val pages = "http://127.0.0.1:8471/files/web"
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        AppPersonaProvider.reset()
        driver = AppDriver()
    }

    @After
    fun tearDown() = driver.finish()

    /** Follows the link and answers the web view then showing, once it has loaded a page. */
    private fun open(link: String): WebView {
        driver.step(link)
        return driver.views(driver.top!!.window.decorView).filterIsInstance<WebView>().single()
            .also { assertTrue(shadowOf(it).lastLoadedUrl != null) }
    }

    private fun WebView.loaded() = shadowOf(this).lastLoadedUrl

    @Test
    fun eachWebViewTypeOpensItsUrl() {
        // a menu item's web view: the component's link with the persona and the language filled in
        val teams = open("alliance://teams")
        assertTrue(driver.fragments().single() is AllianceWebViewFragment)
        assertEquals("$pages/teams.html?team=RDG&language_code=en", teams.loaded())

        // a model type's web view: the game of the link's id, loaded from the content server, fills the component's link
        val game = open("alliance://open_alliance_webview?id=g-w1-nfo-rdg")
        assertEquals("$pages/game-center.html?game=g-w1-nfo-rdg&week=1&language_code=en", game.loaded())

        val partner = open("alliance://open_webview?link=" + Uri.encode("$pages/privacy.html"))
        assertTrue(driver.fragments().single() is PartnerWebViewFragment)
        assertEquals("$pages/privacy.html", partner.loaded())

        val advanced = open("alliance://advanced_webview?group_uuid=5d6e7f80-1a2b-4c3d-9e8f-a0b1c2d3e4f5")
        assertTrue(driver.fragments().single() is AdvancedWebViewFragment)
        assertEquals("$pages/fan-zone.html", advanced.loaded())
        assertEquals(mapOf("X-Fan-Team" to "RDG", "X-Fan-Language" to "en"), shadowOf(advanced).lastAdditionalHttpHeaders)

        // the secure one hands its page to a Custom Tab and closes
        driver.step("alliance://secure_webview?group_uuid=6e7f8091-2b3c-4d4e-8f9a-b1c2d3e4f5a6")
        val tab = driver.sentOut.last()
        assertEquals("$pages/shop.html", tab.dataString)
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
        assertFalse(driver.top is ComponentToolbarActivity)
    }

    /** What the page's web view client does with a tap on the link: null when the page loads it. */
    private fun WebView.tap(url: String): Intent? {
        val app = shadowOf(driver.app)
        app.clearNextStartedActivities()
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val handled = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, request)
        return app.nextStartedActivity.also { assertEquals(url, handled, it != null) }
    }

    @Test
    fun linkPolicy() {
        val page = open("alliance://open_webview?link=" + Uri.encode("$pages/privacy.html"))
        // The app's own links are routed in the app, as a detail screen
        assertEquals("alliance://roster?is_detail=true", page.tap("alliance://roster")!!.dataString)
        // Calls and pages forced out of the app go out
        assertEquals("tel:5550100", page.tap("tel:5550100")!!.dataString)
        assertEquals("$pages/teams.html?force_clicks_out_of_app=true", page.tap("$pages/teams.html?force_clicks_out_of_app=true")!!.dataString)
        // Its placeholders are filled in, and its query stays before its "#/" route
        assertEquals("$pages/teams.html?force_clicks_out_of_app=true&team=RDG#/roster", page.tap("$pages/teams.html?force_clicks_out_of_app=true&team={persona.team_code}#/roster")!!.dataString)
        // Another site opens in a new in-app browser with a browser bar
        val browser = Uri.parse(page.tap("$pages/teams.html")!!.dataString)
        assertEquals("open_webview", browser.host)
        assertEquals("$pages/teams.html", Uri.decode(browser.getQueryParameter("link")))
        assertEquals("true", browser.getQueryParameter("show_browser_bar"))
        // The page itself and the app's own sites stay in place, unless a link asks for a modal
        assertNull(page.tap("$pages/privacy.html"))
        assertNull(page.tap("http://alliance.localhost/scores"))
        assertEquals("open_webview", page.tap("http://alliance.localhost/scores?show_in_modal=true")!!.data!!.host)
    }

    private fun WebView.post(message: String) {
        val bridge = shadowOf(this).getJavascriptInterface("nativebridge")
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, message)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun WebView.reply() = shadowOf(this).lastEvaluatedJavascript

    @Test
    fun bridgeMessagesBecomeActionsAndRepliesGoBackToThePage() {
        val page = open("alliance://standings")
        page.post("""{"topic": "screen_viewed", "data": {"name": "standings_table", "analytics_title": "Standings"}}""")
        val tracked = CoreModule.mainStore.state.trackingState!!
        assertEquals(TrackingEventType.view, tracked.event)
        assertEquals("standings_table" to "Standings", tracked.name to tracked.title)

        // A partner's event goes through the component's inbound mapping
        page.post("""{"topic": "track_partner_event", "data": {"partner_name": "sfl_stats", "event_name": "table_sorted", "parameters": {"column": "points", "page": 2}}}""")
        val partner = CoreModule.mainStore.state.trackingState!!
        assertEquals(TrackingEventType.event_tracking, partner.event)
        assertEquals(Triple("standings_sorted", "sfl_stats", mapOf("sort_column" to "points")), Triple(partner.eventName, partner.partner, partner.extraParams))

        page.post("""{"topic": "test", "data": {"foo": "bar"}}""")
        assertTrue(page.reply(), page.reply().contains("CustomEvent(\"nativebridge\"") && page.reply().contains("""{"topic":"test","data":{"foo":"bar"}}"""))
    }

    @Test
    fun bridgeAnswersFaultyMessagesWithErrors() {
        val page = open("alliance://standings")
        page.post("not json")
        assertTrue(page.reply().contains(""""topic":"error"""") && page.reply().contains("illegal_payload_format"))
        page.post("""{"topic": "no_such_topic", "data": {}}""")
        assertTrue(page.reply().contains(""""topic":"no_such_topic"""") && page.reply().contains("missing_topic_handler"))
        page.post("""{"topic": "screen_viewed", "data": {"analytics_title": "no name"}}""")
        assertTrue(page.reply().contains("invalid_data_for_topic_handler"))
        assertFalse(CoreModule.mainStore.state.trackingState?.title == "no name")
    }
}
