/*
 * Writes a PersonsQuery's variables into an open JSON object: leagueCode and teamCode as strings,
 * then personType as an enum. Unlike PersonQuery, no id is sent. Reading throws.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PersonsQuery
import com.vallavel.alliance.content.type.adapter.PersonType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonsQuery_VariablesAdapter : Adapter<PersonsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PersonsQuery,
  ) {
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    // The enum goes out as its rawValue string, written by PersonType_ResponseAdapter.
    writer.name("personType")
    PersonType_ResponseAdapter.toJson(writer, customScalarAdapters, value.personType)
  }
}
