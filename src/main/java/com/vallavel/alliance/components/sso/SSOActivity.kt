package com.vallavel.alliance.components.sso

import android.os.Bundle
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.ui.activities.pitch.PitchActivity
import timber.log.Timber

/**
 * Displays a sign in prompt to users before they enter the app.
 * When a user interacts with a button on this component the signin UI is launched with the
 * deep link configured for that button in the component's configuration.
 *
 */
class SSOActivity: PitchActivity() {

    override fun loadComponent() {
        super.loadComponent()

        // Without a component there is nothing to configure the buttons, so the screen closes
        // instead of showing an empty prompt.
        if (mComponent == null) {
            Timber.w("User attempted to load SSOPitch but component didn't exist")
            finish()
        }
    }

    override fun handlePrimaryButtonPress() {
        launchSSO(mComponent?.getStringConfiguration("primary_button_deep_link"))
    }

    override fun handleSecondaryButtonPress() =
        launchSSO(mComponent?.getStringConfiguration("secondary_button_deep_link"))

    /**
     * Forwards any route_url and media_id from the launching intent so the login flow can carry on
     * to that destination after sign in.
     */
    private fun launchSSO(deeplink: String?) {
        val bundle = Bundle().apply {
            putString("force_initial_deeplink", deeplink)
            putString("sso", "false")
            intent.extras?.getString("route_url")?.let { url ->
                putString("destination_url", url)
            }
            intent.extras?.getString("media_id")?.let { mediaId ->
                putString("media_id", mediaId)
            }
        }
        SSOProvider.ssoAuthProvider.launchLogin(this, bundle)
        // Closed right after handing off, so backing out of login does not return to this prompt.
        finish()
    }

    override val componentLookupKey: String =
        "sso_pitch"
}
