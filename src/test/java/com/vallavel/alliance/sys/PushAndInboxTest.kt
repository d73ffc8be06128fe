/*
 * Exercises push delivery, in-app messages and the inbox screens from a cold app start under
 * Robolectric. setUp reaches FCMProviderManager's private receiver map by reflection and cuts each
 * priority's list down to its last entry, so receivers registered by earlier tests in the same
 * process do not also handle pushes. The AppDriver gets a log callback that collects the class
 * names of started activities, so a test can see which activities a link passed through. push adds
 * a notification title to every payload, and the NotificationManager shadow exposes each
 * notification's channel, content intent and count.
 */
package com.vallavel.alliance.sys

import android.app.NotificationManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.InAppMessage
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.inbox.InboxActivity
import com.vallavel.alliance.components.roster.RosterListingFragment
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sdks.rover.ui.AllianceTransientLinkLaunchActivity
import com.vallavel.alliance.sdks.rover.ui.NotificationCenterActivity
import io.rover.sdk.experiences.ExperienceActivity
import com.vallavel.alliance.start.AppDriver
import com.vallavel.alliance.sys.providers.FCMProviderManager
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.receivers.FirebaseReceiver
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.SortedMap

/** Push as the system delivers it (to FirebaseReceiver), in-app messages and the inbox hosts, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PushAndInboxTest {
    private lateinit var driver: AppDriver
    /**
     * Holds the second word of each driver log line that starts with "-> ", in order;
     * roverLinksOpenTheirScreens compares these entries with activity class names.
     */
    private val started = mutableListOf<String>()
    /**
     * A getter, so each read fetches the shadow of the current app's NotificationManager again.
     */
    private val notifications get() = shadowOf(driver.app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        // a new process: only this app's receivers (the last registered at each priority), nothing loaded yet
        @Suppress("UNCHECKED_CAST")
        val receivers = FCMProviderManager::class.java.getDeclaredField("mFCMReceivers").apply { isAccessible = true }
            .get(FCMProviderManager) as SortedMap<Int, MutableList<*>>
        // Removes entries from the front until one is left, keeping the one registered last; an
        // empty list stays as it is.
        receivers.values.forEach { while (it.size > 1) it.removeAt(0) }
        AppPersonaProvider.reset()
        // For a line "-> X more", split(" ")[1] yields "X".
        driver = AppDriver { line -> if (line.startsWith("-> ")) started.add(line.split(" ")[1]) }
        driver.skipOnboarding()
    }

    @After
    fun tearDown() = driver.finish()

    /**
     * With map + data, a caller's pair replaces a base key of the same name, because the
     * right-hand map wins on duplicate keys.
     */
    private fun push(vararg data: Pair<String, String>) = driver.push(mapOf("gcm.n.e" to "1", "gcm.notification.title" to "Kick-off") + data)

    /**
     * Sends the message as a JSON string under the "rover" key, with a body built from the title
     * and an empty tapBehavior.
     */
    private fun roverPush(id: String, title: String) =
        push("rover" to """{"id": "$id", "title": "$title", "body": "Body of $title", "tapBehavior": ""}""")

    @Test
    fun aPushShowsOnTheAppChannelAndItsTapOpensItsLinkOrTheSplash() {
        driver.step("launcher")

        push("deeplink" to "alliance://roster")
        // single() also asserts that the push produced exactly one notification.
        val withLink = notifications.allNotifications.single()
        assertEquals(driver.app.getString(R.string.default_notification_channel_id), withLink.channelId)
        driver.step("notification:Kick-off")
        assertTrue(driver.fragments().single() is RosterListingFragment)

        push("score" to "21-14")
        // A push without a deeplink gets a content intent for SplashComposeActivity that carries
        // the push data as extras.
        val plain = shadowOf(notifications.allNotifications.last().contentIntent).savedIntent
        assertEquals(SplashComposeActivity::class.java.name, plain.component?.className)
        assertEquals("21-14", plain.getStringExtra("score"))
        // The newest notification must carry the newer score, 28-14, not the 21-14 of the earlier
        // push.
        push("score" to "28-14")
        assertEquals("28-14", shadowOf(notifications.allNotifications.last().contentIntent).savedIntent.getStringExtra("score"))

        notifications.setNotificationsEnabled(false)
        // With notifications disabled, a further push must leave the notification count unchanged.
        val shown = notifications.size()
        push("deeplink" to "alliance://roster")
        assertEquals(shown, notifications.size())
    }

    @Test
    fun aRoverPushGoesIntoTheRoverInbox() {
        driver.step("launcher")

        roverPush("r1", "Gates open")

        // getInboxMessages is called inside runBlocking because the test body is not a coroutine.
        val inbox = runBlocking { ProviderManager.getInboxProvider("rover")!!.getInboxMessages() }
        assertEquals(listOf("Gates open"), inbox.map { it.title })
        // The message must go into the inbox only, and never onto the app's default channel.
        assertTrue(notifications.allNotifications.none { it.channelId == driver.app.getString(R.string.default_notification_channel_id) })
    }

    @Test
    fun aNewTokenReachesTheUserProperties() {
        driver.step("launcher")

        // Creates the receiver service directly and hands it a new token, as the system does when
        // the token changes.
        Robolectric.buildService(FirebaseReceiver::class.java).create().get().onNewToken("token-2")

        assertEquals("token-2", UserProvider.fcmToken)
    }

    @Test
    fun theInboxHostShowsEveryInboxsMessagesAndASwipeDeletesOne() {
        driver.step("launcher")
        roverPush("i1", "Ticket reminder")
        roverPush("i2", "Halftime offer")

        driver.step("alliance://inbox")

        assertTrue(driver.top is InboxActivity)
        val texts = driver.texts().map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Inbox", "Ticket reminder", "Halftime offer")))
        val list = driver.top!!.findViewById<RecyclerView>(R.id.notificationCenter)
        assertTrue(driver.top!!.findViewById<android.view.View>(R.id.unread_message_count).isShown)

        // ItemTouchHelper keeps its callback in the private field mCallback, and the helper is
        // taken to be the list's first item decoration; holding the callback lets the test swipe
        // without a touch gesture.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(list.getItemDecorationAt(0)) as ItemTouchHelper.Callback
        // Swipes the first row to the right, and settle lets the deletion finish before anything
        // is counted.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.RIGHT)
        driver.settle()

        assertEquals(1, list.adapter!!.itemCount)
        // Of the two messages pushed, exactly one must remain in the provider itself, not only in
        // the adapter.
        assertEquals(1, runBlocking { ProviderManager.getInboxProvider("rover")!!.getInboxMessages() }.count { it.title in listOf("Ticket reminder", "Halftime offer") })
    }

    @Test
    fun anInAppMessageWaitsForRoutingThenOpensItsLinkAndOneWithoutALinkShowsUntilItsButtonIsTapped() {
        // Both campaigns use the same trigger: the first has only a link, the second has a title,
        // a body and a button but no link.
        FirebaseInAppMessaging.getInstance().addCampaign("app_open",
            InAppMessage(mapOf("link" to "alliance://roster")))
        FirebaseInAppMessaging.getInstance().addCampaign("app_open",
            InAppMessage(emptyMap(), "Kick-off moved", "Sunday's game now starts at 19:00.", "Got it"))
        FirebaseInAppMessaging.getInstance().triggerEvent("app_open")
        // Triggered before launch, the messages are held back until the app can route.
        assertTrue(FirebaseInAppMessaging.getInstance().areMessagesSuppressed())

        driver.step("launcher")

        // After launch the linked message must have routed to the roster, while the linkless one
        // is on screen on top of it.
        assertEquals(ComponentDrawerActivity::class.java, driver.top!!.javaClass)
        assertTrue(driver.fragments().single() is RosterListingFragment)
        val message = listOf("Kick-off moved", "Sunday's game now starts at 19:00.", "Got it")
        assertTrue(driver.texts().map { it.text.toString() }.containsAll(message))
        driver.step("tap:Got it")
        assertTrue(driver.texts().none { it.text.toString() in message })
    }

    @Test
    fun roverLinksOpenTheirScreens() {
        driver.step("launcher")

        driver.step("alliance://rover_inbox")
        assertTrue(driver.top is NotificationCenterActivity)

        driver.step("alliance://rover_modal?group_uuid=welcome")
        assertTrue(started.toString(), driver.top is ExperienceActivity)
        assertEquals("https://judo.localhost/welcome", driver.top!!.intent.dataString)

        driver.step("https://judo.localhost/halftime")
        // The https link must pass through AllianceTransientLinkLaunchActivity, the second-to-last
        // activity started, before ExperienceActivity opens with that link as its data.
        assertEquals(AllianceTransientLinkLaunchActivity::class.java.name, started[started.size - 2])
        assertTrue(driver.top is ExperienceActivity)
        assertEquals("https://judo.localhost/halftime", driver.top!!.intent.dataString)
    }
}
