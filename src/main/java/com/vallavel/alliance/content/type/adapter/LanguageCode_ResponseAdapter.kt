/*
 * Converts LanguageCode to and from JSON. Reading takes the next string and maps it through
 * LanguageCode.safeValueOf; writing emits value.rawValue.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.LanguageCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LanguageCode_ResponseAdapter : Adapter<LanguageCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LanguageCode {
    // If nextString returns null, !! throws NullPointerException, so a nullable field needs this
    // adapter wrapped as nullable.
    val rawValue = reader.nextString()!!
    return LanguageCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LanguageCode,
  ) {
    writer.value(value.rawValue)
  }
}
