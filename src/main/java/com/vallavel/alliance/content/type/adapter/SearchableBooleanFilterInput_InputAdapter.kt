/*
 * Serializes a boolean search filter into JSON name/value pairs for a GraphQL request. It only
 * writes, and any attempt to read one back fails. Each of its three fields is written only when
 * set, so a field left out never appears in the JSON, while an explicit null does.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.SearchableBooleanFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object SearchableBooleanFilterInput_InputAdapter : Adapter<SearchableBooleanFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchableBooleanFilterInput {
    // Input objects are only ever sent, so a read is refused outright.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchableBooleanFilterInput,
  ) {
    // Example: with ne Absent, eq Present(true) and exists Present(null), the output is
    // "eq":true,"exists":null.
    if (value.ne is Optional.Present) {
      writer.name("ne")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.ne)
    }

    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.eq)
    }

    if (value.exists is Optional.Present) {
      writer.name("exists")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.exists)
    }
  }
}
