/*
 * Drives the ticketing flows from deep links under Robolectric and checks the screens, the user
 * data and the purchase states the main store emits. A rekotlin subscriber appends each new
 * purchase state to a list, so a test can assert on the last purchase event after a step or on any
 * event seen so far. setUp resets the persona, the async-init flag and the tickets client before
 * it builds the AppDriver, so each test starts as a fresh launch. The subscription follows
 * skipOnboarding and the list is cleared after it, so only states from the test's own steps are
 * counted.
 */
package com.vallavel.alliance.sdks.ticketmaster2

import android.widget.EditText
import com.dranotix.purchase.TMPurchaseFragment
import com.dranotix.tickets.ticketssdk.TicketsEventsFragment
import com.dranotix.tickets.ticketssdk.TicketsLoginActivity
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sdks.ticketmaster2.ui.TicketmasterActivity
import com.vallavel.alliance.sdks.ticketmaster2.ui.TicketmasterPurchaseActivity
import com.vallavel.alliance.sdks.ticketmaster2.ui.debug.IgniteDebugActivity
import com.vallavel.alliance.start.AppDriver
import com.vallavel.alliance.sys.bootstrap.AllianceApp
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.redux.state.PurchaseEventType
import com.vallavel.alliance.sys.redux.state.PurchaseState
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.rekotlin.StoreSubscriber
import org.robolectric.RobolectricTestRunner

/**
 * The ticketing jobs from a persona's deep link (AppDriver), against the ticketing stand-in's
 * sample member (stubs/data/ticketing.json).
 */
@RunWith(RobolectricTestRunner::class)
class TicketingJobsTest {
    /**
     * Built anew for each test in setUp and finished in tearDown.
     */
    private lateinit var driver: AppDriver
    private val purchases = mutableListOf<PurchaseState>()
    private val subscriber = object : StoreSubscriber<AppState> {
        override fun newState(state: AppState) {
            // Records a purchase state only when it differs (by !=) from the last one recorded, so
            // repeated store emissions with an unchanged purchase slice add nothing; a null slice
            // is never recorded.
            state.purchaseState?.takeIf { it != purchases.lastOrNull() }?.let { purchases.add(it) }
        }
    }

    @Before
    fun setUp() {
        // a new process: nothing loaded yet, the SDKs not initialised, no tickets client
        AppPersonaProvider.reset()
        AllianceApp.setAsnycInitCurrent(false)
        TicketsSDKSingleton.ticketsSdkClient = null
        driver = AppDriver()
        driver.skipOnboarding()
        CoreModule.mainStore.subscribe(subscriber)
        // Runs after subscribe, so any purchase state recorded while subscribing is dropped; the
        // next emission is then compared against an empty list and always recorded.
        purchases.clear()
    }

    @After
    fun tearDown() = driver.finish()

    /**
     * Gives null when the user data has no entry under the ticketing key, which the logout
     * assertion relies on; a value that is not a map would throw ClassCastException.
     */
    private fun ticketmasterData() = UserProvider.firebaseUserData[UserKey.Base.TICKETMASTER.string] as Map<*, *>?

    private fun texts() = driver.texts().map { it.text.toString() }

    private fun signIn(email: String, password: String) {
        // Collects the EditTexts of the top activity's window in view order and destructures the
        // first two as email and password; fewer than two throws, and any beyond the second are
        // ignored.
        val (emailField, passwordField) = driver.views(driver.top!!.window.decorView).filterIsInstance<EditText>().toList()
        emailField.setText(email)
        passwordField.setText(password)
        driver.step("tap:Sign In")
    }

    @Test
    fun theTicketsLinkSignsInShowsTheMembersTicketsAndLogsOut() {
        // The menu link must land on the login screen before any sign-in is tried.
        driver.step("alliance://tmignite?came_from=menu")
        assertTrue(driver.top is TicketsLoginActivity)

        signIn("fan@example.com", "wrong")
        // The answer to a sign-in arrives later, so the error text is polled before it is
        // asserted.
        driver.waitFor("the sign-in's answer") { texts().contains("wrong email or password") }
        assertTrue(texts().contains("wrong email or password"))

        signIn("fan@example.com", "tickets")
        driver.waitFor("the member's tickets") { texts().contains("Northfield Owls at Riverside Dragons") }
        assertTrue(driver.top is TicketmasterActivity)
        assertTrue(driver.fragments().single() is TicketsEventsFragment)
        assertTrue(texts().toString(), texts().contains("Northfield Owls at Riverside Dragons"))
        // A successful sign-in must also store the member's ticketing id in the user data.
        assertEquals("41007", ticketmasterData()?.get(UserKey.Ticketmaster.TICKETING_ID.string))
        assertEquals(PurchaseEventType.tx_ticket_list, purchases.last().event)

        // Tapping the event must show both of its seats and emit a detail event that carries the
        // event's id.
        driver.step("tap:Northfield Owls at Riverside Dragons")
        assertTrue(texts().containsAll(listOf("Section 112 · Row F · Seat 7", "Section 112 · Row F · Seat 8")))
        assertEquals(PurchaseEventType.tx_ticket_detail, purchases.last().event)
        assertEquals("ev-w4-rdg-nfo", purchases.last().eventId)

        // Logging out must both leave TicketmasterActivity and remove the whole ticketing map from
        // the user data.
        driver.step("tap:Log out")
        assertFalse(driver.top is TicketmasterActivity)
        assertNull(ticketmasterData())
    }

    @Test
    fun thePurchaseLinkOpensTheEventAndReportsEachStep() {
        driver.step("alliance://ticketmaster_ignite_event_detail?event_id=ev-w4-rdg-nfo&came_from=schedule")
        // The title is matched by prefix, because the event's row may carry more text after it.
        driver.waitFor("the event") { texts().any { it.startsWith("Northfield Owls at Riverside Dragons") } }
        assertTrue(driver.top is TicketmasterPurchaseActivity)
        assertTrue(driver.fragments().single() is TMPurchaseFragment)
        assertTrue(texts().toString(), texts().any { it.startsWith("Northfield Owls at Riverside Dragons") })
        // any() is used instead of last() because one step may emit several purchase states.
        assertTrue(purchases.any { it.event == PurchaseEventType.tx_purchase_view_event && it.eventId == "ev-w4-rdg-nfo" })

        driver.step("tap:Check Out")
        assertTrue(purchases.any { it.event == PurchaseEventType.tx_purchase_begin_checkout && it.venueName == "Riverside Field" })

        driver.step("tap:Close")
        // Closing the purchase screen counts as an abandonment of the same event and must leave
        // the purchase activity.
        assertTrue(purchases.any { it.event == PurchaseEventType.tx_purchase_abandonment && it.eventId == "ev-w4-rdg-nfo" })
        assertFalse(driver.top is TicketmasterPurchaseActivity)
    }

    @Test
    fun theIgniteDebugScreenShowsTheConfigurationAndSignInState() {
        driver.step("alliance://tmignite-debug")
        assertTrue(driver.top is IgniteDebugActivity)
        val rows = texts()
        // Each value is read as the text that directly follows its label, so the screen must list
        // each label before its value; a missing label gives indexOf -1 and then reads rows[0].
        assertEquals(listOf("Alliance", "sample-consumer-key"), listOf(rows[rows.indexOf("Service Team") + 1], rows[rows.indexOf("Consumer API Key") + 1]))
        assertEquals("false", rows[rows.indexOf("Logged In?") + 1])
    }
}
