/*
 * Bridge payload pair for a user update; neither In nor Out has fields.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import com.vallavel.alliance.ui.views.nativebridge.TopicData

class UpdateUserTopicData {

    class In: TopicData.In

    class Out: TopicData.Out
}
