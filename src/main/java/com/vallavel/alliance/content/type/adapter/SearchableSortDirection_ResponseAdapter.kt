/*
 * Converts SearchableSortDirection to and from JSON. Reading maps the next string through
 * safeValueOf; writing emits rawValue. SearchableMediaSortInput_InputAdapter uses it, wrapped as
 * nullable, for direction.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.SearchableSortDirection
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchableSortDirection_ResponseAdapter : Adapter<SearchableSortDirection> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchableSortDirection {
    // If nextString returns null, !! throws NullPointerException, so a null must be handled by a
    // nullable wrapper.
    val rawValue = reader.nextString()!!
    return SearchableSortDirection.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchableSortDirection,
  ) {
    writer.value(value.rawValue)
  }
}
