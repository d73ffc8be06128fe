/*
 * Writes the variables of a MediaQuery as JSON fields and is only used in that direction, so
 * reading throws. mediaType, leagueCode, teamCode and languageCode are always written, while
 * filterByTag, limit and nextToken are written only when they hold Optional.Present.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.MediaQuery
import com.vallavel.alliance.content.type.adapter.LanguageCode_ResponseAdapter
import com.vallavel.alliance.content.type.adapter.MediaType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object MediaQuery_VariablesAdapter : Adapter<MediaQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaQuery {
        // Variables are never parsed back from JSON, so every call fails with
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaQuery) {
        writer.name("mediaType")
        MediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaType)

        writer.name("leagueCode")
        // StringAdapter takes a non-null String, so leagueCode and teamCode always need a value.
        StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)

        writer.name("teamCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)

        writer.name("languageCode")
        LanguageCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.languageCode)

        // Optional.Absent leaves the name out entirely, while Optional.Present(null) writes an
        // explicit null through the nullable adapter, so the two cases reach the server
        // differently.
        if (value.filterByTag is Optional.Present) {
          writer.name("filterByTag")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.filterByTag)
        }

        // Same rule as filterByTag, e.g. Optional.Present(20) writes "limit": 20 and
        // Optional.Absent writes nothing.
        if (value.limit is Optional.Present) {
          writer.name("limit")
          NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.limit)
        }

        if (value.nextToken is Optional.Present) {
          // The name has to be written before the value, since the JSON writer pairs each value
          // with the last name it was given.
          writer.name("nextToken")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.nextToken)
        }

    }
}
