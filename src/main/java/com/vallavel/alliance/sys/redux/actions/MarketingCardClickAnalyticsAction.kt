/*
 * Describes a click on a marketing card as a Redux action that carries nullable analytics details
 * about the card and the group that holds it.
 */
package com.vallavel.alliance.sys.redux.actions

/**
 * Every field defaults to null, so callers may pass any subset, and data class equality compares
 * all nine values.
 */
data class MarketingCardClickAnalyticsAction(
    override val id: String? = null,
    override val title: String? = null,
    override val screenName: String? = null,
    override val marketingCardGroupAnalyticsTitle: String? = null,
    override val marketingCardGroupAnalyticsId: String? = null,
    override val marketingCardCode: String? = null,
    override val marketingCardGroupPosition: Int? = null,
    override val marketingCardOrder: Int? = null,
    override val marketingCardGroupAnalyticsCardSize: String? = null,
): MarketingCardAction
