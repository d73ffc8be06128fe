/*
 * Writes the variables of MarketingCardGroupsQuery as JSON fields, and reading them back is not
 * supported. The three lookup and language values are always written, while tags is written only
 * when the caller supplied it.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.MarketingCardGroupsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

public object MarketingCardGroupsQuery_VariablesAdapter : Adapter<MarketingCardGroupsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarketingCardGroupsQuery {
    // Any attempt to read these variables from JSON fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  @Suppress("UNCHECKED_CAST")
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MarketingCardGroupsQuery,
  ) {
    writer.name("personaLookupKey")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.personaLookupKey)

    writer.name("componentLookupKey")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.componentLookupKey)

    writer.name("languageCode")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.languageCode)

    // Optional.Absent omits the tags key entirely. Present(null) writes "tags": null, and
    // Present(listOf("a", null)) writes ["a", null].
    if (value.tags is Optional.Present) {
      writer.name("tags")
      NullableStringAdapter.list().nullable().optional()
          .toJson(writer, customScalarAdapters, value.tags as Optional.Present<List<String?>?>)
    }
  }
}
