/*
 * Converts PersonaFragment to and from JSON for the Apollo runtime. fromJson matches each key
 * against RESPONSE_NAMES and decodes its value with the matching adapter into a local variable,
 * then builds the data class when the loop ends. toJson writes the same seventeen keys from a
 * built instance. Both methods work inside an object that the caller has already opened, and the
 * order of RESPONSE_NAMES ties each numbered branch to its field.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonaFragmentImpl_ResponseAdapter {
  /**
   * Fully qualified type names are needed here, because inside this object the simple name
   * PersonaFragment would mean this adapter and not the data class.
   */
  object PersonaFragment : Adapter<com.vallavel.alliance.config.fragment.PersonaFragment> {
    /**
     * selectName returns an index into this list, so each name's position must match its numbered
     * branch in fromJson. For example, "position" is at index 7 and is decoded by branch 7 as a
     * nullable Int.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "display_name",
        "menu_label", "logo_url", "logo_background_color", "is_shown_in_menu", "position",
        "initial_deep_link", "lookup_key", "team_code", "team_source_id", "league_code",
        "media_league_code", "media_team_code", "media_available_languages",
        "media_default_language")

    /**
     * Reads every key first and constructs the instance only afterwards, so a partly read object
     * never becomes a PersonaFragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.PersonaFragment {
      // Each local starts as null, so any key that is absent from the JSON leaves its field null.
      // Only __typename is forced to be non-null later.
      var __typename: String? = null

      var id: String? = null

      var display_name: String? = null

      var menu_label: String? = null

      var logo_url: String? = null

      var logo_background_color: String? = null

      var is_shown_in_menu: Boolean? = null

      var position: Int? = null

      var initial_deep_link: String? = null

      var lookup_key: String? = null

      var team_code: String? = null

      var team_source_id: String? = null

      var league_code: String? = null

      var media_league_code: String? = null

      var media_team_code: String? = null

      var media_available_languages: String? = null

      var media_default_language: String? = null

      // Runs once for each matched key. If a key appears twice, the later value overwrites the
      // earlier one.
      while(true) {
        // Any result outside 0 to 16 leaves the loop through the else branch and ends the read.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename uses the non-null StringAdapter. Every other field accepts a JSON
          // null.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> display_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> menu_label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> logo_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> logo_background_color =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> is_shown_in_menu =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> initial_deep_link =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> lookup_key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> team_code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> team_source_id =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> league_code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> media_league_code =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> media_team_code =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> media_available_languages =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> media_default_language =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename!! throws NullPointerException if that key never appeared. Every other field is
      // passed through exactly as it was read, nulls included.
      return com.vallavel.alliance.config.fragment.PersonaFragment(
        __typename = __typename!!,
        id = id,
        display_name = display_name,
        menu_label = menu_label,
        logo_url = logo_url,
        logo_background_color = logo_background_color,
        is_shown_in_menu = is_shown_in_menu,
        position = position,
        initial_deep_link = initial_deep_link,
        lookup_key = lookup_key,
        team_code = team_code,
        team_source_id = team_source_id,
        league_code = league_code,
        media_league_code = media_league_code,
        media_team_code = media_team_code,
        media_available_languages = media_available_languages,
        media_default_language = media_default_language
      )
    }

    /**
     * Writes only name/value pairs and never calls beginObject or endObject, so the caller must
     * open and close the enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.vallavel.alliance.config.fragment.PersonaFragment
    ) {
      // Each name must equal its entry in RESPONSE_NAMES, or fromJson will not read it back.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null field is still written, as its name followed by a JSON null, rather than being
      // skipped.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("display_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.display_name)

      writer.name("menu_label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.menu_label)

      writer.name("logo_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo_url)

      writer.name("logo_background_color")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.logo_background_color)

      // The Boolean and Int adapters keep the JSON types that fromJson branches 6 and 7 expect.
      writer.name("is_shown_in_menu")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_shown_in_menu)

      writer.name("position")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)

      writer.name("initial_deep_link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.initial_deep_link)

      writer.name("lookup_key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lookup_key)

      writer.name("team_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.team_code)

      writer.name("team_source_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.team_source_id)

      writer.name("league_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.league_code)

      writer.name("media_league_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.media_league_code)

      writer.name("media_team_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_team_code)

      writer.name("media_available_languages")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.media_available_languages)

      writer.name("media_default_language")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.media_default_language)
    }
  }
}
