/*
 * Converts SearchableMediaSortableFields to and from JSON. Reading maps the next string through
 * safeValueOf; writing emits rawValue. SearchableMediaSortInput_InputAdapter uses it, wrapped as
 * nullable, to write the field member.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.SearchableMediaSortableFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchableMediaSortableFields_ResponseAdapter : Adapter<SearchableMediaSortableFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchableMediaSortableFields {
    // If nextString returns null, !! throws NullPointerException, so a null must be handled by a
    // nullable wrapper around this adapter.
    val rawValue = reader.nextString()!!
    return SearchableMediaSortableFields.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchableMediaSortableFields,
  ) {
    writer.value(value.rawValue)
  }
}
