/*
 * Mirrors the GraphQL MediaType enum, one constant per raw server string plus an UNKNOWN__
 * fallback.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.EnumType

enum class MediaType(val rawValue: String) {
  article(rawValue = "article"),
  video(rawValue = "video"),
  audio(rawValue = "audio"),
  gallery(rawValue = "gallery"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "MediaType")

    /**
     * An unrecognized or differently cased value such as "Video" maps to UNKNOWN__ rather than
     * throwing.
     */
    fun safeValueOf(rawValue: String): MediaType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    fun knownValues(): Array<MediaType> = arrayOf(article, video, audio, gallery)
  }
}
