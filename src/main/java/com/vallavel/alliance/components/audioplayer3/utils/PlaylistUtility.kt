package com.vallavel.alliance.components.audioplayer3.utils

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.net.URLConnection

object PlaylistUtility {

    /**
     * This method fetches the PLS playlist from the URL and parses it.
     *
     * @return The URLs from the playlist that contain ":80" or ":443".
     */
    @Throws(IOException::class)
    suspend fun parsePLS(plsUrl: String): List<String> {
        val url = URL(plsUrl)
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
        val buffer = BufferedReader(InputStreamReader(connection.inputStream), 1024)
        val playlist: MutableList<String> = ArrayList()
        var line: String?
        try {
            // readLine returns null at end of stream, which ends the loop.
            while (buffer.readLine().also { line = it } != null) {
                line = parseLine((line ?: ""))
                // Lines whose extracted URL is empty are dropped. The ":80" test also matches
                // ports that start with 80, such as ":8080".
                if (line?.isNotEmpty() == true && (line?.contains(":80") == true || line?.contains(
                        ":443"
                    ) == true)
                ) {
                    playlist.add(line.toString())
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        buffer.close()
        return playlist
    }

    /**
     * Extract the URL from a single line of text from a PLS file. The line is trimmed and
     * only the part starting at the first "http" is kept.
     *
     * @param line URL or other information
     * @return the extracted URL or the empty string
     */
    private fun parseLine(line: String?): String? {
        line ?: return null
        val length = line.length
        var trimStart = 0
        var trimEnd = length - 1
        var foundEndFlag = false

        while (trimStart <= trimEnd) {
            val index = if (!foundEndFlag) trimStart else trimEnd
            val match = line[index] <= ' '
            if (!foundEndFlag) {
                if (!match) {
                    foundEndFlag = true
                } else {
                    trimStart++
                }
            } else {
                if (!match) {
                    break
                }
                trimEnd--
            }
        }
        val trimmedLine: CharSequence = line.subSequence(trimStart, trimEnd + 1)
        val trimmed = trimmedLine.toString()
        return if (trimmed.indexOf("http") >= 0) trimmed.substring(trimmed.indexOf("http")) else ""
    }
}
