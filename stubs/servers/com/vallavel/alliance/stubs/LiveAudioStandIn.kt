/*
 * Stand-in for a live radio stream server (the streams a PLS playlist lists): GET /live/<name>.mp3
 * on http://127.0.0.1:8072 answers an endless MP3 stream of silence, one second of frames each
 * second, until the client goes away. The port is one PlaylistUtility keeps (its URLs must hold
 * ":80" or ":443"). stubs/data/files/live.pls points here.
 */
package com.vallavel.alliance.stubs

import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.BindException
import java.net.InetSocketAddress
import java.util.concurrent.Executors

object LiveAudioStandIn {
    const val PORT = 8072

    /** One second of silence: 39 MPEG-2 Layer III frames (8 kbit/s, 22.05 kHz, mono) with empty side info and data. */
    private val second = (byteArrayOf(0xFF.toByte(), 0xF3.toByte(), 0x10, 0xC0.toByte()) + ByteArray(22)).let { frame ->
        ByteArray(frame.size * 39) { frame[it % frame.size] }
    }

    fun start() {
        val server = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0)
        } catch (e: BindException) {
            System.err.println("live audio stand-in: port $PORT is taken, leaving it to the server there")
            return
        }
        server.createContext("/live/") { exchange ->
            try {
                exchange.responseHeaders.add("Content-Type", "audio/mpeg")
                exchange.sendResponseHeaders(200, 0)
                while (true) {
                    exchange.responseBody.write(second)
                    exchange.responseBody.flush()
                    Thread.sleep(1000)
                }
            } catch (e: IOException) {
                // the listener hung up
            } finally {
                exchange.close()
            }
        }
        server.executor = Executors.newCachedThreadPool { Thread(it, "live-audio-stand-in").apply { isDaemon = true } }
        server.start()
    }
}
