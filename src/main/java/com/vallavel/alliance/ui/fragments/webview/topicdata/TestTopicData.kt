/*
 * Declares a test topic whose input and output each carry one non-null foo string.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import com.vallavel.alliance.ui.views.nativebridge.TopicData

/**
 * ```json
 * {
 *      "foo": "bar"
 * }
 * ```
 */
class TestTopicData {
    class In(val foo: String) : TopicData.In
    class Out(val foo: String) : TopicData.Out
}
