package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.EnumType

enum class SearchableSortDirection(val rawValue: String) {
  asc("asc"),

  desc("desc"),

  /**
   * An enum value of SearchableSortDirection that is not part of the schema known to this client
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "SearchableSortDirection"
    )

    /**
     * Any string other than exactly "asc" or "desc", including "ASC", falls back to UNKNOWN__
     * instead of throwing.
     */
    fun safeValueOf(rawValue: String): SearchableSortDirection = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * UNKNOWN__ is left out, so only asc and desc are returned.
     */
    fun knownValues(): Array<SearchableSortDirection> = arrayOf(
      asc,
      desc,
    )
  }
}
