/*
 * Mirrors the GraphQL PersonType enum as Kotlin constants keyed by their raw server strings.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.EnumType

enum class PersonType(val rawValue: String) {
  cheerleader(rawValue = "cheerleader"),
  coach(rawValue = "coach"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "PersonType")

    /**
     * Lookup is exact and case-sensitive, so "Coach" or "player" yields UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String): PersonType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    fun knownValues(): Array<PersonType> = arrayOf(cheerleader, coach)
  }
}
