/*
 * Tests the rekotlin store wiring and the reducers directly, without an app driver. One test
 * builds a Store from appReducer, thunk middleware and a null initial state, as
 * CoreModule.mainStore is built, and then checks each slice after a series of dispatches. The
 * others call lifecycleReducer and authReducer as plain functions, each taking an action and the
 * previous slice. setUp points CoreModule.appContext at the Robolectric application before any
 * reducer or thunk runs.
 */
package com.vallavel.alliance.sys.redux

import android.app.Application
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.actions.ApplicationLaunchFinished
import com.vallavel.alliance.sys.redux.actions.InitialRoutingReady
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedOut
import com.vallavel.alliance.sys.redux.reducers.appReducer
import com.vallavel.alliance.sys.redux.reducers.authReducer
import com.vallavel.alliance.sys.redux.reducers.lifecycleReducer
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.redux.state.CurrentLifeCycleState
import com.vallavel.alliance.sys.redux.state.UserStateAction
import com.vallavel.alliance.sys.redux.state.firestoreDataLoaded
import com.vallavel.alliance.sys.user.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.rekotlin.Store
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's redux state: actions through a store built as CoreModule.mainStore builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReduxStoreTest {

    @Before
    fun setUp() {
        CoreModule.appContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun dispatchedActionsChangeTheSlicesAsTheReducersSay() {
        // With a null initial state every slice starts null until an action creates it, as the
        // next assert checks.
        val store = Store(::appReducer, null, listOf(createThunksMiddleware<AppState>()))
        assertNull(store.state.lifecycleState)

        store.dispatch(ApplicationLaunchFinished(3))
        // These are plain actions, so each reducer handles it while dispatch runs, before the next
        // line.
        store.dispatch(UserLoggedIn("cleeng"))
        // a thunk runs in the middleware and dispatches the two user actions itself
        store.dispatch(firestoreDataLoaded(mapOf("user_properties" to mapOf("favorite_team" to "ABC"))))

        assertEquals(CurrentLifeCycleState.launchFinished, store.state.lifecycleState?.currentLifeCycleState)
        assertEquals(3, store.state.lifecycleState?.launchCount)
        assertTrue(store.state.authState!!.loggedIn)
        assertEquals(mapOf("favorite_team" to "ABC"), store.state.userState?.userProperties)
        assertEquals(UserStateAction.userPropertiesUpdated, store.state.userState?.currentAction)
        // The thunk also writes the properties into UserProvider's user data, which is
        // process-wide and outlives this store.
        assertEquals(mapOf("favorite_team" to "ABC"), UserProvider.firebaseUserData["user_properties"])
    }

    @Test
    fun lifecycleSliceReachesLaunchFinishedThenReadyForRouting() {
        // Starting from null, the launch action creates the slice with a launch count of 1.
        val launched = lifecycleReducer(ApplicationLaunchFinished(1), null)
        val ready = lifecycleReducer(InitialRoutingReady(), launched)

        assertEquals(CurrentLifeCycleState.launchFinished, launched?.currentLifeCycleState)
        assertEquals(CurrentLifeCycleState.readyForRouting, ready?.currentLifeCycleState)
        // The launch count carries over from the launched slice into the ready one.
        assertEquals(1, ready?.launchCount)
        // a non-lifecycle action leaves the slice as it is
        assertSame(ready, lifecycleReducer(UserLoggedIn(), ready))
    }

    @Test
    fun authSliceLogsInAndOut() {
        UserProvider.isLoggedIn = true
        // An action authReducer does not handle leaves a null slice null.
        assertNull(authReducer(InitialRoutingReady(), null))
        val loggedOut = authReducer(UserLoggedOut(), null)
        assertFalse(loggedOut!!.loggedIn)
        val loggedIn = authReducer(UserLoggedIn("ticketmaster"), loggedOut)
        assertTrue(loggedIn!!.loggedIn)
        // The earlier slice is still logged out, so the reducer returns a new slice instead of
        // changing the one it was given.
        assertFalse(loggedOut.loggedIn)
    }
}
