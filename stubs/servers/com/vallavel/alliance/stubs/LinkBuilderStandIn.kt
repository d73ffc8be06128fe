/*
 * Stand-in for the link builder's server (LINK_BUILDER_UNIVERSAL_URL): the HTTPS host of the app's
 * FanCatch short links and of its universal-link metadata. GET /<name>.json answers the file
 * stubs/data/links/<name>.json: for a FanCatch link its record (app deep link, UTMs, analytics
 * event), for a universal link's uuid its metadata ({link, fallback_url}); anything else is a 404
 * with a {message}. It listens on https://127.0.0.1:8476 with the self-signed certificate of
 * stubs/data/links/tls.p12 (127.0.0.1 and localhost), which it makes this JVM trust, as a test
 * device trusts an installed certificate.
 */
package com.vallavel.alliance.stubs

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.conscrypt.Conscrypt

object LinkBuilderStandIn {
    const val URL = "https://127.0.0.1:8476"
    private const val PASSWORD = "stand-in"
    private var started = false

    /** Starts the server once per JVM; later calls do nothing. */
    @JvmStatic
    @Synchronized
    fun start() {
        if (started) return
        val links = File(GraphQLStandIns.dataDir(), "links")
        val keys = File(links, "tls.p12")
        System.setProperty("javax.net.ssl.trustStore", keys.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        started = true
        val server = try {
            HttpsServer.create(InetSocketAddress("127.0.0.1", 8476), 0)
        } catch (e: BindException) {
            System.err.println("link-builder stand-in: port 8476 is taken, leaving it to the server there")
            return
        }
        val keyStore = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, PASSWORD.toCharArray()) } }
        // Conscrypt, whether or not Robolectric has made it the first provider yet: the JDK's own TLS fails
        // to start once it is (its EC groups are read through Conscrypt, which lacks some)
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD.toCharArray()) }.keyManagers
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS", Conscrypt.newProvider()).apply { init(keyManagers, null, null) })
        server.createContext("/") { exchange ->
            val name = exchange.requestURI.path.removePrefix("/")
            val file = File(links, name)
            val found = exchange.requestMethod == "GET" && name.endsWith(".json") && !name.contains('/') && file.isFile
            val body = if (found) file.readBytes() else GraphQLStandIns.gson.toJson(mapOf("message" to "no link /$name")).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (found) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.executor = Executors.newCachedThreadPool { Thread(it, "link-builder-stand-in").apply { isDaemon = true } }
        server.start()
    }
}
