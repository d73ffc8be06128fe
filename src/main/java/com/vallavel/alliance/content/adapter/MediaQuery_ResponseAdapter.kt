/*
 * Converts the JSON response of MediaQuery into MediaQuery.Data and back through Apollo's Adapter
 * interface. Data reads the listMedia object with ListMedia, which reads an items array and a
 * nextToken string, and each array entry goes through Item. Item keeps only __typename from its
 * first pass, then rewinds the reader and hands the same entry to the media fragment adapter, so
 * entries must come from a buffered reader. Writing follows the same nesting, with the fragment
 * adapter adding its fields to each entry's object after __typename.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.MediaQuery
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

object MediaQuery_ResponseAdapter {
    object Data : Adapter<MediaQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaQuery.Data {
            var _listMedia: MediaQuery.ListMedia? = null
            while(true) {
                // selectName gives the index of the current field name in RESPONSE_NAMES; any
                // result other than 0 ends the loop, so field order in the JSON does not matter.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Plain obj() without buffering is enough here because ListMedia reads its
                    // fields once and never rewinds.
                    0 -> _listMedia = ListMedia.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MediaQuery.Data(
                listMedia = _listMedia
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaQuery.Data) {
            writer.name("listMedia")
            ListMedia.obj().nullable().toJson(writer, customScalarAdapters, value.listMedia)
        }

        val RESPONSE_NAMES = listOf<String>(
                "listMedia")
    }

    object ListMedia : Adapter<MediaQuery.ListMedia> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaQuery.ListMedia {
            var _items: List<MediaQuery.Item?>? = null
            var _nextToken: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each entry, which the rewind in Item.fromJson needs; the
                    // list and its entries may be null, e.g. [null, {...}] gives a two-element
                    // list whose first element is null.
                    0 -> _items = Item.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _nextToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MediaQuery.ListMedia(
                items = _items,
                nextToken = _nextToken
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaQuery.ListMedia) {
            // Both names are always written, so a null items list is written as an explicit null
            // rather than left out.
            writer.name("items")
            Item.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
            writer.name("nextToken")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
        }

        val RESPONSE_NAMES = listOf<String>(
                "items",
                "nextToken")
    }

    object Item : Adapter<MediaQuery.Item> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaQuery.Item {
            var __typename: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            val _mediaFragment = MediaFragmentImpl_ResponseAdapter.MediaFragment.fromJson(reader, customScalarAdapters)
            // __typename!! throws if the entry had no __typename field.
            return MediaQuery.Item(
                __typename = __typename!!,
                mediaFragment = _mediaFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaQuery.Item) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written before this call because the fragment adapter writes its fields
            // into the same object that already holds __typename.
            MediaFragmentImpl_ResponseAdapter.MediaFragment.toJson(writer, customScalarAdapters, value.mediaFragment)
        }

        val RESPONSE_NAMES = listOf<String>(
                "__typename")
    }
}
