/*
 * Marketing card row that keeps its card and card group and uses them for view tracking and
 * styling. track reports a view only after both setMarketingCard and setMarketingCardGroup have
 * run. setMarketingCardGroup also styles the inner CardView by the group's header type, so the
 * row's children must already be inflated when it is called.
 */
package com.vallavel.alliance.ui.views.layouts.databinding

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.sys.util.DesignUtils
import com.vallavel.alliance.ui.interfaces.TrackableView

class MarketingCardLayout : ContentLinearLayout, TrackableView {

    private var mCard: MarketingCard? = null
    private var mCardGroup: MarketingCardGroup? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    override fun track() {
        // Does nothing while either the card or the group is still null.
        mCard?.let { card ->
            mCardGroup?.let { group ->
                card.trackView(group)
            }
        }
    }

    fun setMarketingCard(card: MarketingCard) {
        mCard = card
    }

    fun setMarketingCardGroup(cardGroup: MarketingCardGroup) {
        mCardGroup = cardGroup
        val cardView = findViewById<CardView>(R.id.list_item_marketing_card_cardview)
        // A group with a small or large header gets a white card raised to 2dp; any other group
        // gets a transparent, flat card. If the CardView id is not found, both branches skip
        // styling.
        if (mCardGroup?.hasSmallHeader() == true || mCardGroup?.hasLargeHeader() == true) {
            cardView?.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
            cardView?.cardElevation = DesignUtils.dpToPx(2.0f, context.resources).toFloat()
        } else {
            cardView?.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            cardView?.cardElevation = 0.0f
        }
    }
}
