package com.vallavel.alliance.ui.fragments.webview.topicdata

import com.vallavel.alliance.ui.views.nativebridge.TopicData

/**
 * ```json
 * {
 *      "item_list_id": "item_list_id_value",
 *      "item_list_name": "item_list_name_value",
 *      "items": [
 *       {
 *          "item_id": "item_id_value",
 *          "item_name": "item_name_value",
 *          "item_category": "item_category_value"
 *       }
 *      ]
 * }
 * ```
 */
class ListViewedTopicData {
    /**
     * items may be null or empty. Each entry is a ListViewedItemsTopicData.
     */
    class In(val item_list_id: String?, val item_list_name: String?, val items: List<ListViewedItemsTopicData>?) : TopicData.In
    class Out : TopicData.Out
}
