/*
 * Reads and writes the JSON response of SearchMediaQuery. Data reads the listMedia object with
 * ListMedia, which reads the items array and an optional nextToken string. Each entry of items
 * goes through Item, which reads __typename, rewinds, and passes the same object to
 * MediaFragmentImpl_ResponseAdapter.MediaFragment. Writing emits the fields in the same order.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.SearchMediaQuery
import com.vallavel.alliance.content.fragment.MediaFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchMediaQuery_ResponseAdapter {
  object Data : Adapter<SearchMediaQuery.Data> {
    val RESPONSE_NAMES = listOf<String>("listMedia")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchMediaQuery.Data {
      var listMedia : SearchMediaQuery.ListMedia? = null
      // Any selectName result other than 0 ends the loop, leaving listMedia null if the response
      // lacks it.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> listMedia = ListMedia.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SearchMediaQuery.Data(
        listMedia = listMedia
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchMediaQuery.Data
    ) {
      writer.name("listMedia")
      ListMedia.obj().nullable().toJson(writer, customScalarAdapters, value.listMedia)
    }
  }

  object ListMedia : Adapter<SearchMediaQuery.ListMedia> {
    /**
     * selectName returns 0 for items and 1 for nextToken, matching the two when branches.
     */
    val RESPONSE_NAMES = listOf<String>("items", "nextToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchMediaQuery.ListMedia {
      var items : List<SearchMediaQuery.Item?>?
                = null
      var nextToken : String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the other queries, the list itself has no nullable() wrapper; only its entries
          // may be null, so [null, {...}] gives a two-element list whose first entry is null.
          0 -> items = Item.obj(true).nullable().list().fromJson(reader,
              customScalarAdapters)
          // nextToken may be absent or null; either way it stays null.
          1 -> nextToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The !! throws when the object had no items field, so items is required while nextToken is
      // not.
      return SearchMediaQuery.ListMedia(
        items = items!!,
        nextToken = nextToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchMediaQuery.ListMedia
    ) {
      writer.name("items")
      // Mirrors the read: entries may be written as null, but the list itself is always written as
      // an array.
      Item.obj(true).nullable().list().toJson(writer, customScalarAdapters,
          value.items)
      writer.name("nextToken")
      // A null nextToken is written as a JSON null, so the nextToken name is always present in the
      // output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
    }
  }

  object Item : Adapter<SearchMediaQuery.Item> {
    val RESPONSE_NAMES = listOf<String>("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchMediaQuery.Item {
      var __typename : String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Returns to the start of the object, which is buffered by obj(true), so the media fragment
      // adapter sees all of its fields.
      reader.rewind()
      val mediaFragment = MediaFragmentImpl_ResponseAdapter.MediaFragment.fromJson(reader,
          customScalarAdapters)
      // The !! means each item needs __typename; a missing one throws here.
      return SearchMediaQuery.Item(
        __typename = __typename!!,
        mediaFragment = mediaFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchMediaQuery.Item
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object, right after __typename.
      MediaFragmentImpl_ResponseAdapter.MediaFragment.toJson(writer, customScalarAdapters,
          value.mediaFragment)
    }
  }
}
