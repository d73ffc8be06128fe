/*
 * Declares the shapes for a marketing-card-clicked topic. In holds the nine fields of the JSON
 * above, all nullable, with group position and card order as Int and the rest as String. Out
 * carries nothing.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import com.vallavel.alliance.ui.views.nativebridge.TopicData

/**
 * ```json
 * {
 *      "marketing_card_analytics_id": "marketing_card_analytics_id_value",
 *      "marketing_card_analytics_title": "marketing_card_analytics_title_value",
 *      "marketing_card_group_analytics_title": "marketing_card_group_analytics_title_value",
 *      "marketing_card_group_analytics_id": "marketing_card_group_analytics_id_value",
 *      "marketing_card_group_code": "marketing_card_group_code_value",
 *      "marketing_card_code": "marketing_card_code_value",
 *      "marketing_card_group_position": 0,
 *      "marketing_card_order": 0,
 *      "marketing_card_group_analytics_card_size": "marketing_card_group_analytics_card_size_value"
 * }
 * ```
 */
class MarketingCardClickedTopicData {
    /**
     * Property names are the JSON keys verbatim, snake_case included, and any of them may be null.
     */
    class In(
        val marketing_card_analytics_id: String?,
        val marketing_card_analytics_title: String?,
        val marketing_card_group_analytics_title: String?,
        val marketing_card_group_analytics_id: String?,
        val marketing_card_group_code: String?,
        val marketing_card_code: String?,
        val marketing_card_group_position: Int?,
        val marketing_card_order: Int?,
        val marketing_card_group_analytics_card_size: String?,
    ) : TopicData.In
    /**
     * Empty output: no data is carried back for this topic.
     */
    class Out : TopicData.Out
}
