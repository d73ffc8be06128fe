/*
 * Writes a string search filter as JSON name/value pairs: twelve string operators, the boolean
 * exists flag and a string list for range. Fields appear only when set to Optional.Present, in the
 * order below. The surrounding braces come from the caller, as the obj() wrapper in the media
 * adapter supplies. Its field list and adapters match the ID filter's exactly.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.SearchableStringFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

object SearchableStringFilterInput_InputAdapter : Adapter<SearchableStringFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchableStringFilterInput {
    // Only the writing direction exists, so a read throws at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchableStringFilterInput,
  ) {
    // Absent leaves the key out entirely, while Present(null) writes "ne":null, so the two produce
    // different JSON. Example: Present("draft") writes "ne":"draft".
    if (value.ne is Optional.Present) {
      writer.name("ne")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.ne)
    }

    if (value.gt is Optional.Present) {
      writer.name("gt")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.gt)
    }

    if (value.lt is Optional.Present) {
      writer.name("lt")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.lt)
    }

    if (value.gte is Optional.Present) {
      writer.name("gte")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.gte)
    }

    if (value.lte is Optional.Present) {
      writer.name("lte")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.lte)
    }

    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.eq)
    }

    if (value.match is Optional.Present) {
      writer.name("match")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.match)
    }

    if (value.matchPhrase is Optional.Present) {
      writer.name("matchPhrase")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.matchPhrase)
    }

    if (value.matchPhrasePrefix is Optional.Present) {
      writer.name("matchPhrasePrefix")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.matchPhrasePrefix)
    }

    if (value.multiMatch is Optional.Present) {
      writer.name("multiMatch")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.multiMatch)
    }

    // exists carries a Boolean, so it alone uses the boolean adapter.
    if (value.exists is Optional.Present) {
      writer.name("exists")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.exists)
    }

    if (value.wildcard is Optional.Present) {
      writer.name("wildcard")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.wildcard)
    }

    if (value.regexp is Optional.Present) {
      writer.name("regexp")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.regexp)
    }

    // range writes a JSON array of strings. For example, Present(listOf("a", "m")) gives
    // "range":["a","m"], while Present(null) writes null for the whole field and null entries
    // inside the list stay null.
    if (value.range is Optional.Present) {
      writer.name("range")
      NullableStringAdapter.list().nullable().optional().toJson(writer, customScalarAdapters, value.range)
    }
  }
}
