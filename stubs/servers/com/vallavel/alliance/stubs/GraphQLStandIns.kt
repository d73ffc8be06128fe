/*
 * Stand-in for the app's two GraphQL servers, the config server (release, personas, components,
 * menus, notification channels) and the content server (media, games, persons, players, marketing
 * card groups). Both listen on loopback and really execute the documents Apollo posts
 * ({operationName, query, variables}) with graphql-java, against the schemas of ConfigSchema and
 * ContentSchema and the JSON data files of stubs/data. The content server also serves the files of
 * stubs/data/files under /files/; the live audio stream comes from LiveAudioStandIn.
 */
package com.vallavel.alliance.stubs

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import graphql.ExecutionInput
import graphql.GraphQL
import graphql.schema.GraphQLSchema
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLConnection
import java.util.concurrent.Executors

object GraphQLStandIns {
    const val CONFIG_URL = "http://127.0.0.1:8470/graphql"
    const val CONTENT_URL = "http://127.0.0.1:8471/graphql"

    internal val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private var started = false

    /** While a test sets it, the config server answers HTTP 500, as a config server that is down. */
    @Volatile
    var configDown = false

    /** Starts both servers and the other loopback stand-ins once per JVM; later calls do nothing. */
    @JvmStatic
    @Synchronized
    fun start() {
        if (started) return
        val data = dataDir()
        serve(8470, ConfigSchema.build(read(data, "config.json")), null)
        serve(8471, ContentSchema.build(data), File(data, "files"))
        LiveAudioStandIn.start()
        LinkBuilderStandIn.start()
        CleengStandIn.start()
        HiveMindStandIn.start()
        LogzListenerStandIn.start()
        TicketingStandIn.start(data)
        started = true
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("config server: $CONFIG_URL\ncontent server: $CONTENT_URL\nlink builder: ${LinkBuilderStandIn.URL}")
        Thread.currentThread().join()
    }

    /** stubs/data of the working directory or of the nearest parent that has one. */
    internal fun dataDir(): File {
        System.getProperty("alliance.stubs.data")?.let { return File(it) }
        return generateSequence(File("").absoluteFile) { it.parentFile }
            .map { File(it, "stubs/data") }.firstOrNull { it.isDirectory }
            ?: throw IllegalStateException("stubs/data not found from ${File("").absolutePath}")
    }

    internal fun read(dir: File, name: String): Any? = File(dir, name).reader().use { gson.fromJson(it, Any::class.java) }

    private fun serve(port: Int, schema: GraphQLSchema, files: File?) {
        val server = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        } catch (e: BindException) {
            // Another JVM (the start command, say) already serves this port with the same data.
            System.err.println("GraphQL stand-in: port $port is taken, leaving it to the server there")
            return
        }
        val graphQL = GraphQL.newGraphQL(schema).build()
        server.createContext("/graphql") { exchange ->
            answer(exchange) { if (configDown && port == 8470) json(500, error("config server down")) else execute(graphQL, exchange) }
        }
        files?.let { dir -> server.createContext("/files/") { exchange -> answer(exchange) { file(dir, exchange) } } }
        server.executor = Executors.newCachedThreadPool { Thread(it, "graphql-stand-in-$port").apply { isDaemon = true } }
        server.start()
    }

    private fun execute(graphQL: GraphQL, exchange: HttpExchange): Triple<Int, String, ByteArray> {
        if (exchange.requestMethod != "POST") return json(405, error("POST a GraphQL request as JSON"))
        @Suppress("UNCHECKED_CAST")
        val request = try {
            exchange.requestBody.reader().use { gson.fromJson(it, Map::class.java) } as Map<String, Any?>
        } catch (e: Exception) {
            return json(400, error("the body is not a JSON object: ${e.message}"))
        }
        val query = request["query"] as? String ?: return json(400, error("the request has no query"))
        @Suppress("UNCHECKED_CAST")
        val input = ExecutionInput.newExecutionInput(query)
            .operationName(request["operationName"] as? String)
            .variables(request["variables"] as? Map<String, Any?> ?: emptyMap())
            .build()
        return json(200, graphQL.execute(input).toSpecification())
    }

    private fun file(dir: File, exchange: HttpExchange): Triple<Int, String, ByteArray> {
        val file = File(dir, exchange.requestURI.path.removePrefix("/files/")).canonicalFile
        if (!file.path.startsWith(dir.canonicalPath + File.separator) || !file.isFile) {
            return Triple(404, "text/plain", "not found".toByteArray())
        }
        return Triple(200, URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream", file.readBytes())
    }

    private fun error(message: String) = mapOf("errors" to listOf(mapOf("message" to message)))

    internal fun json(status: Int, body: Any) = Triple(status, "application/json", gson.toJson(body).toByteArray())

    internal fun answer(exchange: HttpExchange, handle: () -> Triple<Int, String, ByteArray>) {
        try {
            val (status, type, body) = try {
                handle()
            } catch (e: Exception) {
                json(500, error("stand-in failure: $e"))
            }
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.write(body)
        } finally {
            exchange.close()
        }
    }
}
