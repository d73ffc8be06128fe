/*
 * Bridge payload for a screen event: In requires only a name, and every other field may be null;
 * Out is empty.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import com.vallavel.alliance.ui.views.nativebridge.TopicData

class TrackScreenTopicData {

    class In(
        val name: String,
        val event_type: String?,
        val analytics_id: String?,
        val analytics_title: String?,
        val content_type: String?
    ): TopicData.In

    class Out: TopicData.Out
}
