/*
 * Writes a MediumQuery's variables into a JSON object that the caller has already opened, in the
 * order mediaType, leagueCode, teamCode, id, and every one is required. Reading variables back
 * throws, because they only flow outward.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.MediumQuery
import com.vallavel.alliance.content.type.adapter.MediaType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MediumQuery_VariablesAdapter : Adapter<MediumQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediumQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MediumQuery,
  ) {
    writer.name("mediaType")
    // mediaType is an enum, so it is written through MediaType_ResponseAdapter, which emits its
    // rawValue as a JSON string. The same adapter reads MediaType values in responses.
    MediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaType)
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
