/*
 * Routes JSON messages between native code and a WebView by topic. addHandler stores, per topic, a
 * closure that turns the data string into the handler's type with Jackson and then calls the
 * callback. receive parses and validates an incoming payload before running that closure. send
 * wraps a topic and its serialized data in a "nativebridge" CustomEvent script for the executor,
 * and error reports go back to the page the same way.
 */
package com.vallavel.alliance.ui.views.nativebridge

import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import org.json.JSONException
import org.json.JSONObject

class WebViewConnection(val objectMapper: ObjectMapper, private val javascriptExecutor: JavascriptExecutor) {
    val generators: MutableMap<String, (String) -> Unit> = mutableMapOf()

    /**
     * Registering a topic again replaces the earlier handler. Only JsonMappingException is turned
     * into an error event; any other exception from readValue or the callback propagates.
     */
    inline fun <reified T : TopicData.In> addHandler(topic: String, noinline callback: (data: T, webViewConnection: WebViewConnection) -> Unit) {
            val generator: (String) -> Unit = { jsonData ->
                try {
                    val data = objectMapper.readValue(jsonData, T::class.java)
                    callback(data, this@WebViewConnection)
                } catch (e: JsonMappingException) {
                    sendError(topic, mutableListOf(WebViewConnectionError.InvalidDataForTopicHandler(topic)))
                }
            }

            generators[topic] = generator
    }
    fun send(topic: String, data: TopicData.Out) {
        // Going through a Jackson string lets the data nest inside eventDetails as a JSON object
        // rather than as a quoted string.
        val dataObject = JSONObject(objectMapper.writeValueAsString(data))
        val eventDetails = JSONObject().apply {
            put("topic", topic)
            put("data", dataObject)
        }

        // The string form of eventDetails is JSON text, which the script reads as an object
        // literal for the event's detail.
        val js = """
            javascript:window.dispatchEvent(
                new CustomEvent("nativebridge", {
                        "detail": $eventDetails
                    }
                )
            )
            """.trimIndent()
        javascriptExecutor.executeJavascript(js)
    }

    fun receive(payload: String) {

        val json: JSONObject

        try{
            json = JSONObject(payload)
        } catch (e: JSONException) {
            // The payload string itself is malformed
            sendError("error", mutableListOf(WebViewConnectionError.IllegalPayloadFormat()))
            return
        }

        val errors = validate(json)


        if (errors.isNotEmpty()) {
            // Errors are reported on the sender's topic when it is present and non-blank;
            // otherwise they go to the generic "error" topic.
            if (hasTopic(json)) {
                val topic = json.getString("topic")
                sendError(topic, errors)
                return
            }
            sendError("error", errors)

            return
        }

        val topic = json.getString("topic")
        val data = json.getString("data")

        // validate has already rejected any topic that has no registered handler, so this lookup
        // finds one.
        generators[topic]!!(data)
    }

    private fun validate(json: JSONObject): List<WebViewConnectionError> {
        val errors = mutableListOf<WebViewConnectionError>()

        // Every problem is collected instead of stopping at the first one. For example, a payload
        // with neither field yields both MissingFieldTopic and MissingFieldData.
        if (!json.has("topic")) {
            errors.add(WebViewConnectionError.MissingFieldTopic())
        } else if (generators[json.getString("topic")] == null) {
            errors.add(WebViewConnectionError.MissingTopicHandler())
        }
        if (!json.has("data")) {
            errors.add(WebViewConnectionError.MissingFieldData())
        }

        return errors
    }

    fun sendError(topic: String, errors: List<WebViewConnectionError>) {
        send(topic, WebViewConnectionErrors(errors))
    }

    private fun hasTopic(json: JSONObject) = json.has("topic") && json.getString("topic").isNotBlank()
}
