/*
 * Stand-in for Cleeng, the OTT subscription back end that the app's OttApi (sys/ott/OttApi.kt) calls
 * at CLEENG_API_ENDPOINT, and for its sign-in web page (the cleeng_login component's web link). It
 * listens on 127.0.0.1:8092 and keeps in memory what stubs/data/cleeng.json starts it with: the
 * offers, and the users with the receipts recorded for them. A user's entitlements (active offer ids)
 * and access tags come only from the receipts it has recorded. The sign-in page checks an email and
 * password and sends the browser on to its redirect deep link with allianceCleengToken=<JWT> (claims
 * cleengId, email, exp), signed HS256 with the data file's plain secret; the users/... and receipt
 * calls answer 401 unless their Bearer token is one it signed and not expired.
 */
package com.vallavel.alliance.stubs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object CleengStandIn {
    const val URL = "http://127.0.0.1:8092/"

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private var started = false
    private lateinit var secret: String
    private lateinit var offers: List<Map<String, Any?>>
    private lateinit var users: List<MutableMap<String, Any?>>

    /** Starts the server once per JVM, with the data file's state; later calls do nothing. */
    @JvmStatic
    @Synchronized
    fun start() {
        if (started) return
        reset()
        val server = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", 8092), 0)
        } catch (e: BindException) {
            System.err.println("Cleeng stand-in: port 8092 is taken, leaving it to the server there")
            return
        }
        server.createContext("/") { exchange -> answer(exchange) }
        server.executor = Executors.newCachedThreadPool { Thread(it, "cleeng-stand-in").apply { isDaemon = true } }
        server.start()
        started = true
    }

    /** Back to the data file's offers, users and receipts. */
    @JvmStatic
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun reset() {
        val data = GraphQLStandIns.read(GraphQLStandIns.dataDir(), "cleeng.json") as Map<String, Any?>
        secret = data["token_secret"] as String
        offers = data["offers"] as List<Map<String, Any?>>
        users = (data["users"] as List<Map<String, Any?>>).map { user ->
            user.toMutableMap().apply { put("receipts", (user["receipts"] as List<Map<String, Any?>>).map { it.toMutableMap() }.toMutableList()) }
        }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("Cleeng stand-in: $URL (sign in at ${URL}login)")
        Thread.currentThread().join()
    }

    /** A signed token for a user of the data, as the sign-in page hands out. */
    @JvmStatic
    fun token(email: String): String {
        val user = users.first { it["email"] == email }
        val header = encode("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val claims = mapOf("cleengId" to user["cleengId"], "email" to email, "exp" to System.currentTimeMillis() / 1000 + 86_400)
        val body = "$header.${encode(gson.toJson(claims).toByteArray())}"
        return "$body.${encode(sign(body))}"
    }

    @Synchronized
    private fun route(method: String, path: String, query: Map<String, String>, auth: String?, body: String): Reply {
        if (method == "GET" && path == "/login") return login(query)
        if (method == "GET" && path == "/offers") return ok(offers)
        val user = auth?.removePrefix("Bearer ")?.let { userOf(it) } ?: return error(401, "Invalid or expired token")
        @Suppress("UNCHECKED_CAST")
        val receipts = user["receipts"] as MutableList<MutableMap<String, Any?>>
        return when ("$method $path") {
            "GET /users" -> ok(user.filterKeys { it in listOf("firstName", "lastName", "email", "currency", "locale") })
            "GET /users/entitlements" -> ok(mapOf("activeOfferIds" to entitled(receipts).map { it["offerId"] }))
            "GET /users/access_tags" -> ok(accessTags(receipts))
            "POST /offers/unverified_receipt" -> receipt(user, receipts, gson.fromJson(body, Map::class.java))
            "POST /offers/report_acknowledgement" -> {
                val sent = gson.fromJson(body, Map::class.java)
                val recorded = receipts.firstOrNull { it["purchaseToken"] == sent["purchaseToken"] }
                    ?: return error(404, "No receipt recorded for this purchase token")
                recorded["acknowledged"] = sent["success"] == true
                ok(mapOf("reportId" to "ack-${recorded["orderId"]}", "message" to "Acknowledgement recorded"))
            }
            else -> error(404, "No such endpoint: $method $path")
        }
    }

    /** Records a receipt for an offer sold in the app's store; the offer's entitlement follows from it. */
    private fun receipt(user: Map<String, Any?>, receipts: MutableList<MutableMap<String, Any?>>, sent: Map<*, *>): Reply {
        val offer = offers.firstOrNull { it["offerId"] == sent["offerId"] } ?: return error(422, "Unknown offer ${sent["offerId"]}")
        @Suppress("UNCHECKED_CAST")
        val productId = (offer["appStoreProductIds"] as Map<String, Any?>)["android"] as String?
        if (productId.isNullOrEmpty() || productId != sent["productId"]) return error(422, "Product ${sent["productId"]} is not sold for offer ${offer["offerId"]}")
        val token = sent["purchaseToken"] as? String
        if (token.isNullOrEmpty()) return error(422, "The receipt has no purchase token")
        if (receipts.none { it["purchaseToken"] == token }) {
            receipts.add(mutableMapOf("offerId" to offer["offerId"], "productId" to productId, "purchaseToken" to token,
                "orderId" to sent["orderId"], "offerType" to sent["offerType"], "acknowledged" to false))
        }
        val at = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date())
        return ok(mapOf("userEmail" to user["email"], "offerId" to offer["offerId"], "accessTags" to accessTags(receipts), "updateAccessTagsAt" to at))
    }

    private fun entitled(receipts: List<Map<String, Any?>>) = offers.filter { offer -> receipts.any { it["offerId"] == offer["offerId"] } }

    @Suppress("UNCHECKED_CAST")
    private fun accessTags(receipts: List<Map<String, Any?>>) = entitled(receipts).flatMap { it["accessTags"] as List<String> }.distinct()

    private fun login(query: Map<String, String>): Reply {
        val redirect = query["redirect"] ?: "alliance://subscribe_pitch"
        val user = users.firstOrNull { it["email"] == query["email"] && it["password"] == query["password"] }
        if (user != null) {
            val separator = if ('?' in redirect) '&' else '?'
            return Reply(302, "text/plain", "", "$redirect${separator}allianceCleengToken=${token(user["email"] as String)}")
        }
        val failed = if (query.containsKey("email")) "<p>Wrong email or password.</p>" else ""
        val page = """<!DOCTYPE html><html><head><title>Sign in</title></head><body><h1>Sign in</h1>$failed
            |<form method="get" action="/login"><input type="hidden" name="redirect" value="${redirect.replace("\"", "&quot;")}">
            |<input name="email" type="email" placeholder="Email"><input name="password" type="password" placeholder="Password">
            |<button type="submit">Sign in</button></form></body></html>""".trimMargin()
        return Reply(200, "text/html", page)
    }

    private fun userOf(token: String): MutableMap<String, Any?>? {
        val parts = token.split('.')
        if (parts.size != 3 || encode(sign("${parts[0]}.${parts[1]}")) != parts[2]) return null
        val claims = gson.fromJson(String(Base64.getUrlDecoder().decode(parts[1])), Map::class.java)
        if ((claims["exp"] as? Number)?.toLong()?.let { it < System.currentTimeMillis() / 1000 } != false) return null
        return users.firstOrNull { it["cleengId"] == claims["cleengId"] }
    }

    private fun sign(text: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }.doFinal(text.toByteArray())

    private fun encode(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private class Reply(val status: Int, val type: String, val body: String, val location: String? = null)

    private fun ok(data: Any?) = Reply(200, "application/json", gson.toJson(mapOf("success" to true, "data" to data, "message" to "")))

    private fun error(status: Int, message: String) =
        Reply(status, "application/json", gson.toJson(mapOf("success" to false, "error" to mapOf("messages" to listOf(message)))))

    private fun answer(exchange: HttpExchange) {
        try {
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val body = exchange.requestBody.reader().use { it.readText() }
            val reply = try {
                route(exchange.requestMethod, exchange.requestURI.path.trimEnd('/'), query, exchange.requestHeaders.getFirst("Authorization"), body)
            } catch (e: Exception) {
                error(400, "Bad request: $e")
            }
            reply.location?.let { exchange.responseHeaders.add("Location", it) }
            exchange.responseHeaders.add("Content-Type", reply.type)
            val bytes = reply.body.toByteArray()
            exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }
}
