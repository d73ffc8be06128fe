/*
 * Stand-in for HiveMind, the app's REST back end for user tags, in-venue checks and the config
 * server's last-updated time (HIVEMIND_API_ENDPOINT, http://127.0.0.1:8091). It answers the three
 * calls of sys/hivemind/HiveMindApi from the data of stubs/data:
 * - GET  /getConfigurationLastUpdated/{releaseId}: the release of config.json, last updated when
 *   config.json last changed (so editing the config data makes the app refresh it);
 * - POST /getTags {user: AppUser}: the tag of every rule of hivemind.json "tag_rules" whose "when"
 *   fields all match the posted user (a field of the user or of its userAttributes; "*" is any
 *   value but null);
 * - POST /isInVenue/{personaLookupKey}[?debug=true] {latitude, longitude}: in venue when the
 *   location lies within radius_meters of one of the persona's hivemind.json "venues".
 */
package com.vallavel.alliance.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.time.Instant
import java.util.concurrent.Executors
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object HiveMindStandIn {
    const val URL = "http://127.0.0.1:8091"
    private var started = false

    /** Starts the server once per JVM; later calls do nothing. */
    @JvmStatic
    @Synchronized
    fun start() {
        if (started) return
        val data = GraphQLStandIns.dataDir()
        val server = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", 8091), 0)
        } catch (e: BindException) {
            System.err.println("HiveMind stand-in: port 8091 is taken, leaving it to the server there")
            return
        }
        server.createContext("/") { exchange -> GraphQLStandIns.answer(exchange) { handle(data, exchange) } }
        server.executor = Executors.newCachedThreadPool { Thread(it, "hivemind-stand-in").apply { isDaemon = true } }
        server.start()
        started = true
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("HiveMind stand-in: $URL")
        Thread.currentThread().join()
    }

    private fun handle(data: File, exchange: HttpExchange): Triple<Int, String, ByteArray> {
        val path = exchange.requestURI.path.trim('/').split('/')
        val body = if (exchange.requestMethod == "POST") exchange.requestBody.reader().use { GraphQLStandIns.gson.fromJson(it, Map::class.java) } else null
        return when {
            path.size == 2 && path[0] == "getConfigurationLastUpdated" -> lastUpdated(data, path[1])
            path.size == 1 && path[0] == "getTags" && body != null -> tags(data, body["user"] as? Map<*, *>)
            path.size == 2 && path[0] == "isInVenue" && body != null ->
                inVenue(data, path[1], body["latitude"] as? Number, body["longitude"] as? Number, exchange.requestURI.query == "debug=true")
            else -> GraphQLStandIns.json(404, mapOf("statusCode" to 404, "message" to "no such call: ${exchange.requestMethod} ${exchange.requestURI}"))
        }
    }

    private fun lastUpdated(data: File, releaseId: String): Triple<Int, String, ByteArray> {
        val config = File(data, "config.json")
        val release = ((GraphQLStandIns.read(data, "config.json") as Map<*, *>)["releases"] as List<*>)
            .map { it as Map<*, *> }.firstOrNull { it["id"] == releaseId }
            ?: return GraphQLStandIns.json(404, mapOf("statusCode" to 404, "message" to "no release $releaseId"))
        val epoch = config.lastModified() / 1000
        return GraphQLStandIns.json(200, mapOf("statusCode" to 200, "lastUpdated" to Instant.ofEpochSecond(epoch).toString(),
            "lastUpdatedEpoch" to epoch, "shouldForceUpdate" to (release["should_force_update"] == true)))
    }

    private fun tags(data: File, user: Map<*, *>?): Triple<Int, String, ByteArray> {
        user ?: return GraphQLStandIns.json(400, mapOf("statusCode" to 400, "message" to "the body has no user"))
        val fields = user + ((user["userAttributes"] as? Map<*, *>) ?: emptyMap<Any, Any>())
        val rules = (GraphQLStandIns.read(data, "hivemind.json") as Map<*, *>)["tag_rules"] as List<*>
        val tags = rules.map { it as Map<*, *> }.filter { rule ->
            (rule["when"] as Map<*, *>).all { (field, wanted) -> if (wanted == "*") fields[field] != null else fields[field] == wanted }
        }.map { it["tag"] }
        return GraphQLStandIns.json(200, mapOf("statusCode" to 200, "tags" to tags))
    }

    private fun inVenue(data: File, persona: String, latitude: Number?, longitude: Number?, debug: Boolean): Triple<Int, String, ByteArray> {
        val venues = ((GraphQLStandIns.read(data, "hivemind.json") as Map<*, *>)["venues"] as Map<*, *>)[persona] as? List<*>
            ?: return GraphQLStandIns.json(404, mapOf("statusCode" to 404, "message" to "no venues for $persona"))
        val distances = venues.map { it as Map<*, *> }.map { venue ->
            venue to if (latitude == null || longitude == null) null
                else meters(latitude.toDouble(), longitude.toDouble(), (venue["latitude"] as Number).toDouble(), (venue["longitude"] as Number).toDouble())
        }
        val venue = distances.firstOrNull { (venue, meters) -> meters != null && meters <= (venue["radius_meters"] as Number).toDouble() }?.first
        val properties = mapOf("in_venue" to (venue != null), "city" to venue?.get("city"), "state" to venue?.get("state"), "country" to venue?.get("country"))
        val answer = mutableMapOf<String, Any?>("statusCode" to 200, "userProperties" to properties)
        if (debug) answer["debug"] = distances.joinToString("; ") { (venue, meters) -> "${venue["name"]}: ${meters?.let { "%.0f m".format(it) } ?: "no location"}" }
        return GraphQLStandIns.json(200, answer)
    }

    /** Great-circle distance in metres. */
    private fun meters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        return 6_371_000 * 2 * atan2(sqrt(a), sqrt(1 - a))
    }
}
