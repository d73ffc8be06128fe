/*
 * Converts a player fragment between Apollo's streaming JSON and the PlayerFragment data class, in
 * both directions. fromJson reads fields in whatever order they arrive into local nullable
 * variables, matching each key by its index in RESPONSE_NAMES, and builds the object once the
 * reader reports no further match. toJson writes all seventeen fields back in RESPONSE_NAMES
 * order. Neither method begins or ends a JSON object, so the caller must position the reader
 * inside the object and wrap the writer's output in one.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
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
public object PlayerFragmentImpl_ResponseAdapter {
  public object PlayerFragment : Adapter<com.vallavel.alliance.content.fragment.PlayerFragment> {
    /**
     * The position of each name is the selector that fromJson's when branches test. Inserting or
     * reordering an entry here shifts every later field onto the wrong variable unless the branch
     * numbers are changed to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "analyticsId", "analyticsTitle", "statId",
        "firstName", "lastName", "jerseyNumber", "height", "weight", "fieldPosition",
        "fieldPositionAbbreviationTranslationKey", "webUrl", "imageUrl", "groupBy", "deeplinkUrl",
        "leagueCode", "teamCode")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.PlayerFragment {
      // All locals start null. A key that never appears leaves its local null, which is accepted
      // for the optional fields but makes the !! checks below throw for id, leagueCode and
      // teamCode.
      var _id: String? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var statId: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var jerseyNumber: String? = null
      var height: Int? = null
      var weight: Int? = null
      var fieldPosition: String? = null
      var fieldPositionAbbreviationTranslationKey: String? = null
      var webUrl: String? = null
      var imageUrl: String? = null
      var groupBy: String? = null
      var deeplinkUrl: String? = null
      var leagueCode: String? = null
      var teamCode: String? = null

      while (true) {
        // A key seen twice overwrites the earlier value. Any result outside 0 to 16 ends the loop.
        // For example, {"teamCode":"T","id":"7"} yields 16, then 0, then an ending value, and
        // leaves leagueCode null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> statId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> jerseyNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // height and weight are the only integer fields here; every other field is read as a
          // string.
          7 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> weight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> fieldPosition = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> fieldPositionAbbreviationTranslationKey = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          11 -> webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> groupBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> deeplinkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // leagueCode and teamCode, like id, use the non-null adapter and are required by the
          // constructor below.
          15 -> leagueCode = StringAdapter.fromJson(reader, customScalarAdapters)
          16 -> teamCode = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! on id, leagueCode and teamCode throws NullPointerException when any of them was
      // absent. The example above therefore fails here instead of producing a partial player.
      return com.vallavel.alliance.content.fragment.PlayerFragment(
        id = _id!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        statId = statId,
        firstName = firstName,
        lastName = lastName,
        jerseyNumber = jerseyNumber,
        height = height,
        weight = weight,
        fieldPosition = fieldPosition,
        fieldPositionAbbreviationTranslationKey = fieldPositionAbbreviationTranslationKey,
        webUrl = webUrl,
        imageUrl = imageUrl,
        groupBy = groupBy,
        deeplinkUrl = deeplinkUrl,
        leagueCode = leagueCode!!,
        teamCode = teamCode!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.vallavel.alliance.content.fragment.PlayerFragment,
    ) {
      // Every field name is written even when its value is null, so the output always carries all
      // seventeen keys in RESPONSE_NAMES order, which fromJson can read back.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)
      writer.name("statId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.statId)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("jerseyNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.jerseyNumber)
      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("weight")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.weight)
      writer.name("fieldPosition")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fieldPosition)
      writer.name("fieldPositionAbbreviationTranslationKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.fieldPositionAbbreviationTranslationKey)
      writer.name("webUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("groupBy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupBy)
      writer.name("deeplinkUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplinkUrl)
      writer.name("leagueCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
      writer.name("teamCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    }
  }
}
