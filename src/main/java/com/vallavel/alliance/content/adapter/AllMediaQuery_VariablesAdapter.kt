/*
 * Writes the AllMediaQuery variables as JSON fields: leagueCode, teamCode and languageCode every
 * time, and filterByTag, limit and nextToken only when they are Optional.Present. The adapter only
 * writes, and reading variables from JSON fails at once.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.AllMediaQuery
import com.vallavel.alliance.content.type.adapter.LanguageCode_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object AllMediaQuery_VariablesAdapter : Adapter<AllMediaQuery> {
  /**
   * Any attempt to parse these variables throws IllegalStateException, so this adapter can only be
   * used for writing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AllMediaQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AllMediaQuery,
  ) {
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)

    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)

    writer.name("languageCode")
    LanguageCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.languageCode)

    // An Absent value leaves the field out of the JSON entirely, while Present(null) writes an
    // explicit null, so the two cases produce different JSON.
    if (value.filterByTag is Optional.Present) {
      writer.name("filterByTag")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.filterByTag)
    }

    // limit follows the same rule: Absent omits it, and Present(null) sends null.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.limit)
    }

    if (value.nextToken is Optional.Present) {
      writer.name("nextToken")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.nextToken)
    }
  }
}
