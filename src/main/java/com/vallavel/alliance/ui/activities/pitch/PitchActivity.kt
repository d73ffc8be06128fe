/*
 * Lays out the pitch screen through data binding and fills it from the component the base class
 * has loaded. It sets the background colour and image, a foreground image, the description text
 * colour, and the skip, terms and privacy links. Each look-up is keyed by the component's lookup
 * key or a configuration name, and falls back to a bundled colour or drawable when nothing is
 * configured. Buttons built by the base class land in the button container, whose weight sum grows
 * with each one.
 */
package com.vallavel.alliance.ui.activities.pitch

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivityPitchScreenBinding
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.squareup.picasso.Picasso

/**
 * Allows subclasses to more simply show the pitch screen, using the "activity_pitch_screen" layout.
 *
 * For this class to work properly, the calling subclass MUST implement [componentLookupKey]
 *
 * To adjust the behavior or UI of the pitch screen, implement [loadComponent], [generateButtons],
 * [handlePrimaryButtonPress], [handleSecondaryButtonPress], [handleSkipPress],
 * [handleTermsSkipPress], or [handleClosePress]
 */
abstract class PitchActivity: PitchActivityBase() {
    /**
     * Set only in setupBindings and read by addButtonToContainer. This works because the base
     * onCreate calls setupBindings before generateButtons.
     */
    lateinit var binding: ActivityPitchScreenBinding

    override fun setupBindings() {
        binding = DataBindingUtil.setContentView<ActivityPitchScreenBinding>(this, R.layout.activity_pitch_screen)
        binding.component = this.mComponent

        binding.onboardingBackgroundLayout.background = ColorDrawable(ColorProvider.getSafeComponentColor(this, mComponent, "background_color", R.color.onboarding_bg_color))
        binding.onboardingBackgroundImage.apply {
            // The drawable name is the lookup key plus "_background"; when none is found, the
            // image view keeps whatever the layout gave it.
            ResourceProvider.getDrawable("${mComponent?.lookupKey}_background")?.let {
                this.setImageDrawable(it)
            }
        }
        val foregroundResource = ResourceProvider.getDrawableIdentifier(
            "${mComponent?.lookupKey}_foreground",
            R.drawable.onboarding_foreground
        )
        Picasso.get().load(foregroundResource).into(binding.onboardingForegroundImage)
        binding.onboardingDescriptionText.setTextColor(
            ColorProvider.getSafeComponentColor(
                this,
                this.mComponent,
                "message_text_color",
                R.color.onboarding_message_text
            )
        )

        //Skip and Privacy/Terms links
        binding.onboardingMaybeLater.setOnClickListener { handleSkipPress() }
        // This link opens its configured URL directly. The Ml link below passes its URL to
        // handleTermsSkipPress instead, which in the base class only logs.
        binding.onboardingTermsLink.setOnClickListener {
            mComponent?.getStringConfigurationOrNull("terms_of_service_on_tap_deeplink")?.let {
                PackageUtils.safeLaunchUrl(this, it)
            }
        }
        binding.onboardingTermsMlLink.setOnClickListener {
            mComponent?.getStringConfigurationOrNull("link_to_terms_of_service")?.let {
                handleTermsSkipPress(it)
            }
        }
        binding.onboardingPrivacyLink.setOnClickListener {
            mComponent?.getStringConfigurationOrNull("privacy_policy_on_tap_deeplink")?.let {
                PackageUtils.safeLaunchUrl(this, it)
            }
        }
    }

    override fun addButtonToContainer(view: TextView?) {
        if (view != null) {
            binding.onboardingButtonContainer.addView(view)
            // weightSum tracks the child count: one button gives 1, and a second makes it 2.
            binding.onboardingButtonContainer.weightSum =
                binding.onboardingButtonContainer.childCount.toFloat()
        }
    }
}
