/*
 * Drives a pitch screen's lifecycle. On creation it loads a component by the subclass's lookup
 * key, lets the subclass bind the layout, then builds one or two onboarding buttons and hands each
 * one to the subclass's container. Button and link handlers read deep links from the component's
 * configuration. The primary and secondary buttons launch theirs and close the activity, while
 * skip and terms only log.
 */
package com.vallavel.alliance.ui.activities.pitch

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.sys.util.DesignUtils
import com.vallavel.alliance.ui.util.ButtonUtil
import timber.log.Timber

/**
 * Allows subclasses to more simply show the pitch screen.
 *
 * For this class to work properly, the calling subclass MUST implement [setupBindings],
 * [addButtonToContainer], and [componentLookupKey]
 *
 * To adjust the behavior or UI of the pitch screen, implement [loadComponent], [generateButtons],
 * [handlePrimaryButtonPress], [handleSecondaryButtonPress], [handleSkipPress],
 * [handleTermsSkipPress], or [handleClosePress]
 */
abstract class PitchActivityBase : AppCompatActivity() {
    /**
     * Null until loadComponent runs. Every configuration read in these classes uses a safe call,
     * so a missing component turns each look-up into null.
     */
    var mComponent: Component? = null

    abstract val componentLookupKey: String?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the bindings read mComponent, and the buttons are added into views that
        // setupBindings creates.
        loadComponent()
        setupBindings()
        generateButtons()
    }

    open fun loadComponent() {
        mComponent = ComponentProvider.releaseComponent(componentLookupKey)
    }

    abstract fun setupBindings()

    open fun generateButtons() {
        val primaryButton = ButtonUtil.createStyledOnboardingButton(
            this,
            mComponent,
            "primary_button"
        ) { handlePrimaryButtonPress() }

        // A secondary button appears only when its text is configured. Each button then gets a 4dp
        // margin on its facing side, giving an 8dp gap, and the primary is added first.
        if (mComponent?.getStringConfigurationOrNull("secondary_button_text") != null) {
            val secondaryButton = ButtonUtil.createStyledOnboardingButton(
                this,
                mComponent,
                "secondary_button"
            ) { handleSecondaryButtonPress() }

            (primaryButton.layoutParams as? LinearLayout.LayoutParams)?.marginEnd =
                DesignUtils.dpToPx(4f, resources)
            (secondaryButton.layoutParams as? LinearLayout.LayoutParams)?.marginStart =
                DesignUtils.dpToPx(4f, resources)
            addButtonToContainer(primaryButton)
            addButtonToContainer(secondaryButton)
        } else {
            addButtonToContainer(primaryButton)
        }
    }

    abstract fun addButtonToContainer(view: TextView?)

    open fun handlePrimaryButtonPress() {
        RoutingProvider.launchDeepLink(
            this,
            mComponent?.getStringConfigurationOrNull("primary_button_deep_link")
        )
        // The activity closes after the launch call even when the configured deep link is null.
        finish()
    }

    open fun handleSecondaryButtonPress() {
        RoutingProvider.launchDeepLink(
            this,
            mComponent?.getStringConfigurationOrNull("secondary_button_deep_link")
        )
        finish()
    }

    open fun handleSkipPress() {
        Timber.v("pitch maybe later pressed")

    }

    open fun handleTermsSkipPress(link: String? = null) {
        Timber.v("pitch terms pressed")
    }

    open fun handleClosePress() {
        finish()
    }
}
