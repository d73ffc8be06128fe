/*
 * Writes a media search filter as JSON, handing each field to another filter's adapter so that
 * nested filter objects are produced. String-like fields go to the string filter adapter, and the
 * two event identifiers go to the ID filter adapter. The hidden and deleted flags go to the
 * boolean filter adapter, while and/or/not come back into this same adapter, which makes the
 * structure recursive. As with the scalar filters, only Optional.Present fields are written, in
 * the order below, and reading is refused.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.SearchableMediaFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object SearchableMediaFilterInput_InputAdapter : Adapter<SearchableMediaFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchableMediaFilterInput {
    // Filters are only ever sent, so any attempt to read one fails immediately.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchableMediaFilterInput,
  ) {
    // obj() wraps the string filter adapter so the nested fields land inside their own braces.
    // nullable() lets Present(null) write a bare null instead of an object, and optional() unwraps
    // the Present value. Example: a tag filter whose eq is Present("news") writes
    // "tag":{"eq":"news"}.
    if (value.tag is Optional.Present) {
      writer.name("tag")
      SearchableStringFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.tag)
    }

    if (value.secondaryPartionKey is Optional.Present) {
      writer.name("secondaryPartionKey")
      SearchableStringFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.secondaryPartionKey)
    }

    if (value.appLookupKey is Optional.Present) {
      writer.name("appLookupKey")
      SearchableStringFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.appLookupKey)
    }

    if (value.mediaType is Optional.Present) {
      writer.name("mediaType")
      SearchableStringFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.mediaType)
    }

    if (value.languageCode is Optional.Present) {
      writer.name("languageCode")
      SearchableStringFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.languageCode)
    }

    if (value.publishedAt is Optional.Present) {
      writer.name("publishedAt")
      SearchableStringFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.publishedAt)
    }

    if (value.startsAt is Optional.Present) {
      writer.name("startsAt")
      SearchableStringFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.startsAt)
    }

    if (value.endsAt is Optional.Present) {
      writer.name("endsAt")
      SearchableStringFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.endsAt)
    }

    if (value.id is Optional.Present) {
      writer.name("id")
      SearchableStringFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.id)
    }

    if (value.title is Optional.Present) {
      writer.name("title")
      SearchableStringFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.title)
    }

    if (value.author is Optional.Present) {
      writer.name("author")
      SearchableStringFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.author)
    }

    if (value.body is Optional.Present) {
      writer.name("body")
      SearchableStringFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.body)
    }

    if (value.tags is Optional.Present) {
      writer.name("tags")
      SearchableStringFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.tags)
    }

    if (value.accessTags is Optional.Present) {
      writer.name("accessTags")
      SearchableStringFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.accessTags)
    }

    // The two event identifiers switch to the ID filter adapter, and its fields are written by the
    // same Present rules.
    if (value.eventEntityId is Optional.Present) {
      writer.name("eventEntityId")
      SearchableIDFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.eventEntityId)
    }

    if (value.eventId is Optional.Present) {
      writer.name("eventId")
      SearchableIDFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.eventId)
    }

    // hidden and deleted take the boolean filter, which carries only ne, eq and exists.
    if (value.hidden is Optional.Present) {
      writer.name("hidden")
      SearchableBooleanFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.hidden)
    }

    if (value.deleted is Optional.Present) {
      writer.name("deleted")
      SearchableBooleanFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.deleted)
    }

    // and takes a nullable list of nullable nested media filters, each written by this same
    // adapter, so nesting depth follows the depth of the input. Example: Present(listOf(f1, null))
    // writes "and":[{...f1 fields...},null], and Present(emptyList()) writes "and":[].
    if (value.and is Optional.Present) {
      writer.name("and")
      SearchableMediaFilterInput_InputAdapter.obj().nullable().list().nullable().optional()
          .toJson(writer, customScalarAdapters, value.and)
    }

    // or follows the same list rules as and.
    if (value.or is Optional.Present) {
      writer.name("or")
      SearchableMediaFilterInput_InputAdapter.obj().nullable().list().nullable().optional()
          .toJson(writer, customScalarAdapters, value.or)
    }

    // not holds a single nested media filter rather than a list, so it writes one object or null.
    if (value.not is Optional.Present) {
      writer.name("not")
      SearchableMediaFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.not)
    }
  }
}
