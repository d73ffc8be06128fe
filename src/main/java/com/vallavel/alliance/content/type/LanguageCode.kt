/*
 * Mirrors the GraphQL LanguageCode enum as Kotlin constants keyed by their raw server strings.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.EnumType

enum class LanguageCode(val rawValue: String) {
  en(rawValue = "en"),
  fr(rawValue = "fr"),
  es(rawValue = "es"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "LanguageCode")

    /**
     * Matching is case-sensitive, so "EN" or "de" both yield UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): LanguageCode = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    fun knownValues(): Array<LanguageCode> = arrayOf(en, fr, es)
  }
}
