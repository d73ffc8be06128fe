/*
 * Converts the JSON response of AllMediaQuery into its Data model and back, with one adapter per
 * nesting level. Data reads the listMedia object, ListMedia reads its items list and nextToken,
 * and each Item reads __typename and then passes the same JSON object to the media fragment
 * adapter. Each fromJson runs inside an object that the wrapping obj() adapter has already opened
 * and will close. Writing mirrors reading, field by field and in the same order.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.AllMediaQuery
import com.vallavel.alliance.content.fragment.MediaFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_VARIABLE",
    "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS", "UNUSED_PARAMETER")
object AllMediaQuery_ResponseAdapter {
  object Data : Adapter<AllMediaQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("listMedia")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AllMediaQuery.Data {
      var _listMedia: AllMediaQuery.ListMedia? = null

      // selectName returns the index of the next field named in RESPONSE_NAMES, and -1 once the
      // object has no more of them, which reaches else and ends the loop; a field that never
      // appears stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() does not buffer, because ListMedia never rewinds; nullable() lets a JSON
          // null become a null listMedia.
          0 -> _listMedia = ListMedia.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AllMediaQuery.Data(
          _listMedia
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AllMediaQuery.Data,
    ) {
      writer.name("listMedia")
      // A null listMedia is written as an explicit JSON null, not left out.
      ListMedia.obj().nullable().toJson(writer, customScalarAdapters, value.listMedia)
    }
  }

  object ListMedia : Adapter<AllMediaQuery.ListMedia> {
    public val RESPONSE_NAMES: List<String> = listOf("items", "nextToken")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AllMediaQuery.ListMedia {
      var _items: List<AllMediaQuery.Item?>? = null
      var _nextToken: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element object so that Item.fromJson can rewind and read it
          // twice; both a null list and null entries are accepted, so [{...}, null] gives two
          // entries, the second null.
          0 -> _items = Item.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _nextToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AllMediaQuery.ListMedia(
          _items,
          _nextToken
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AllMediaQuery.ListMedia,
    ) {
      writer.name("items")
      Item.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.items)

      writer.name("nextToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
    }
  }

  object Item : Adapter<AllMediaQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AllMediaQuery.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // rewind moves the reader back to the start of this buffered item object, so the fragment
      // adapter sees every field again, including __typename, wherever the loop above stopped.
      val _mediaFragment = MediaFragmentImpl_ResponseAdapter.MediaFragment.fromJson(reader,
          customScalarAdapters)

      // If __typename was missing from the response, the !! throws a NullPointerException and the
      // whole read fails.
      return AllMediaQuery.Item(
        __typename = __typename!!,
        mediaFragment = _mediaFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AllMediaQuery.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment fields are written into the same JSON object right after __typename, with no
      // wrapping name, matching how fromJson reads them from that one object.
      MediaFragmentImpl_ResponseAdapter.MediaFragment.toJson(writer, customScalarAdapters,
          value.mediaFragment)
    }
  }
}
