/*
 * Writes the two variables of the release query, releaseId and language, as string fields in that
 * order. Reading throws, because variables are never parsed back.
 */
package com.vallavel.alliance.config.adapter

import com.vallavel.alliance.config.ReleaseQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReleaseQuery_VariablesAdapter : Adapter<ReleaseQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReleaseQuery,
  ) {
    // Only name and value pairs are written. The caller opens and closes the enclosing object.
    writer.name("releaseId")
    StringAdapter.toJson(writer, customScalarAdapters, value.releaseId)
    writer.name("language")
    StringAdapter.toJson(writer, customScalarAdapters, value.language)
  }
}
