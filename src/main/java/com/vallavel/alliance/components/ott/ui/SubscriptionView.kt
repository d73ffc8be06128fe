/*
 * Shows one subscription offer as a card with title, price, billing period and a checkout button.
 * Every constructor inflates VwSubscriptionItemBinding into the view itself. setComponent applies
 * the colours and the button text, setOffer fills in the offer, and setOfferClickListener forwards
 * checkout taps. setOffer should follow setComponent, because setComponent replaces the checkout
 * background and text colour that setOffer dims.
 */
package com.vallavel.alliance.components.ott.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.vallavel.alliance.components.ott.interfaces.OnOfferClickListener
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.VwSubscriptionItemBinding
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.ott.OfferData
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.ui.util.ButtonUtil

/**
 * All three constructors route through initView, so binding is ready whichever one the layout
 * inflater uses.
 */
class SubscriptionView : LinearLayoutCompat {

    lateinit var binding: VwSubscriptionItemBinding
    var mOffer: OfferData? = null
    var mComponent: Component? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = VwSubscriptionItemBinding.inflate(inflater, this, true)
    }

    /**
     * mOffer is read when the tap happens, so the offer may be set after the listener. Taps with
     * no offer, or with an offer that isOfferSelectable rejects, are ignored.
     */
    fun setOfferClickListener(offerClickListener: OnOfferClickListener) {
        binding.subscriptionCheckout.setOnClickListener {
            mOffer?.let { offer ->
                if (isOfferSelectable(offer)) {
                    offerClickListener.onClick(offer)
                }
            }
        }
    }

    /**
     * Colours come from fixed subscribe_pitch keys regardless of comp; only the checkout text
     * depends on it, and it becomes null when comp is null.
     */
    fun setComponent(comp: Component?) {
        mComponent = comp

        binding.subscriptionPlanName.setTextColor(ColorProvider.getColor("subscribe_pitch.card_text_color"))
        binding.subscriptionPlanText.setTextColor(ColorProvider.getColor("subscribe_pitch.card_text_color"))

        binding.subscriptionActiveIndicator.setBackgroundColor(ColorProvider.getColor("subscribe_pitch.card_border_header_background_color"))
        binding.subscriptionActiveText.setTextColor(ColorProvider.getColor("subscribe_pitch.card_header_text_color"))
        binding.subscriptionPlanPrice.setTextColor(ColorProvider.getColor("subscribe_pitch.pricing_text_color"))
        binding.subscriptionPlanPeriod.setTextColor(ColorProvider.getColor("subscribe_pitch.interval_text_color"))

        binding.subscriptionContainer.background = ButtonUtil.generateSubscriptionCardBackground(
            ColorProvider.getColor("subscribe_pitch.card_background_color"),
            ColorProvider.getColor("subscribe_pitch.card_border_header_background_color"))

        binding.subscriptionCheckout.setTextColor(ColorProvider.getColor("subscribe_pitch.primary_button_border_text_color"))
        binding.subscriptionCheckout.background = ButtonUtil.generateButtonBackground(
            ColorProvider.getColor("subscribe_pitch.primary_button_color"),
            ColorProvider.getColor("subscribe_pitch.primary_button_border_text_color"))

        binding.subscriptionCheckout.text = mComponent?.getStringConfigurationOrNull("primary_button_text")
    }

    fun setOffer(offer: OfferData) {
        mOffer = offer

        // An entitled user sees the active indicator instead of the checkout button.
        if (offer.userHasEntitlement) {
            binding.subscriptionActiveIndicator.visibility = View.VISIBLE
            binding.subscriptionCheckout.visibility = View.GONE
        }

        binding.subscriptionPlanName.text = offer.title
        binding.subscriptionPlanPrice.text = offer.price?.formattedCurrency
        binding.subscriptionPlanText.text = offer.description

        // With no Android product id the button is dimmed: alpha 50 out of 255 is about 20%
        // opacity, on the drawable set in setComponent.
        if (offer.appStoreProductIds.android.isNullOrEmpty()) {
            binding.subscriptionCheckout.background.alpha = 50

            binding.subscriptionCheckout.setTextColor(ContextCompat.getColor(context, R.color.primary_color))
        }

        // With amount 1 and periodUnit "month" this shows "1 month". When billingCycle or
        // periodUnit is null, the inner let yields null, so the elvis branch hides and clears the
        // period.
        offer.billingCycle?.let { cycle ->
            cycle.periodUnit?.let {
                binding.subscriptionPlanPeriod.visibility = View.VISIBLE
                binding.subscriptionPlanPeriod.text = "${cycle.amount} ${cycle.periodUnit}"
            }
        } ?: binding.also {
            it.subscriptionPlanPeriod.visibility = View.GONE
            it.subscriptionPlanPeriod.text = ""
        }
    }

    private fun isOfferSelectable(offer: OfferData): Boolean {
        // A null Android product list compares as false, so the offer is unselectable.
        return !offer.userHasEntitlement && offer.appStoreProductIds.android?.isNotEmpty() == true
    }
}
