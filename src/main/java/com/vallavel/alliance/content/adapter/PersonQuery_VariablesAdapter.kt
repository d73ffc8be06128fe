/*
 * Writes a PersonQuery's variables into a JSON object that the caller has already opened: three
 * required strings, then the personType enum. Reading variables back always throws, because the
 * adapter works in the writing direction only.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PersonQuery
import com.vallavel.alliance.content.type.adapter.PersonType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonQuery_VariablesAdapter : Adapter<PersonQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PersonQuery,
  ) {
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("personType")
    // personType is written as its rawValue string through PersonType_ResponseAdapter, the same
    // adapter that reads PersonType from responses.
    PersonType_ResponseAdapter.toJson(writer, customScalarAdapters, value.personType)
  }
}
