/*
 * Bridge payload for a partner event: In carries the event name, an optional partner and a
 * parameter map; Out carries nothing.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import com.vallavel.alliance.ui.views.nativebridge.TopicData

import java.util.HashMap

class TrackPartnerEventTopicData {

    class In(
        val partner_name: String?,
        val event_name: String,
        val parameters: HashMap<String, Any>?
    ): TopicData.In

    class Out: TopicData.Out
}
