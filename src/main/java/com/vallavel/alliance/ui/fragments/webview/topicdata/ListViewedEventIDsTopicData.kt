/*
 * Declares this topic's input as an optional array of id strings, with an empty output.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import com.vallavel.alliance.ui.views.nativebridge.TopicData

/**
 * ```json
 * {
 *      "ids": ["id_value"]
 * }
 * ```
 */
class ListViewedEventIDsTopicData {
    class In(val ids: Array<String>?) : TopicData.In
    class Out : TopicData.Out
}
