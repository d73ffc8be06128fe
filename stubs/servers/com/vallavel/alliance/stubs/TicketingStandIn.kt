/*
 * Stand-in for the ticketing service behind the ticketing SDK (com.dranotix): on loopback it signs a
 * member in from stubs/data/ticketing.json (email and password give a bearer token, held in
 * memory), and answers that member's details, that member's orders with their events and tickets,
 * and any event by id. Every request carries a consumer key (X-Api-Key) that the data lists.
 */
package com.vallavel.alliance.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

object TicketingStandIn {
    const val PORT = 8472
    private val tokens = ConcurrentHashMap<String, String>()

    @Suppress("UNCHECKED_CAST")
    fun start(dataDir: File) {
        val data = GraphQLStandIns.read(dataDir, "ticketing.json") as Map<String, Any?>
        val members = data["members"] as List<Map<String, Any?>>
        val events = (data["events"] as List<Map<String, Any?>>).associateBy { it["id"] }
        val orders = data["orders"] as List<Map<String, Any?>>
        val server = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0)
        } catch (e: BindException) {
            System.err.println("ticketing stand-in: port $PORT is taken, leaving it to the server there")
            return
        }
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val member = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                ?.let { tokens[it] }?.let { id -> members.firstOrNull { it["memberId"] == id } }
            val (status, body) = when {
                exchange.requestHeaders.getFirst("X-Api-Key") !in (data["apiKeys"] as List<*>) -> 401 to mapOf("error" to "unknown consumer key")
                exchange.requestMethod == "POST" && path == "/auth/token" -> {
                    val form = exchange.requestBody.reader().use { GraphQLStandIns.gson.fromJson(it, Map::class.java) }
                    members.firstOrNull { it["email"] == form?.get("email") && it["password"] == form?.get("password") }
                        ?.let { found -> UUID.randomUUID().toString().also { tokens[it] = found["memberId"] as String } }
                        ?.let { 200 to mapOf("accessToken" to it) } ?: (401 to mapOf("error" to "wrong email or password"))
                }
                path.startsWith("/events/") -> events[path.removePrefix("/events/")]?.let { 200 to it } ?: (404 to mapOf("error" to "no such event"))
                member == null -> 401 to mapOf("error" to "not signed in")
                path == "/member" -> 200 to member - "password"
                path == "/orders" -> 200 to orders.filter { it["memberId"] == member["memberId"] }.map { it + ("event" to events[it["eventId"]]) }
                else -> 404 to mapOf("error" to "no such resource")
            }
            answer(exchange, status, GraphQLStandIns.gson.toJson(body).toByteArray())
        }
        server.executor = Executors.newCachedThreadPool { Thread(it, "ticketing-stand-in").apply { isDaemon = true } }
        server.start()
    }

    private fun answer(exchange: HttpExchange, status: Int, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
