/*
 * Maps each sortable media search field to its schema string and turns incoming strings back into
 * constants without throwing: unknown text becomes UNKNOWN__, which knownValues leaves out.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.EnumType

enum class SearchableMediaSortableFields(val rawValue: String) {
  publishedAt("publishedAt"),

  updatedAt("updatedAt"),

  startsAt("startsAt"),

  endsAt("endsAt"),

  id("id"),

  title("title"),

  author("author"),

  body("body"),

  tags("tags"),

  accessTags("accessTags"),

  eventEntityId("eventEntityId"),

  eventId("eventId"),

  /**
   * An enum value of SearchableMediaSortableFields that is not part of the schema known to this client
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "SearchableMediaSortableFields"
    )

    /**
     * Scans every constant, UNKNOWN__ included, so "title" yields title and "UNKNOWN__" or any
     * unmatched string yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SearchableMediaSortableFields = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues(): Array<SearchableMediaSortableFields> = arrayOf(
      publishedAt,
      updatedAt,
      startsAt,
      endsAt,
      id,
      title,
      author,
      body,
      tags,
      accessTags,
      eventEntityId,
      eventId,
    )
  }
}
