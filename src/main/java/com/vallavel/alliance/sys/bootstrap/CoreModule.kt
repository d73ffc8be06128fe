/*
 * Process-wide bootstrap singleton that holds the application context, the coroutine scopes and
 * the Redux store, and brings up logging, providers, image libraries and SDKs in two phases.
 * start() runs the core phase and ends by dispatching ApplicationLaunchFinished.
 * runSecondaryStartComponents() then sets up privacy, ads and analytics, and registers the process
 * lifecycle observer, which turns each process lifecycle event into a store action. start() reads
 * appContext directly, so the caller must assign it first, while runSecondaryStartComponents() can
 * assign it from its argument.
 */
package com.vallavel.alliance.sys.bootstrap

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.sdks.firebasefirestore.FirebaseFirestoreProvider
import com.vallavel.alliance.sys.bootstrap.helpers.EnvHelper
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.hivemind.HiveMind
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.providers.FragmentProvider
import com.vallavel.alliance.sys.providers.InAppMessageProviderManager
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.providers.analytics.FirebaseAnalyticsProvider
import com.vallavel.alliance.sys.providers.constants.AllianceEnv
import com.vallavel.alliance.sys.redux.actions.ApplicationLaunchFinished
import com.vallavel.alliance.sys.redux.actions.ApplicationOnCreate
import com.vallavel.alliance.sys.redux.actions.ApplicationOnDestroy
import com.vallavel.alliance.sys.redux.actions.ApplicationOnPause
import com.vallavel.alliance.sys.redux.actions.ApplicationOnResume
import com.vallavel.alliance.sys.redux.actions.ApplicationOnStart
import com.vallavel.alliance.sys.redux.actions.ApplicationOnStop
import com.vallavel.alliance.sys.redux.createThunksMiddleware
import com.vallavel.alliance.sys.redux.reducers.appReducer
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.sys.util.SdkLifecycleBridge
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.vallavel.alliance.ui.util.AdUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.android.gms.ads.MobileAds
import com.squareup.picasso.Picasso
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.rekotlin.Store
import timber.log.Timber

object CoreModule {

    lateinit var appContext: Context

    /**
     * A var so resetScopes() can cancel it and swap in a fresh main-thread scope; code that kept a
     * reference to the old instance still holds the cancelled one.
     */
    var applicationScope = MainScope()
    var applicationDispatchersScope = CoroutineScope(Dispatchers.IO)

    /**
     * Built on first access. Every action passes through the middleware in list order, with
     * logging first and thunks last, before appReducer runs, and the null initial state leaves the
     * first state to the reducer.
     */
    val mainStore by lazy {
        Store(
            ::appReducer, null, listOf(
                createLoggingMiddleware(),
                FirebaseFirestoreProvider.createFirestoreMiddleware(),
                HiveMind.createHivemindMiddleware(),
                SSOProvider.createSSOMiddleware(),
                SdkLifecycleBridge.createSdkLifecycleBridgeMiddleware(),
                createThunksMiddleware()
            )
        )
    }

    /**
     * Loaded once, on first read, and reused after that.
     */
    val env: AllianceEnv by lazy {
        EnvHelper().loadEnvironment()
    }

    /**
     * launchCount is only passed through to the ApplicationLaunchFinished action dispatched at the
     * end.
     */
    fun start(launchCount: Int) {
        Timber.i("CoreModule - START")
        // Must come first: DebugUtil state and the logging flag just below are read through
        // PreferenceUtil.
        PreferenceUtil.init(appContext)
        DebugUtil.loadState()

        // With the default of false, no Timber tree is planted here, so Timber calls produce no
        // output unless a tree was planted elsewhere.
        if (PreferenceUtil.getBoolean("preference_logging_enabled", false)) {
            plantTimberLoggingTree()
        }

        RemoteLogger.logger?.init(appContext)

        ProviderManager.init(appContext)

        // Initialize Fresco image library
        val config = ImagePipelineConfig.newBuilder(appContext).build()
        Fresco.initialize(appContext, config)
        // Picasso finds its context through a provider that only a manifest merge registers; the
        // instance is set here instead (it can be set once per process).
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(appContext).build()) }

        // Initialize DataProvider.
        DataProvider.init(appContext)

        FragmentProvider.init(appContext)

        addRxJavaErrorHandler()

        LanguageProvider.init(appContext)

        AppPersonaProvider.start()
        InAppMessageProviderManager.start()

        AllianceApp.initializeApp(appContext)

        FirebaseFirestoreProvider.init(appContext)

        AllianceApp.initializeSdks(appContext, AllianceApp.getCoreStartupInitializers())

        // Dispatched last, so middleware and reducers see the launch only after every initializer
        // above has run.
        mainStore.dispatchMainThread(ApplicationLaunchFinished(launchCount))
    }

    /**
     * When called with no argument, appContext must already be set, since the default value reads
     * it.
     */
    fun runSecondaryStartComponents(context: Context = appContext) {
        if (!this::appContext.isInitialized) {
            // Keeps the application context rather than the one passed in, so an Activity given
            // here is not retained.
            appContext = context.applicationContext
        }

        AlliancePrivacyUtil.init(appContext)
        // OneTrust setup is skipped without error when the context is not an Application.
        val app = appContext as? Application
        app?.let {
            AllianceApp.initializeOneTrustIfRequired(app)
        }

        AllianceApp.postStartupForCoreInitializers(appContext, AllianceApp.getPostStartupInitializers())

        HiveMind.init(appContext)
        // Initialize Google Mobile Ads SDK (fire and forget)
        MobileAds.initialize(appContext)

        AdUtil.initForPrivacy()

        DebugUtil.registerLoggingDebugScreen()

        FirebaseAnalyticsProvider.start()
        FirebaseAnalyticsProvider.getAnalyticsId()

        // Removing before adding means repeated calls leave exactly one registration, so each
        // event dispatches a single action. On registration, the lifecycle replays the events up
        // to its current state.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    val lifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            mainStore.dispatchMainThread(ApplicationOnCreate())
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            mainStore.dispatchMainThread(ApplicationOnStart())
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResumed() {
            mainStore.dispatchMainThread(ApplicationOnResume())
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            mainStore.dispatchMainThread(ApplicationOnPause())
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            mainStore.dispatchMainThread(ApplicationOnDestroy())
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            mainStore.dispatchMainThread(ApplicationOnStop())
        }
    }

    private fun addRxJavaErrorHandler() {
        // Undeliverable errors, which arrive after their stream can no longer receive them, are
        // only logged as warnings. Any other error goes to the current thread's uncaught-exception
        // handler, and it is dropped if that thread has no handler.
        RxJavaPlugins.setErrorHandler {
            if (it is UndeliverableException) {
                Timber.w(it.message)
            } else {
                val currentThread = Thread.currentThread()
                currentThread.uncaughtExceptionHandler?.uncaughtException(currentThread, it)
            }
        }
    }

    fun plantTimberLoggingTree() {
        // Planting only into an empty forest stops repeated calls from adding duplicate
        // DebugTrees. It also skips planting when any other tree is already present.
        if (Timber.forest().isEmpty()) {
            // Plants logging tree for any logging done with Timber library
            Timber.plant(Timber.DebugTree())
        }
    }

    fun uprootTimberLoggingTree() {
        // Removes every planted tree, including ones not planted by plantTimberLoggingTree.
        Timber.uprootAll()
    }

    /**
     * True once appContext has been assigned, either by the caller or by
     * runSecondaryStartComponents().
     */
    fun isInitialized() = this::appContext.isInitialized



    /**
     * Proxy to determine if the app has initialized necessary dependencies.
     */
    fun hasAppLoaded(): Boolean {
        // Both conditions must hold; the async check runs only if the release is valid.
        return AppPersonaProvider.appStoreRelease.isValid() &&
                AllianceApp.hasAppAsyncInitted()

    }

    /**
     * Cancels every coroutine launched in the current main scope; applicationDispatchersScope is
     * left running.
     */
    fun resetScopes() {
        applicationScope.cancel()
        applicationScope = MainScope()
    }
}
