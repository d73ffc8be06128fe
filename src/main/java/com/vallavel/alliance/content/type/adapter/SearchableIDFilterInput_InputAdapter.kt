/*
 * Writes an ID search filter as JSON fields: twelve single-string operators, the boolean exists
 * flag, and range as a list of strings. Only fields wrapped in Optional.Present are written, in
 * the fixed order below. toJson writes just the pairs and leaves the braces to the caller, as the
 * obj() wrapper in the media adapter does. Reading is not supported.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.SearchableIDFilterInput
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

object SearchableIDFilterInput_InputAdapter : Adapter<SearchableIDFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchableIDFilterInput {
    // This throws on every read attempt, since this filter type is only ever written.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchableIDFilterInput,
  ) {
    // The Present check keeps a key from being written without its value. An Absent field yields
    // no key at all, while Present(null) yields "ne":null. Example: if only eq is Present("42"),
    // the output is "eq":"42".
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

    // exists is the one boolean operator here, so it uses the boolean adapter while every other
    // scalar goes through the string one.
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

    // range is a nullable list of nullable strings. Present(listOf("1", "9")) gives ["1","9"],
    // Present(null) gives null, and null entries inside the list are written as null.
    if (value.range is Optional.Present) {
      writer.name("range")
      NullableStringAdapter.list().nullable().optional().toJson(writer, customScalarAdapters, value.range)
    }
  }
}
