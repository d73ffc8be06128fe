/*
 * Drives the settings screens, the developer unlock, the developer preferences and the debug
 * screens through AppDriver after a returning user's launch. Each test checks the shown texts,
 * stored preferences, push topics or the activity on top. Preferences are found by key in the
 * single PreferenceFragmentCompat shown, and the unlock is done by tapping Version twelve times
 * and submitting a password. The fixed screen size and native graphics mode apply to every test.
 */
package com.vallavel.alliance.components.preference

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sdks.firebasemessages.ui.debug.FirebaseDebugScreenActivity
import com.vallavel.alliance.sdks.firebaseremoteconfig.ui.debug.RemoteConfigDebugActivity
import com.vallavel.alliance.sdks.judo.ui.JudoDebugScreenActivity
import com.vallavel.alliance.start.AppDriver
import com.vallavel.alliance.sys.debug.base.ui.AllianceDebugActivity
import com.vallavel.alliance.sys.debug.dependencyinfo.ui.DeveloperSdkAndDependencyInfoActivity
import com.vallavel.alliance.sys.debug.hivemind.HivemindDebugActivity
import com.vallavel.alliance.sys.debug.logging.LoggingDebugActivity
import com.vallavel.alliance.sys.debug.user.UserDataDebugScreenActivity
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Settings from its host link, the hidden developer unlock, developer preferences and the debug
 * screens, each from its link after a returning user's start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        AppPersonaProvider.reset()
        driver = AppDriver()
        driver.skipOnboarding()
        driver.step("launcher")
    }

    @After
    fun tearDown() = driver.finish()

    private fun texts() = driver.texts().map { it.text.toString() }

    /**
     * single() throws unless exactly one PreferenceFragmentCompat is shown, and !! throws if the
     * key is not in it.
     */
    private fun preference(key: String) =
        driver.fragments().filterIsInstance<PreferenceFragmentCompat>().single().findPreference<Preference>(key)!!

    @Test
    fun settingsShowTheReleasesChannelGroupsAndAToggleIsStoredAndSubscribed() {
        driver.step("alliance://settings")
        driver.step("tap:Notifications")
        assertTrue(texts().containsAll(listOf("NEWS", "Breaking news", "GAMES", "Game alerts", "Final scores", "MARKETING", "Offers and promotions")))

        // Tapping the channel turns it off.
        driver.step("tap:Game alerts")

        // The stored key is the prefix plus the channel id; the default true means only a stored
        // false passes.
        assertFalse(PreferenceUtil.getBoolean("preference_notification_channel_nc-games", true))
        // The game-alerts topic is dropped and the other three topics stay subscribed, in this
        // order.
        assertEquals(listOf("breaking_news", "final_scores", "offers"), UserProvider.pushTopics)

        // a rotation keeps the one screen shown
        driver.stack.last().recreate()
        driver.settle()
        // After the recreate exactly one fragment sits in root_container, so the screen is not
        // added a second time.
        assertEquals(1, driver.fragments().count { it.id == R.id.root_container })
        assertTrue(texts().contains("Game alerts"))
    }

    /**
     * Twelve taps on Version, then settle so the password prompt is shown before typing and
     * submitting.
     */
    private fun unlock(password: String) {
        repeat(12) { driver.tap("Version") }
        driver.settle()
        driver.step("type:$password")
        driver.step("tap:Submit")
    }

    @Test
    fun twelveVersionTapsAndThePasswordUnlockTheDeveloperTools() {
        driver.step("alliance://settings")
        assertTrue(texts().contains("1.0.0 (1)"))

        unlock("letmein")
        // A wrong password keeps Developer Tools hidden.
        assertFalse(texts().contains("Developer Tools"))

        unlock("ShowDevInfo")
        // The right password stores development mode as on.
        assertTrue(PreferenceUtil.getBoolean("preference_development_mode", false))
        driver.step("tap:Developer Tools")
        assertTrue(texts().contains("FCM ID"))
    }

    @Test
    fun developerPreferencesShowTheIdentifiersAndOpenSdkInfoAndUserDataMaps() {
        driver.step("alliance://advanced-settings")
        // installationId must already be set by the launch, or !! throws.
        assertTrue(texts().containsAll(listOf("Developer Tools", "FCM ID", UserProvider.installationId!!, "Device Locale")))

        preference("sdk_version_preferences").performClick()
        // settle lets the click start the next activity before driver.top is read.
        driver.settle()
        assertTrue(driver.top is DeveloperSdkAndDependencyInfoActivity)
        assertTrue(texts().containsAll(listOf("Included SDKs", "Firebase Messaging SDK", "23.3.1", "Included Dependencies")))

        // The SDK info screen is on top, so the link is opened again to reach the preference.
        driver.step("alliance://advanced-settings")
        preference("preference_user_data_maps").performClick()
        driver.settle()
        assertTrue(driver.top is UserDataDebugScreenActivity)
    }

    @Test
    fun eachDebugScreenOpensFromItsLinkShowsItsDataAndItsActionsChangeIt() {
        // Each link host maps to the activity expected on top and one text it must show; the host
        // is also the assertion message.
        val screens = mapOf(
            "userDataMapsDebug" to (UserDataDebugScreenActivity::class.java to "Local Firebase Map"),
            "logging-debug" to (LoggingDebugActivity::class.java to "Local Logging (Timber)"),
            "hivemind-debug" to (HivemindDebugActivity::class.java to "HiveMind Tags"),
            "remoteConfigInfo" to (RemoteConfigDebugActivity::class.java to "Playoff tickets on sale Friday"),
            "firebase-messaging-debug" to (FirebaseDebugScreenActivity::class.java to "Installation Id"),
            "rover-judo-debug" to (JudoDebugScreenActivity::class.java to "Rover Debug Information"),
        )
        for ((host, screen) in screens) {
            driver.step("alliance://$host")
            assertEquals(host, screen.first, driver.top!!.javaClass)
            assertTrue(host, texts().contains(screen.second))
        }
        // mapOf keeps insertion order, so the loop ends on the rover-judo-debug screen and its
        // title is checked here.
        assertTrue(texts().contains("Rover/Judo Debug"))

        driver.step("alliance://debug")
        assertTrue(driver.top is AllianceDebugActivity)
        // Tapping Debug Mode turns debug on and changes the row's label.
        driver.step("tap:Debug Mode")
        assertTrue(DebugUtil.isDebug())
        assertTrue(texts().contains("ENABLED (click to disable)"))
        (preference("preference_app_debug_verbosity") as ListPreference).callChangeListener("verbose")
        driver.settle()
        assertTrue(texts().contains("Current Minimum Log Level: verbose"))
    }
}
