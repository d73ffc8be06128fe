/*
 * Converts MediaType to and from JSON. Reading maps the next string through MediaType.safeValueOf;
 * writing emits rawValue. MediumQuery_VariablesAdapter uses this adapter to send its mediaType
 * variable.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.MediaType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MediaType_ResponseAdapter : Adapter<MediaType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaType {
    // If nextString returns null, !! throws NullPointerException, so a nullable field needs this
    // adapter wrapped as nullable.
    val rawValue = reader.nextString()!!
    return MediaType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MediaType,
  ) {
    writer.value(value.rawValue)
  }
}
