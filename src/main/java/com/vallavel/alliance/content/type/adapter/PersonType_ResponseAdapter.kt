/*
 * Converts PersonType to and from JSON. Reading maps the next string through
 * PersonType.safeValueOf; writing emits rawValue. The PersonQuery and PersonsQuery variables
 * adapters use it to send personType.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.PersonType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonType_ResponseAdapter : Adapter<PersonType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonType {
    // If nextString returns null, !! throws NullPointerException, so this adapter suits non-null
    // positions only.
    val rawValue = reader.nextString()!!
    return PersonType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PersonType,
  ) {
    writer.value(value.rawValue)
  }
}
