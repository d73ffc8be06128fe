/*
 * Start-up waits on three independent signals, each recorded as a flag in SplashState.
 * startWhenLoaded moves on only once all three flags are set. The configuration result does not
 * call it directly; it starts the persona load, whose result does. The configuration check is
 * started last, after the observers and the Firestore callback are in place.
 */
package com.vallavel.alliance.ui.activities.splash

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.vallavel.alliance.sdks.firebasefirestore.FirebaseFirestoreProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule

/**
 * The launcher. It runs the secondary start-up components, checks for a configuration update (a
 * newer one forces the release and persona to reload), loads the persona and release, and signs in
 * to Firestore; once all three are done (SplashState), SplashViewModel picks the first screen from
 * the launch extras.
 */
class SplashComposeActivity : AppCompatActivity() {

    private val viewModel: SplashViewModel by viewModels()
    private val state = SplashState()
    /**
     * Keeps the first screen from starting twice, for example if loadedPersona emits again after
     * everything has loaded.
     */
    private var started = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoreModule.runSecondaryStartComponents(this)

        viewModel.configurationUpdate.observe(this) { update ->
            state.configUpdateLoaded = true
            viewModel.forceLoadAll = update.shouldUpdateConfig
            viewModel.loadPersonaAndRelease()
        }
        viewModel.loadedPersona.observe(this) {
            state.personaLoaded = true
            startWhenLoaded()
        }
        FirebaseFirestoreProvider.provider.initializeFirestore {
            // The Firestore callback may arrive off the main thread; switching to the main thread
            // keeps every read and write of the flags on one thread, together with the LiveData
            // observers.
            runOnUiThread {
                state.firestoreLoaded = true
                startWhenLoaded()
            }
        }
        viewModel.checkForConfigurationUpdate()
    }

    private fun startWhenLoaded() {
        if (!started && state.configUpdateLoaded && state.personaLoaded && state.firestoreLoaded) {
            started = true
            viewModel.startInitialActivity(this, intent.extras)
        }
    }
}
