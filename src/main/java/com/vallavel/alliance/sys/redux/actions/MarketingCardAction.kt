package com.vallavel.alliance.sys.redux.actions

/**
 * An action triggered by a user's interaction with a marketing card
 * relating to the marketing promotion it displays.
 */
interface MarketingCardAction : TrackingAction {
    /**
     * Every member is nullable, so an implementing action may leave any of these unset; consumers
     * must handle null values.
     */
    val id: String?

    val title: String?

    val screenName: String?

    val marketingCardCode: String?

    val marketingCardOrder: Int?

    val marketingCardGroupAnalyticsCardSize: String?

    val marketingCardGroupAnalyticsId: String?

    val marketingCardGroupAnalyticsTitle: String?

    val marketingCardGroupPosition: Int?
}
