/*
 * Stand-in for the Logz.io bulk listener that LogzIoRemoteLogger's sender posts to
 * (LOGZ_LISTENER_URL, http://127.0.0.1:8095): POST /?token=<LOGZ_TOKEN>&type=<type> with one JSON
 * log record per line. It keeps the records it receives in memory (records()) and refuses a
 * request without a token, as the listener does.
 */
package com.vallavel.alliance.stubs

import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

object LogzListenerStandIn {
    const val URL = "http://127.0.0.1:8095"
    private val received = CopyOnWriteArrayList<Map<*, *>>()
    private var started = false

    /** The log records received so far, oldest first. */
    fun records(): List<Map<*, *>> = received.toList()

    /** Starts the server once per JVM; later calls do nothing. */
    @JvmStatic
    @Synchronized
    fun start() {
        if (started) return
        val server = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", 8095), 0)
        } catch (e: BindException) {
            System.err.println("Logz listener stand-in: port 8095 is taken, leaving it to the server there")
            return
        }
        server.createContext("/") { exchange ->
            GraphQLStandIns.answer(exchange) {
                val token = exchange.requestURI.query?.split("&")?.firstOrNull { it.startsWith("token=") }?.removePrefix("token=")
                // Any non-empty token is accepted and the type parameter is ignored, whereas the
                // real listener refuses a token that belongs to no account.
                if (exchange.requestMethod != "POST" || token.isNullOrEmpty()) {
                    GraphQLStandIns.json(401, mapOf("message" to "POST log records with a token"))
                } else {
                    exchange.requestBody.bufferedReader().lineSequence().filter { it.isNotBlank() }
                        .forEach { received += GraphQLStandIns.gson.fromJson(it, Map::class.java) }
                    GraphQLStandIns.json(200, mapOf("accepted" to true))
                }
            }
        }
        server.executor = Executors.newCachedThreadPool { Thread(it, "logz-stand-in").apply { isDaemon = true } }
        server.start()
        started = true
    }
}
