package com.vallavel.alliance.ui.fragments.webview.topicdata

import com.vallavel.alliance.ui.views.nativebridge.TopicData

class TrackClickTopicData {

    /**
     * Payload for a click-tracking message from the web bridge. Only name and event_type are
     * required, and every marketing card field may be null for clicks that don't come from cards.
     */
    class In(
        val name: String,
        val event_type: String,
        val analytics_id: String?,  // Client analytics id
        val analytics_title: String?,  // Client analytics title
        val url: String?,
        val marketing_card_group_analytics_title: String?,  // Card collection title
        val marketing_card_group_analytics_id: String?,  // Card collection id
        val marketing_card_group_code: String?,  // Card collection code
        val marketing_card_code: String?, // Card code
        val marketing_card_group_position: Int?, // Where the card group is in the app
        val marketing_card_order: Int?, // Card position
        val marketing_card_group_analytics_card_size: String? // Card size
    ): TopicData.In

    /**
     * The output carries no fields, so the reply is only an acknowledgement.
     */
    class Out: TopicData.Out
}
