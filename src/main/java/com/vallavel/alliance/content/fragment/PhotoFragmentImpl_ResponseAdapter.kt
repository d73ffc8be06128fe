/*
 * Converts PhotoFragment to and from JSON for Apollo, one field at a time. fromJson matches each
 * incoming name against RESPONSE_NAMES, decodes the value with that slot's adapter, then builds
 * the data class. toJson writes the same eight names in the same order. Neither method begins or
 * ends a JSON object, so the caller must already have opened it.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PhotoFragmentImpl_ResponseAdapter {
  object PhotoFragment : Adapter<com.vallavel.alliance.content.fragment.PhotoFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.PhotoFragment {
      // Locals start null, so a field the response never sends stays null. Nullable fields pass
      // that null straight through to the data class.
      var _id: String? = null
      var _analyticsId: String? = null
      var _analyticsTitle: String? = null
      var _mediaId: String? = null
      var _title: String? = null
      var _caption: String? = null
      var _imageUrl: String? = null
      var _orderBy: Int? = null
      loop@ while (true) {
        // selectName gives the field's position in RESPONSE_NAMES, so fields may arrive in any
        // order. For example, {"orderBy":2,"id":"p1"} yields 7 and then 0. Any result outside 0 to
        // 7 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _mediaId = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _orderBy = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If id, mediaId or orderBy was never read, its !! throws a NullPointerException instead of
      // building a partial object.
      return com.vallavel.alliance.content.fragment.PhotoFragment(
          id = _id!!,
          analyticsId = _analyticsId,
          analyticsTitle = _analyticsTitle,
          mediaId = _mediaId!!,
          title = _title,
          caption = _caption,
          imageUrl = _imageUrl,
          orderBy = _orderBy!!
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.PhotoFragment,
    ) {
      // Every field is written, the nullable ones included, in the order of RESPONSE_NAMES.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)
      writer.name("mediaId")
      StringAdapter.toJson(writer, customScalarAdapters, value.mediaId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("orderBy")
      IntAdapter.toJson(writer, customScalarAdapters, value.orderBy)
    }

    /**
     * The positions in this list must match the when branches in fromJson. Reordering or inserting
     * a name shifts every later branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "analyticsId", "analyticsTitle",
        "mediaId", "title", "caption", "imageUrl", "orderBy")
  }
}
