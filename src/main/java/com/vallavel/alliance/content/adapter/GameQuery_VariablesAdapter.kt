/*
 * Writes a GameQuery's variables as JSON object members, a name then a value, in this order:
 * leagueCode, id, withDecorations, decorationsForPersonaLookupKey. All four are written every time
 * with non-null adapters, so each must be set.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.GameQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GameQuery_VariablesAdapter : Adapter<GameQuery> {
  /**
   * Variables only travel to the server, so reading them back always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameQuery,
  ) {
    // Only names and values are written here, with no beginObject, so the caller must already have
    // opened the enclosing JSON object.
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("withDecorations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.withDecorations)
    writer.name("decorationsForPersonaLookupKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.decorationsForPersonaLookupKey)
  }
}
