/*
 * Writes a SearchableMediaSortInput as the members of a JSON object, field and direction, adding
 * each one only when its Optional is Present. Reading this input from JSON throws, because it is
 * only ever sent.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.SearchableMediaSortInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

object SearchableMediaSortInput_InputAdapter : Adapter<SearchableMediaSortInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchableMediaSortInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchableMediaSortInput,
  ) {
    // nullable() then optional() means Present(null) writes "field": null, while Absent writes
    // nothing. Example: with field Present and direction Absent, only a field member appears.
    if (value.field is Optional.Present) {
      writer.name("field")
      SearchableMediaSortableFields_ResponseAdapter.nullable().optional()
          .toJson(writer, customScalarAdapters, value.field)
    }

    // Same rule as for field: the direction name is written only when direction is Present, and
    // its value may be JSON null.
    if (value.direction is Optional.Present) {
      writer.name("direction")
      SearchableSortDirection_ResponseAdapter.nullable().optional()
          .toJson(writer, customScalarAdapters, value.direction)
    }
  }
}
