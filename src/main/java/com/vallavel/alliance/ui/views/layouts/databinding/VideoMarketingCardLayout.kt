/*
 * Video marketing card row that keeps its card and card group for view tracking. Unlike
 * MarketingCardLayout, it applies no styling when the group is set.
 */
package com.vallavel.alliance.ui.views.layouts.databinding

import android.content.Context
import android.util.AttributeSet
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.ui.interfaces.TrackableView

class VideoMarketingCardLayout : ContentLinearLayout, TrackableView {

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
        // Reports the view through the card only after both setters have run; until then nothing
        // is tracked.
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
    }
}
