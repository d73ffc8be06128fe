/*
 * Reads and writes the season fragment's JSON for SeasonFragment, following the same pattern as
 * the player adapter. fromJson gathers fields by their index in RESPONSE_NAMES until the reader
 * yields no further match, then constructs the object. toJson emits all seven fields in list
 * order. The caller must begin and end the surrounding JSON object, since neither method does.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress(
  "RedundantExplicitType",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "unused",
  "ObjectLiteralToLambda",
  "SpellCheckingInspection",
  "LocalVariableName",
  "UnusedImport"
)
public object SeasonFragmentImpl_ResponseAdapter {
  public object SeasonFragment : Adapter<com.vallavel.alliance.content.fragment.SeasonFragment> {
    /**
     * Indices 0 to 6 of this list are the selectors for the when branches below, and the first
     * three are the required fields. Reordering the list without renumbering the branches assigns
     * values to the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("leagueCode", "seasonCode", "name", "type",
        "currentWeek", "activeForStats", "active")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.SeasonFragment {
      var leagueCode: String? = null
      var seasonCode: String? = null
      var name: String? = null
      var type: String? = null
      var currentWeek: String? = null
      var activeForStats: Boolean? = null
      var active: Boolean? = null

      while (true) {
        // Any result outside 0 to 6 breaks the loop, and a repeated key keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> leagueCode = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> seasonCode = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> currentWeek = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // activeForStats and active decode as nullable booleans, so an explicit JSON null and a
          // missing key both leave them null.
          5 -> activeForStats = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For input {"leagueCode":"L","name":"N"}, seasonCode stays null and its !! throws
      // NullPointerException. A season missing any of its three required fields is never built.
      return com.vallavel.alliance.content.fragment.SeasonFragment(
        leagueCode = leagueCode!!,
        seasonCode = seasonCode!!,
        name = name!!,
        type = type,
        currentWeek = currentWeek,
        activeForStats = activeForStats,
        active = active
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.vallavel.alliance.content.fragment.SeasonFragment,
    ) {
      // A null type, currentWeek or flag is still written under its name, which keeps the output's
      // key set fixed at seven in list order.
      writer.name("leagueCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
      writer.name("seasonCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonCode)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("currentWeek")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currentWeek)
      writer.name("activeForStats")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.activeForStats)
      writer.name("active")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    }
  }
}
