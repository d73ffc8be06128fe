/*
 * Drives the app's subscription, sign-in, entitlement-check, pitch and Cleeng debug flows through
 * AppDriver links and taps, then checks the shown texts, the fragment on top, toasts, purchases
 * and the user and store state. Every test starts from a launched, onboarded app with no one
 * signed in. The shared `started` list collects the activity names the driver logs as started.
 * Because the user store outlives each test's Application, tearDown signs out and empties the
 * access tags in two places, so one test's entitlement cannot unlock media in the next.
 */
package com.vallavel.alliance.components.ott

import android.webkit.WebView
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.ott.ui.debug.OTTDebugActivity
import com.vallavel.alliance.components.ott.ui.fragments.OTTSubscriptionFragment
import com.vallavel.alliance.components.ott.ui.fragments.OTTWebviewFragment
import com.vallavel.alliance.components.sso.SSOActivity
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.start.AppDriver
import com.vallavel.alliance.stubs.CleengStandIn
import com.vallavel.alliance.stubs.PlayStoreStandIn
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.ott.provider.CleengProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.redux.actions.UserViewedLockedMedia
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.sys.user.helpers.CleengHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The subscription and sign-in jobs from the app's start (AppDriver), against the Cleeng stand-in
 * and the Play Store stand-in (which sells nothing unless a test sets a purchase).
 */
@RunWith(RobolectricTestRunner::class)
class OttJobsTest {
    private lateinit var driver: AppDriver
    /**
     * Activity names the driver reports starting, filled by the line callback in setUp; a test
     * clears it just before the step whose launches it checks.
     */
    private val started = mutableListOf<String>()

    @Before
    fun setUp() {
        AppPersonaProvider.reset()
        // Only log lines beginning with "-> " count, and the second space-separated word is kept,
        // so "-> Foo bar" adds "Foo"; every other line is ignored.
        driver = AppDriver { line -> if (line.startsWith("-> ")) started.add(line.split(" ")[1]) }
        CleengStandIn.reset()
        PlayStoreStandIn.reset()
        driver.skipOnboarding()
        driver.step("launcher")
        // A session that survived from an earlier test is ended through the app's logout link, so
        // every test begins signed out.
        if (SSOProvider.isLoggedIn()) driver.step("alliance://logout")
    }

    @After
    fun tearDown() {
        driver.finish()
        // the user store outlives the test's Application: leave no one signed in or entitled
        SSOProvider.logout()
        // The tags are emptied through CleengHelper and also in the store's user data under the
        // App update key for the shared access-tags field, so contentIsLocked in a later test sees
        // no tags from either.
        CleengHelper.updateAccessTags(emptyList())
        CoreModule.mainStore.dispatch(UpdateFirestoreUserDataWithFieldPaths(mapOf(UserKey.App.getUpdateKey(UserKey.Shared.ACCESS_TAGS.string) to emptyList<String>())))
    }

    private fun texts() = driver.texts().map { it.text.toString() }

    /**
     * Sign-in opens the subscribe pitch link carrying a token that CleengStandIn issues for the
     * email, so every sign-in also lands on the subscription pitch.
     */
    private fun signIn(email: String) = driver.step("alliance://subscribe_pitch?allianceCleengToken=${CleengStandIn.token(email)}")

    /**
     * Live OTTActivity instances on the driver's stack; entries whose get() gives null are dropped
     * by filterIsInstance, and an empty result means the pitch has closed, which several tests
     * wait on.
     */
    private fun ott() = driver.stack.map { it.get() }.filterIsInstance<OTTActivity>().filter { !it.isFinishing }

    /**
     * Locked while the user holds no "premium" access tag.
     */
    private val lockedReplay = Media("m-rdg-replay").apply { accessTags = listOf("premium") }

    @Test
    fun subscribePitchListsOffersAndAnUnpaidPurchaseFails() {
        signIn("member@sfl.test")
        // The test waits until a Subscribe button is shown before reading any offer text.
        driver.waitFor("the offers") { "Subscribe" in texts() }
        assertTrue(driver.fragments().single() is OTTSubscriptionFragment)
        listOf("SFL Pass", "SFL Pass Monthly", "$9.99", "Game Day Pass", "$3.99", "SFL Pass Yearly (web only)")
            .forEach { assertTrue(it, it in texts()) }
        // the yearly pass the member bought on the web shows as active: two offers left to buy
        assertEquals(2, texts().count { it == "Subscribe" })

        driver.step("tap:Subscribe")
        // With no purchase set on PlayStoreStandIn, the tap ends in a failure toast, the pitch
        // stays up and nothing is owned.
        assertEquals("Purchase Failed", driver.toasts.last())
        assertTrue(driver.fragments().single() is OTTSubscriptionFragment)
        assertTrue(PlayStoreStandIn.owned().isEmpty())

        // back closes the pitch
        driver.top!!.onBackPressed()
        // settle lets the back press finish the activity before ott() is read.
        driver.settle()
        assertTrue(ott().isEmpty())
    }

    @Test
    fun paidPurchaseIsHandedToCleengAcknowledgedAndUnlocksMedia() {
        signIn("fan@sfl.test")
        driver.waitFor("the offers") { "Subscribe" in texts() }
        assertTrue(lockedReplay.contentIsLocked())
        // Setting the purchase before the tap makes this tap sell the monthly pass.
        PlayStoreStandIn.setPurchase("sfl_pass_monthly")
        driver.step("tap:Subscribe")
        // The pitch closing is the sign that the purchase was handed over and acknowledged.
        driver.waitFor("the end of the purchase handshake") { ott().isEmpty() }

        assertTrue(ott().isEmpty())
        assertTrue(PlayStoreStandIn.owned().single().isAcknowledged)
        assertEquals(listOf("premium"), UserProvider.accessTags)
        assertFalse(lockedReplay.contentIsLocked())
    }

    @Test
    fun cleengLoginFromTheWebViewSignsInAndLogoutSignsOut() {
        driver.step("alliance://sso_pitch")
        driver.step("tap:Sign in")
        assertTrue(driver.fragments().single() is OTTWebviewFragment)
        // Finds the one WebView in the top activity's view tree; Robolectric's shadow gives the
        // last URL it loaded.
        val webView = driver.views(driver.top!!.window.decorView).filterIsInstance<WebView>().single()
        val page = shadowOf(webView).lastLoadedUrl
        assertTrue(page, page.startsWith(CleengStandIn.URL + "login"))
        // the browser submits the sign-in form; the page answers with the app's deep link
        driver.step("form:email=fan@sfl.test&password=summit")
        assertTrue(SSOProvider.isLoggedIn())
        // The sign-in shows in three places: SSOProvider, the subscriber id in UserProvider and
        // the auth state in the main store.
        assertEquals("950000101", UserProvider.subscriberId)
        assertEquals(true, CoreModule.mainStore.state.authState?.loggedIn)

        driver.step("alliance://logout")
        assertFalse(SSOProvider.isLoggedIn())
        assertEquals(false, CoreModule.mainStore.state.authState?.loggedIn)
        assertEquals("media_listing", (driver.top as ComponentDrawerActivity).componentKey)
    }

    @Test
    fun contentEntitlementCheckFinishesForAnEntitledUserAndPitchesOtherwise() {
        signIn("member@sfl.test")
        // The locked replay is recorded in the store before the check link is opened for its id.
        CoreModule.mainStore.dispatch(UserViewedLockedMedia(lockedReplay))
        started.clear()
        driver.step("alliance://check_contents_entitled?id=m-rdg-replay")
        driver.waitFor("the entitled check closing the pitch") { ott().isEmpty() }
        // For an entitled member OTTActivity must never have been started, not merely closed
        // again.
        assertFalse(OTTActivity::class.java.name in started)

        // A "vip" tag the member does not hold, so this check has to open the pitch.
        CoreModule.mainStore.dispatch(UserViewedLockedMedia(Media("m-vip").apply { accessTags = listOf("vip") }))
        driver.step("alliance://check_contents_entitled?id=m-vip")
        driver.waitFor("the subscribe pitch") { ott().isNotEmpty() }
        assertTrue(OTTActivity::class.java.name in started)
        assertTrue(driver.fragments().single() is OTTSubscriptionFragment)
    }

    @Test
    fun ssoAndDisasterPitchesShowTheirTextsAndLaunchTheirLinks() {
        driver.step("alliance://sso_pitch")
        assertTrue(driver.top is SSOActivity)
        listOf("Sign in to watch live games and keep your favourites.", "Sign in", "Create an account").forEach { assertTrue(it, it in texts()) }
        driver.step("tap:Create an account")
        // The sign-up button relaunches with the sign-up link in the force_initial_deeplink extra.
        assertEquals("alliance://cleeng_sign_up", driver.top!!.intent.getStringExtra("force_initial_deeplink"))

        driver.step("alliance://disaster_recovery")
        listOf("Live streaming is moving. Keep watching on the web while we fix it.", "Watch on the web", "Back to the app").forEach { assertTrue(it, it in texts()) }
        driver.step("tap:Back to the app")
        assertEquals("media_listing", (driver.top as ComponentDrawerActivity).componentKey)
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp") // the debug list shows all its rows
    fun ottDebugShowsTheSubscriberAndSyncsAPurchaseTheAccountLacks() {
        // the device holds the fan's monthly pass; the member signs in on it
        signIn("fan@sfl.test")
        driver.waitFor("the offers") { "Subscribe" in texts() }
        PlayStoreStandIn.setPurchase("sfl_pass_monthly")
        driver.step("tap:Subscribe")
        driver.waitFor("the end of the fan's purchase handshake") { ott().isEmpty() }
        // The device now holds a purchase that the member's account lacks.
        signIn("member@sfl.test")

        // the start-up registers Cleeng's debug link once a JVM; each test has a new Application
        if (!ProviderManager.hasDeepLinkable("cleeng-info")) ProviderManager.registerDeepLinkable("cleeng-info", CleengProvider(driver.app))
        driver.step("alliance://cleeng-info")
        driver.waitFor("the Cleeng debug list") { "950000102" in texts() }
        assertTrue(driver.top is OTTDebugActivity)
        // The bracketed value is the list of purchases not yet synced to the account.
        listOf("950000102", "[S531234647_US]").forEach { assertTrue(it, it in texts()) }
        driver.step("tap:Sync Purchases")
        // Polls the entitlements endpoint at CleengStandIn.URL with the member's bearer token
        // until the synced receipt's id appears in the body.
        driver.waitFor("the synced receipt at Cleeng") { "S531234647_US" in URL(CleengStandIn.URL + "users/entitlements").openConnection().apply { setRequestProperty("Authorization", "Bearer ${CleengStandIn.token("member@sfl.test")}") }.getInputStream().reader().readText() }
        driver.step("tap:Load")
        // After a reload the debug list shows no unsynced purchases.
        driver.waitFor("the reloaded Cleeng debug list") { "No Unsynced Purchases" in texts() }
        assertTrue("No Unsynced Purchases" in texts())
    }
}
