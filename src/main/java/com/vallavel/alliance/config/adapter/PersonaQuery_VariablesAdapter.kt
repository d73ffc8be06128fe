/*
 * Writes the three variables of the persona query, releaseId, personaLookupKey and language, as
 * string fields in that order. Reading throws, because variables only go out.
 */
package com.vallavel.alliance.config.adapter

import com.vallavel.alliance.config.PersonaQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonaQuery_VariablesAdapter : Adapter<PersonaQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonaQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PersonaQuery,
  ) {
    // No object is opened here, so the caller must already have begun the enclosing JSON object.
    writer.name("releaseId")
    StringAdapter.toJson(writer, customScalarAdapters, value.releaseId)
    writer.name("personaLookupKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.personaLookupKey)
    writer.name("language")
    StringAdapter.toJson(writer, customScalarAdapters, value.language)
  }
}
