/*
 * Drives the whole app under Robolectric from its launcher and checks the services behind its
 * screens: the user's Firestore document and the in-memory user data fed from it, remote log
 * verbosity, analytics and consent logging, sharing, release recovery, the review flow, venue
 * location, connectivity and Remote Config tags. Each test starts from a reset persona and a
 * driver past onboarding. It moves by driver steps and deep links, then waits or settles before
 * reading CoreModule's store, UserProvider, Firestore or captured Timber lines. The private
 * helpers read the current user's document, wait for that document before sending the app to the
 * background, and capture log lines by prefix.
 */
package com.vallavel.alliance.sys

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.vallavel.alliance.sys.recovery.RecoveryActivity
import com.vallavel.alliance.start.AppDriver
import com.vallavel.alliance.stubs.LogzListenerStandIn
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.providers.FRConnectivityManager
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.helpers.TicketmasterHelper
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.stubs.GraphQLStandIns
import timber.log.Timber
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config

/** The user and the app's services behind every screen, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class UserServicesTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        // The persona is reset before the driver is built, so no test inherits the previous test's
        // persona.
        AppPersonaProvider.reset()
        driver = AppDriver()
        // Every test here begins past onboarding, so the launcher step goes straight into the app.
        driver.skipOnboarding()
    }

    @After
    fun tearDown() = driver.finish()

    /**
     * Reads result straight after get() with no wait, so the task must already be complete. Null
     * data means there is no document. The !! on currentUser throws when nobody is signed in,
     * which is why backOnceTheUsersDocumentExists checks currentUser first.
     */
    private fun document(): Map<String, Any>? =
        FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().currentUser!!.uid).get().result.data

    @Test
    fun aTicketmasterLoginWritesTheUserDocumentAndLogoutRemovesIt() {
        driver.step("launcher")
        // Starts logged out so that logged_into cannot already hold "tm" before the login under
        // test.
        if (SSOProvider.isLoggedIn()) driver.step("alliance://logout")
        // True only when the environment's configured auth provider is this helper's provider. The
        // store check after login expects loggedIn in that case alone.
        val primary = CoreModule.env.appParameters.authProvider == "ticketmaster"
        // A missing logged_into key reads as "", so after logout the contains check fails cleanly
        // instead of throwing on null.
        fun loggedInto() = ((document()!!["user_properties"] as Map<*, *>)["logged_into"] ?: "").toString()

        TicketmasterHelper.loginWithTicketmaster("tm-42", "Ada", "Fan", "ada@example.test")
        driver.settle()

        assertEquals("tm-42", (document()!!["ticketmaster"] as Map<*, *>)["ticketing_id"])
        assertTrue(loggedInto(), loggedInto().contains("tm"))
        // only the configured auth provider logs the user in
        assertEquals(primary, CoreModule.mainStore.state.authState?.loggedIn == true)

        TicketmasterHelper.logoutFromTicketmaster()
        driver.settle()

        // Logout must remove the ticketmaster field outright, not just empty its ticketing_id.
        assertNull(document()!!["ticketmaster"])
        assertFalse(loggedInto(), loggedInto().contains("tm"))
        assertFalse(CoreModule.mainStore.state.authState?.loggedIn == true)
    }

    @Test
    fun theAnonymousUsersDocumentIsLoadedAndFieldPathUpdatesReachIt() {
        driver.step("launcher")

        assertTrue(document()!!.isNotEmpty())
        // The dotted path writes the nested field, so "app.favorite_color" to "teal" becomes
        // document["app"]["favorite_color"] == "teal", which is the shape the assertions read
        // back.
        CoreModule.mainStore.dispatch(UpdateFirestoreUserDataWithFieldPaths(mapOf("app.favorite_color" to "teal")))
        driver.settle()
        // the document's snapshot reaches the user data from a background flow
        driver.waitFor("the update in the user data") { (UserProvider.firebaseUserData["app"] as Map<*, *>)["favorite_color"] == "teal" }

        // Both the stored document and UserProvider's in-memory copy must carry the value.
        assertEquals("teal", (document()!!["app"] as Map<*, *>)["favorite_color"])
        assertEquals("teal", (UserProvider.firebaseUserData["app"] as Map<*, *>)["favorite_color"])
    }

    @Test
    fun remoteLogsAtOrAboveTheVerbosityOfTheUserDocumentReachTheListener() {
        driver.step("launcher")
        // Matches a record only by its exact message, so a record that merely contains the text
        // does not count.
        fun sent(message: String) = LogzListenerStandIn.records().any { it["message"] == message }

        CoreModule.mainStore.dispatch(UpdateFirestoreUserDataWithFieldPaths(mapOf("app.logging_verbosity" to "error")))
        driver.settle()
        // Logging starts only once the new level is in the user data; otherwise the lines would be
        // judged at the old level.
        driver.waitFor("the error verbosity in the user data") { (UserProvider.firebaseUserData["app"] as Map<*, *>)["logging_verbosity"] == "error" }
        LogStash.w("warned while errors only")
        LogStash.e("an error")
        driver.waitFor("the error record") { sent("an error") }
        // Checked only after the error record has arrived. The warning was logged before the
        // error, so if it were going out it would have had its chance by then.
        assertFalse(sent("warned while errors only"))

        CoreModule.mainStore.dispatch(UpdateFirestoreUserDataWithFieldPaths(mapOf("app.logging_verbosity" to "warning")))
        driver.settle()
        driver.waitFor("the warning verbosity in the user data") { (UserProvider.firebaseUserData["app"] as Map<*, *>)["logging_verbosity"] == "warning" }
        LogStash.w("warned at warning")
        driver.waitFor("the warning record") { sent("warned at warning") }
    }

    /**
     * HiveMind's launch-time answers may come before the splash has created the user's document, whose update
     * Firestore then refuses; the app asks HiveMind again when it comes back from the background.
     */
    private fun backOnceTheUsersDocumentExists() {
        // The && short-circuits, so document() and its currentUser!! run only once a user exists.
        driver.waitFor("the user's document") { FirebaseAuth.getInstance().currentUser != null && document() != null }
        // Going home and then opening a deep link sends the app to the background and brings it
        // back.
        driver.step("home")
        driver.step("alliance://media_listing")
    }

    @Test
    fun hiveMindTagsAreFetchedAtLaunchAndANewerConfigTriggersTheRefreshWhenTheAppGoesToTheBackground() {
        driver.step("launcher")
        backOnceTheUsersDocumentExists()

        // the rules of stubs/data/hivemind.json over this user
        val expected = listOf("all_fans", "android", if (UserProvider.isLoggedIn) "logged_in" else "guest")
        // The message's stored tags are interpolated once, when waitFor is called, so a failure
        // shows the tags as they were when the wait began. containsAll lets the user hold extra
        // tags.
        driver.waitFor("HiveMind tags $expected, stored ${UserProvider.hivemindTags}") { UserProvider.hivemindTags.containsAll(expected) }

        // A stored epoch of 1 second is older than any config file time, so the config counts as
        // newer.
        PreferenceUtil.put("app_release_last_updated_epoch", 1L)
        driver.step("home")
        // lastModified is in milliseconds and the stored epoch is in seconds: 5_000_999 ms becomes
        // 5_000.
        val configEpoch = File(GraphQLStandIns.dataDir(), "config.json").lastModified() / 1000
        driver.waitFor("the stored config epoch") { PreferenceUtil.getLong("app_release_last_updated_epoch", 0) == configEpoch }
    }

    /** The app's log lines that start with [prefix], while [steps] run. */
    private fun logged(prefix: String, steps: () -> Unit): List<String> {
        // Lets log calls from other threads append while the test thread later reads the list.
        val lines = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Keeps only messages that start with the prefix; the priority and tag are
                // ignored.
                if (message.startsWith(prefix)) lines.add(message)
            }
        }
        Timber.plant(tree)
        try {
            steps()
        } finally {
            // Uprooted in finally, so a failing step does not leave the tree collecting lines in
            // later tests.
            Timber.uproot(tree)
        }
        return lines
    }

    @Test
    fun screenViewsReachFirebaseAnalyticsUnderTheirTrackingNames() {
        val events = logged("Firebase Analytics event:") {
            driver.step("launcher")
            driver.step("alliance://roster")
        }

        // The whole captured list is the failure message, so a miss shows every analytics line
        // that was seen.
        assertTrue(events.toString(), events.any { it.contains("screen_view") && it.contains("latest") })
        assertTrue(events.toString(), events.any { it.contains("screen_view") && it.contains("roster") })
    }

    @Test
    fun consentObserversAreToldTheirStatusAtStart() {
        // a new process: no observer registered yet
        (AlliancePrivacyUtil::class.java.getDeclaredField("privacyGUIDObserverMap").apply { isAccessible = true }
            .get(AlliancePrivacyUtil) as MutableMap<*, *>).clear()
        // no privacy provider (OneTrust) in this build: each SDK's observer is told -1, not set
        val updates = logged("Updating Consent Status for") { driver.step("launcher") }

        // Each listed SDK's observer must have been told -1.
        for (sdk in listOf("rover", "firebase_analytics"))
            assertTrue(updates.toString(), updates.any { it.startsWith("Updating Consent Status for $sdk to -1") })
    }

    @Test
    fun aVideosShareButtonOpensTheChooserWithTheFilledShareUrlAndTracksTheShare() {
        driver.step("launcher")
        driver.step("alliance://video_detail?video_id=v-rdg-1")
        // the share button is set up once the video has loaded; the player's start then reaches the store before the share
        driver.waitFor("the video playing") { driver.top!!.findViewById<View>(R.id.exo_share).hasOnClickListeners() && CoreModule.mainStore.state.trackingState?.event == TrackingEventType.media_state_update }

        driver.top!!.findViewById<View>(R.id.exo_share).performClick()

        // Takes the earliest intent the app started that has not been taken yet, which here must
        // be the chooser.
        val chooser = shadowOf(driver.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent, and the shared text is read from that inner
        // intent.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://127.0.0.1:8471/files/web/media/v-rdg-1.html", send.getStringExtra(Intent.EXTRA_TEXT))
        driver.settle()
        assertEquals(TrackingEventType.share, CoreModule.mainStore.state.trackingState!!.event)
    }

    @Test
    fun aReleaseThatFailsToLoadOpensRecoveryAndReloadGoesBackToTheSplash() {
        // Clears the normalized cache so a release cached by an earlier load cannot satisfy the
        // launch while the config is down.
        DataProvider.configGraphClient.apolloStore.clearAll()
        GraphQLStandIns.configDown = true
        // The finally restores the config even if the launch throws, so Reload and later tests see
        // it up.
        try {
            driver.step("launcher")
        } finally {
            GraphQLStandIns.configDown = false
        }
        assertTrue(driver.top is RecoveryActivity)

        // Reload runs after configDown is false, so the splash can load the release this time.
        driver.step("tap:Reload")
        assertFalse(driver.top is RecoveryActivity)
        // A valid release shows the reload really loaded it, not only that another screen is on
        // top.
        assertTrue(AppPersonaProvider.getAppStoreRelease().isValid())
    }

    @Test
    fun theReviewLinkRunsThePlayReviewFlowToItsEnd() {
        driver.step("launcher")
        val lines = logged("Review") { driver.step("alliance://review") }
        // Exact list equality: the order and number of Review lines both count, and any extra
        // Review line fails the test.
        assertEquals(listOf("Review Info Object Success: Starting Review Flow", "Review flow completed. Unknown whether it started or not."), lines)
    }

    @Test
    fun aLocationInsideAVenueOfThePersonaSetsTheUserInVenue() {
        driver.step("launcher")
        // Both permissions are granted before the location step so the app can read the position
        // it is given.
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        driver.step("location:38.5817,-121.4945") // Riverside Park Stadium of stubs/data/hivemind.json
        backOnceTheUsersDocumentExists()

        driver.waitFor("in venue, user properties ${UserProvider.firebaseUserData["user_properties"]}") { UserProvider.isInVenue }
        // The venue's city must also reach the stored document under app.
        assertEquals("Riverside", (document()!!["app"] as Map<*, *>)["location_city"])

        driver.step("alliance://hivemind-debug")
        // Waits for any in-venue answer, so the exact check below fails with a clear message on
        // "false" instead of timing out.
        driver.waitFor("the debug screen's in-venue answer") { driver.texts().any { it.text.startsWith("In Venue? ") } }
        assertTrue(driver.texts().any { it.text.toString() == "In Venue? true. " })
    }

    @Test
    fun theConnectionTypeFollowsTheNetworkAndListenersAreTold() {
        // Binds the manager to this test's application before the listener is registered and the
        // network is switched.
        FRConnectivityManager.init(driver.app) // on this test's device, as at the app's first use
        var told = 0
        FRConnectivityManager.registerListener(object : FRConnectivityManager.NetworkChangedCallback {
            override fun onNetworkUpdate() { told++ }
        })
        val manager = driver.app.getSystemService(ConnectivityManager::class.java)
        fun switchTo(transport: Int) {
            // Gives the active network capabilities with only the one transport, so the current
            // type depends on that transport alone.
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) })
            // Runs the callbacks posted to the main looper before the network type is read.
            shadowOf(Looper.getMainLooper()).idle()
        }
        switchTo(NetworkCapabilities.TRANSPORT_CELLULAR)
        assertEquals("cellular", FRConnectivityManager.get().getCurrentNetworkString())
        switchTo(NetworkCapabilities.TRANSPORT_WIFI)
        // One assertion pairs the type with the count. told is 2 only if each of the two switches
        // reached the listener exactly once.
        assertEquals("wifi" to 2, FRConnectivityManager.get().getCurrentNetworkString() to told)
    }

    @Test
    fun remoteConfigValuesGiveHiveMindTheirFbTags() {
        // Opening this screen is the only step before the wait, with no launcher step first.
        driver.step("alliance://remoteConfigInfo")
        // the values of stubs/data/files/remote-config.json: fbSeasonTicketHolder is true, fbEarlyAccess false
        driver.waitFor("the Remote Config tags, stored ${UserProvider.firebaseTags}") { UserProvider.firebaseTags == listOf("fbSeasonTicketHolder") }
    }
}
