/*
 * Describes a marketing card having been viewed, as an action holding the same analytics fields as
 * the click action.
 */
package com.vallavel.alliance.sys.redux.actions

/**
 * Only the class type tells a view apart from a click, and copy() can change single fields while
 * keeping the rest.
 */
data class MarketingCardViewedAnalyticsAction(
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
