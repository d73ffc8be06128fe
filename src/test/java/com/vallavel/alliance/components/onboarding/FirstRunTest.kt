/*
 * Robolectric tests of a fresh install started from the launcher: the onboarding steps, their
 * permissions, the persona picker, the animated splash and the repeatable Lottie screen. The
 * onboarding keeps its progress in default shared preferences as a pipe-separated list of finished
 * step keys. Tests write that list first so the launcher opens at a later step. The driver's start
 * lines are reduced to simple class names, and every created activity is recorded so that screens
 * already finished can still be inspected. Steps are run with driver.step, and driver.finish in
 * between acts as a restart that keeps the stored preferences.
 */
package com.vallavel.alliance.components.onboarding

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.favoritepersona.PersonaPickerActivity
import com.vallavel.alliance.components.repeatablesplash.LottieActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.start.AppDriver
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.ui.activities.splash.AnimationSplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The first run from the launcher on a fresh install: the onboarding steps of the sample release,
 * the notification permission, the favourite-persona picker; then the animated splash and the
 * repeatable Lottie screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstRunTest {
    private lateinit var driver: AppDriver
    /**
     * Simple class names of started activities, as kept by the setUp callback.
     */
    private val started = mutableListOf<String>()
    /**
     * Every activity created during the test, including splash screens that have already finished.
     */
    private val created = mutableListOf<Activity>()

    @Before
    fun setUp() {
        AppPersonaProvider.reset()
        // Unlike the other screen tests, this keeps the second token's simple class name. For
        // example, "-> a.b.AnimationSplashActivity …" adds "AnimationSplashActivity".
        driver = AppDriver { line -> if (line.startsWith("-> ")) started.add(line.split(" ")[1].substringAfterLast('.')) }
        // Only creation is recorded; the other callbacks do nothing.
        driver.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { created.add(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    @After
    fun tearDown() = driver.finish()

    /**
     * The text of every text view on screen.
     */
    private fun texts() = driver.texts().map { it.text.toString() }

    private fun seen(steps: String) = PreferenceManager.getDefaultSharedPreferences(driver.app).edit()
        .putString("user_seen_intro_screens", steps).commit()

    /**
     * Marks the intro and all five steps as seen, so the launcher skips onboarding. The splash
     * JSON is set only after a first launch, and the driver is then finished. Clearing started
     * leaves only the starts of the test's own launch.
     */
    private fun returningUser(splashJson: String) {
        PreferenceManager.getDefaultSharedPreferences(driver.app).edit().putBoolean("has_user_seen_appintro", true).commit()
        seen("location_setup|notification_setup|onboarding_terms|favorite_persona_selector|onboarding_pitch")
        driver.step("launcher")
        val appConfig = AppPersonaProvider.getAppStoreRelease().appConfig!!
        // `+` keeps the release's other configurations and sets animation_splash_json for the
        // launch that follows.
        appConfig.configurations = appConfig.configurations + ("animation_splash_json" to Configuration().apply { value = splashJson })
        driver.finish()
        started.clear()
    }

    @Test
    fun onboardingWalksTheStepsResumesAfterARestartAndOpensTheInitialPersona() {
        driver.step("launcher")
        assertTrue(driver.top is OnboardingActivity)
        // With nothing stored, the launcher opens on the location step.
        assertTrue(texts().contains("Share your location to get game-day offers at Riverside Field."))

        driver.step("tap:Maybe later")
        // Declining the location step moves on to the notification step.
        assertTrue(texts().contains("Get breaking news and game alerts."))

        // a restart resumes after the saved step
        driver.finish()
        driver.step("launcher")
        assertTrue(texts().contains("Get breaking news and game alerts."))

        driver.step("tap:Not now")
        // The default here is true, so reading false shows that "Not now" stored false.
        assertFalse(PreferenceUtil.getBoolean("preference_notifications_enabled", true))
        assertTrue(texts().contains("Please read and accept our terms of service."))
        driver.step("tap:Accept")
        assertTrue(driver.top is PersonaPickerActivity)
        driver.step("tap:Riverside Dragons")
        assertTrue(texts().contains("Watch every game live with an SFL Pass."))
        driver.step("tap:Maybe later")

        assertTrue(PreferenceUtil.getBoolean("has_user_seen_appintro", false))
        // The chosen persona opens its initial component, media_listing.
        assertEquals("media_listing", (driver.top as ComponentDrawerActivity).componentKey)
    }

    @Test
    fun theNotificationStepAsksForThePermissionAndStoresTheAnswer() {
        // With the location step done, the launcher opens on the notification step.
        seen("location_setup")
        driver.step("launcher")
        driver.step("tap:Turn on notifications")

        // The third part of permissionRequest holds the requested permissions; only
        // POST_NOTIFICATIONS is asked for.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), driver.permissionRequest!!.third.toList())
        // "grant" answers the pending request, and the onboarding moves on.
        driver.step("grant")

        // The default here is false, so reading true shows that the grant was stored.
        assertTrue(PreferenceUtil.getBoolean("preference_notifications_enabled", false))
        assertTrue(texts().contains("Please read and accept our terms of service."))
    }

    @Test
    fun stepsWhosePermissionIsAlreadyGrantedGoOnWithoutAPrompt() {
        // With both permissions granted beforehand, neither step should raise a request.
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        driver.step("launcher")

        driver.step("tap:Allow location")
        // No request was made, and the step advanced on its own.
        assertNull(driver.permissionRequest)
        assertTrue(texts().contains("Get breaking news and game alerts."))

        driver.step("tap:Turn on notifications")
        assertNull(driver.permissionRequest)
        assertTrue(PreferenceUtil.getBoolean("preference_notifications_enabled", false))
        assertTrue(texts().contains("Please read and accept our terms of service."))
    }

    @Test
    fun thePickerGroupsTheTeamsInTabsAndTheChoiceBecomesFavouriteAndCurrent() {
        // Three finished steps make the persona picker the first screen.
        seen("location_setup|notification_setup|onboarding_terms")
        driver.step("launcher")

        val pager = driver.top!!.findViewById<ViewPager>(R.id.pager_with_tabs)
        // The adapter's page titles are the tab labels, in tab order.
        assertEquals(listOf("SUMMIT LEAGUE", "RIVERSIDE"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        assertTrue(texts().containsAll(listOf("Pick your favourite team", "Riverside Dragons", "Coastal Bay Tides")))

        driver.step("tap:Coastal Bay Tides")

        assertEquals("tides", AppPersonaProvider.favoritePersona.lookupKey)
        // One tap sets the team as both the favourite and the current persona.
        assertEquals("tides", AppPersonaProvider.currentPersona.lookupKey)
        // After the pick, the onboarding resumes with its remaining pitch step.
        assertTrue(driver.top is OnboardingActivity)
        assertTrue(texts().contains("Watch every game live with an SFL Pass."))
    }

    @Test
    fun theAnimatedSplashPlaysTheReleasesAnimationThenRoutes() {
        returningUser("http://127.0.0.1:8471/files/lottie/intro.json")
        driver.step("launcher")
        // The splash fetches and plays its animation before routing, so the test waits for the
        // drawer.
        driver.waitFor("the screen after the animation") { driver.top is ComponentDrawerActivity }

        // The splash has finished by now, so it is taken from the created list; the last one is
        // the splash of this launch.
        val splash = created.filterIsInstance<AnimationSplashActivity>().last()
        // The composition's duration is in milliseconds; 1000 with a tolerance of 1 shows the
        // release's animation was loaded.
        assertEquals(1000f, splash.binding.lottieAnimation.composition!!.duration, 1f)
        assertEquals("media_listing", (driver.top as ComponentDrawerActivity).componentKey)
    }

    @Test
    fun anAnimatedSplashThatCannotBeFetchedStillRoutes() {
        // A splash link that cannot be fetched, so the splash gets no animation.
        returningUser("http://127.0.0.1:9/lottie/intro.json")
        driver.step("launcher")
        driver.waitFor("the screen after the failed animation") { driver.top is ComponentDrawerActivity }

        // The splash still started, and then routed on.
        assertTrue(started.contains("AnimationSplashActivity"))
        assertEquals("media_listing", (driver.top as ComponentDrawerActivity).componentKey)
    }

    @Test
    fun theRepeatableLottieScreenPlaysThenOpensItsContinuation() {
        // The intro and all steps are marked seen here, without any splash override.
        PreferenceManager.getDefaultSharedPreferences(driver.app).edit().putBoolean("has_user_seen_appintro", true).commit()
        seen("location_setup|notification_setup|onboarding_terms|favorite_persona_selector|onboarding_pitch")
        driver.step("launcher")
        // The group_uuid selects which repeatable screen the deep link opens.
        driver.step("alliance://lottie_repeatable_screen?group_uuid=game-day-intro")
        driver.waitFor("the screen after the animation") { driver.top is ComponentDrawerActivity }

        // Exactly one LottieActivity was created, and it is read after it has finished.
        val lottie = created.filterIsInstance<LottieActivity>().single()
        assertEquals(1000f, lottie.binding.lottieAnimation.composition!!.duration, 1f)
        // After its animation the screen opens its continuation, team_schedule.
        assertEquals("team_schedule", (driver.top as ComponentDrawerActivity).componentKey)
    }
}
