/*
 * Declares a screen-viewed topic whose input requires a name and may take an analytics id and
 * title; the output is empty.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import com.vallavel.alliance.ui.views.nativebridge.TopicData

/**
 * ```json
 * {
 *      "name": "name_value",
 *      "analytics_id": "analytics_id_value",
 *      "analytics_title": "analytics_title_value"
 * }
 * ```
 */
class ScreenViewedTopicData {
    class In(
        val name: String,
        val analytics_id: String?,
        val analytics_title: String?,
    ) : TopicData.In
    class Out : TopicData.Out
}
