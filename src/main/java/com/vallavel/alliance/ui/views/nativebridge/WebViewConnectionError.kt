/*
 * A closed set of codes and messages, one for each way a bridge payload can fail, so a when over
 * them must cover every case.
 */
package com.vallavel.alliance.ui.views.nativebridge

/**
 * A fault in a payload a page sent over the native bridge. Each is sent back to the page (inside
 * WebViewConnectionErrors) as its code and a readable message.
 */
sealed class WebViewConnectionError(val code: String, val message: String) {
    /**
     * The topic is put into the message, so the page sees which topic's data was rejected.
     */
    class InvalidDataForTopicHandler(topic: String) :
        WebViewConnectionError("invalid_data_for_topic_handler", "The data does not fit the handler of topic $topic")

    class IllegalPayloadFormat : WebViewConnectionError("illegal_payload_format", "The payload is not a JSON object")

    class MissingFieldTopic : WebViewConnectionError("missing_field_topic", "The payload has no topic")

    class MissingTopicHandler : WebViewConnectionError("missing_topic_handler", "No handler is registered for the topic")

    class MissingFieldData : WebViewConnectionError("missing_field_data", "The payload has no data")
}
