/*
 * Converts between JSON and PersonFragment for the Apollo runtime. fromJson matches each incoming
 * field name against RESPONSE_NAMES, stores the value in a local variable, and then builds the
 * data class. toJson writes every property back out in the same order as that list. Both
 * directions send personType to PersonType_ResponseAdapter and every other field to a built-in
 * scalar adapter, so these adapters must agree with the nullability declared in PersonFragment.
 */
@file:Suppress(
  "NAME_SHADOWING",
  "UNCHECKED_CAST",
  "UnusedImport",
  "unused"
)

package com.vallavel.alliance.content.fragment

import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.content.type.adapter.PersonType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonFragmentImpl_ResponseAdapter {
  object PersonFragment : Adapter<com.vallavel.alliance.content.fragment.PersonFragment> {
    /**
     * selectName returns a position in this list, and fromJson's branch numbers depend on that
     * position; for example, "personType" sits at index 3 and is handled by branch 3. Inserting or
     * reordering names here means renumbering every branch after the change.
     */
    val RESPONSE_NAMES: List<String> = listOf("leagueCode", "teamCode", "id", "personType",
        "analyticsId", "analyticsTitle", "firstName", "lastName", "fullName", "title",
        "titleTranslationKey", "college", "homeTown", "tenure", "biography", "webUrl",
        "headshotImageUrl", "imageUrl", "groupBy", "orderBy", "deeplinkUrl")

    /**
     * Reads the fields of the current object in whatever order they arrive, so the JSON field
     * order does not matter. Any selectName result that has no branch ends the loop. If a name
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.PersonFragment {
      // Every local starts as null, including those for non-null properties, so a field that never
      // arrives can be detected when the object is constructed.
      var leagueCode: String? = null
      var teamCode: String? = null
      var id: String? = null
      var personType: PersonType? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var fullName: String? = null
      var title: String? = null
      var titleTranslationKey: String? = null
      var college: String? = null
      var homeTown: String? = null
      var tenure: String? = null
      var biography: String? = null
      var webUrl: String? = null
      var headshotImageUrl: String? = null
      var imageUrl: String? = null
      var groupBy: String? = null
      // This is Int? even though PersonFragment.orderBy is a non-null Int, so that an absent field
      // stays null rather than being mistaken for a real 0.
      var orderBy: Int? = null
      var deeplinkUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> leagueCode = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> teamCode = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The enum value is decoded by its own adapter rather than read as a plain string.
          3 -> personType = PersonType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> titleTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> college = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> homeTown = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> tenure = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> biography = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> headshotImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> groupBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter is the non-null adapter and matches the non-null orderBy property; a JSON
          // null here is not mapped to null.
          19 -> orderBy = IntAdapter.fromJson(reader, customScalarAdapters)
          20 -> deeplinkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // leagueCode, teamCode, id, personType and orderBy are forced with !!, so if any of those
      // five fields was missing from the JSON the call throws NullPointerException. Optional
      // fields that never arrived stay null.
      return com.vallavel.alliance.content.fragment.PersonFragment(
        leagueCode = leagueCode!!,
        teamCode = teamCode!!,
        id = id!!,
        personType = personType!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        firstName = firstName,
        lastName = lastName,
        fullName = fullName,
        title = title,
        titleTranslationKey = titleTranslationKey,
        college = college,
        homeTown = homeTown,
        tenure = tenure,
        biography = biography,
        webUrl = webUrl,
        headshotImageUrl = headshotImageUrl,
        imageUrl = imageUrl,
        groupBy = groupBy,
        orderBy = orderBy!!,
        deeplinkUrl = deeplinkUrl
      )
    }

    /**
     * Writes only name/value pairs and never calls beginObject or endObject, so the caller must
     * already have the enclosing JSON object open. The output order follows RESPONSE_NAMES, which
     * lets fromJson read it back.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.PersonFragment,
    ) {
      // Each writer.name call must be followed by exactly one value write, otherwise the JSON
      // output becomes malformed.
      writer.name("leagueCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
      writer.name("teamCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("personType")
      // The enum is written through the same adapter that fromJson uses, so the written form can
      // be decoded again.
      PersonType_ResponseAdapter.toJson(writer, customScalarAdapters, value.personType)
      writer.name("analyticsId")
      // Optional properties are written even when they are null, so all 21 names appear in every
      // output, and nullable properties read back as null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("fullName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("titleTranslationKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.titleTranslationKey)
      writer.name("college")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.college)
      writer.name("homeTown")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.homeTown)
      writer.name("tenure")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tenure)
      writer.name("biography")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.biography)
      writer.name("webUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)
      writer.name("headshotImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headshotImageUrl)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("groupBy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupBy)
      writer.name("orderBy")
      // orderBy is always written as a number, because the property cannot be null.
      IntAdapter.toJson(writer, customScalarAdapters, value.orderBy)
      writer.name("deeplinkUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplinkUrl)
    }
  }
}
