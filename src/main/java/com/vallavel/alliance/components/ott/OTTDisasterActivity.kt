/*
 * Builds the disaster-recovery pitch screen from the component found under componentLookupKey, and
 * reads its colours, images, links and button targets from that component's configuration.
 * loadComponent fills mComponent. setupBindings then inflates the layout into binding, and
 * generateButtons adds the buttons through addButtonToContainer. Because of that, setupBindings
 * must run before any button is added.
 */
package com.vallavel.alliance.components.ott

import android.graphics.drawable.ColorDrawable
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivityPitchScreenVerticalButtonsBinding
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.activities.pitch.PitchActivityBase
import com.vallavel.alliance.ui.util.ButtonUtil
import com.squareup.picasso.Picasso

class OTTDisasterActivity : PitchActivityBase() {

    /**
     * Key passed to ComponentProvider by loadComponent; every config lookup below reads from the
     * component it returns.
     */
    override val componentLookupKey: String
        get() = "disaster_recovery"

    /**
     * Set only in setupBindings; touching it earlier throws UninitializedPropertyAccessException,
     * as addButtonToContainer would.
     */
    lateinit var binding: ActivityPitchScreenVerticalButtonsBinding

    override fun loadComponent() {
        mComponent = ComponentProvider.component(componentLookupKey)
    }


    override fun addButtonToContainer(view: TextView?) {
        // A null view is dropped silently rather than added.
        view?.let {
            binding.onboardingButtonContainer.addView(it)
        }
    }

    override fun setupBindings() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pitch_screen_vertical_buttons)

        binding.component = mComponent

        // Falls back to onboarding_bg_color when the component has no background_color entry.
        binding.onboardingBackgroundLayout.background = ColorDrawable(ColorProvider.getSafeComponentColor(
            this,
            mComponent,
            "background_color",
            R.color.onboarding_bg_color))

        // A null component turns this into "null_background", since a null in a string template
        // prints as "null"; with lookupKey "x" it is "x_background".
        val bgName = "${mComponent?.lookupKey}_background"
        val bgDrawable = ResourceProvider.getDrawable(bgName)
        // With no matching drawable the image view keeps whatever the layout gives it.
        bgDrawable?.run {
            binding.onboardingBackgroundImage.setImageDrawable(bgDrawable)
        }

        val leftImageName = "${mComponent?.lookupKey}_foreground"
        // Resolves to the onboarding_foreground id when no "<lookupKey>_foreground" drawable
        // exists, so Picasso always gets a resource id.
        val leftImageId = ResourceProvider.getDrawableIdentifier(
            leftImageName,
            R.drawable.onboarding_foreground)

        Picasso.get()
            .load(leftImageId)
            .into(binding.onboardingForegroundImage)

        binding.onboardingDescriptionText.setTextColor(
            ColorProvider.getSafeComponentColor(
                this,
                mComponent,
                "message_text_color",
                R.color.onboarding_message_text
            ))

        binding.onboardingMaybeLater.setOnClickListener {
            handleSkipPress()
        }

        binding.onboardingTermsLink.setOnClickListener {
            // Tapping does nothing when the link is not configured.
            mComponent?.getStringConfigurationOrNull("terms_of_service_on_tap_deeplink")?.let {
                PackageUtils.safeLaunchUrl(this, it)
            }
        }

        binding.onboardingPrivacyLink.setOnClickListener {
            mComponent?.getStringConfigurationOrNull("privacy_policy_on_tap_deeplink")?.let {
                PackageUtils.safeLaunchUrl(this, it)
            }
        }
    }

    override fun handlePrimaryButtonPress() {
        // The deep link may be null here; its handling is left to RoutingProvider.
        RoutingProvider.launchDeepLink(this,
            mComponent?.getStringConfigurationOrNull("primary_button_deep_link"))
    }

    override fun handleSecondaryButtonPress() {
        RoutingProvider.launchDeepLink(this,
            mComponent?.getStringConfigurationOrNull("secondary_button_deep_link"))
    }

    override fun generateButtons() {
        val primaryButton = ButtonUtil.createStyledOnboardingButtonWithSetHeight(this, mComponent, "primary_button") {
            handlePrimaryButtonPress()
        }
        // The secondary button exists only when secondary_button_text is set. The let block ends
        // with a Unit call, so the elvis branch runs only when that text is missing. In both cases
        // the primary button is added first.
        mComponent?.getStringConfigurationOrNull("secondary_button_text")?.let {
            val secButton = ButtonUtil.createStyledOnboardingButtonWithSetHeight(this, mComponent, "secondary_button", true) {
                handleSecondaryButtonPress()
            }
            addButtonToContainer(primaryButton)
            addButtonToContainer(secButton)
        } ?: addButtonToContainer(primaryButton)
    }
}
