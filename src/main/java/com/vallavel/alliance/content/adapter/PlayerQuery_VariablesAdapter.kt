/*
 * Writes a PlayerQuery's three required string variables, leagueCode, teamCode and id, into a JSON
 * object that the caller has already opened. Reading variables back always throws
 * IllegalStateException.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PlayerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerQuery_VariablesAdapter : Adapter<PlayerQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlayerQuery,
  ) {
    // Each name is written immediately before its value, so a reordered pair would attach a value
    // to the wrong name.
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
