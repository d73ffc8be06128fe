/*
 * Declares the shapes for a content-viewed topic. In carries the fields of the JSON above, where
 * only name is non-null, and Out is empty.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import com.vallavel.alliance.ui.views.nativebridge.TopicData

/**
 * ```json
 * {
 *      "name": "name_value",
 *      "analytics_id": "analytics_id_value",
 *      "analytics_title": "analytics_title_value",
 *      "content_type": "article"
 * }
 * ```
 */
class ContentViewedTopicData {
    class In(val name: String, val analytics_id: String?, val analytics_title: String?, val content_type: String?) : TopicData.In
    class Out : TopicData.Out
}
