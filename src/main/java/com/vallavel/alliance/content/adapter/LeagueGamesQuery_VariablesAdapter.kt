/*
 * Writes a LeagueGamesQuery's variables into a JSON object that the caller has already opened.
 * leagueCode and withDecorations are always written; decorationsForPersonaLookupKey is written
 * only when its Optional is Present. Reading variables back throws, because this adapter serves
 * only requests.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.LeagueGamesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object LeagueGamesQuery_VariablesAdapter : Adapter<LeagueGamesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeagueGamesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeagueGamesQuery,
  ) {
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("withDecorations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.withDecorations)
    // Absent skips both the name and the value, so the server sees no such variable. Present(null)
    // still writes the name, followed by a JSON null, through the nullable adapter. Example:
    // Absent yields two members, while Present("x") yields three.
    if (value.decorationsForPersonaLookupKey is Optional.Present) {
      writer.name("decorationsForPersonaLookupKey")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.decorationsForPersonaLookupKey)
    }
  }
}
