/*
 * Turns a SearchMediaQuery into the JSON object of GraphQL request variables, writing one name and
 * value per field in a fixed order. Each field goes through an Apollo adapter chain chosen by its
 * type: obj() for input objects, nullable() to allow a JSON null, and optional() to unwrap an
 * Optional. leagueCode, teamCode and filter are written every time, while the rest depend on
 * presence.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.SearchMediaQuery
import com.vallavel.alliance.content.type.adapter.LanguageCode_ResponseAdapter
import com.vallavel.alliance.content.type.adapter.MediaType_ResponseAdapter
import com.vallavel.alliance.content.type.adapter.SearchableMediaFilterInput_InputAdapter
import com.vallavel.alliance.content.type.adapter.SearchableMediaSortInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

// Writes only the optional variables that are present; the input type cannot be read back.
object SearchMediaQuery_VariablesAdapter : Adapter<SearchMediaQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchMediaQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchMediaQuery) {
     // Only Optional.Present writes the key. A Present holding null still writes mediaType
     // followed by a JSON null through nullable(), while Absent leaves the key out entirely.
     if (value.mediaType is Optional.Present)   {
      writer.name("mediaType")
      MediaType_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.mediaType)
    }
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    if (value.languageCode is Optional.Present) {
      writer.name("languageCode")

      LanguageCode_ResponseAdapter
        .nullable()
        .optional()
        .toJson(writer, customScalarAdapters, value.languageCode)
    }

    writer.name("filter")
    // filter is required, so obj() is used without nullable() or optional(), and it wraps the
    // input adapter's fields in their own braces.
    SearchableMediaFilterInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    if (value.sort is Optional.Present)    {
      writer.name("sort")
      SearchableMediaSortInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.sort)
    }
    if (value.limit is Optional.Present)    {
      writer.name("limit")
      // NullableIntAdapter already accepts null, so only optional() is added here.
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.nextToken is Optional.Present)    {
      writer.name("nextToken")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.nextToken)
    }
  }
}
