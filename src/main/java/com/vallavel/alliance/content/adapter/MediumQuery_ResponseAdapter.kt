/*
 * Converts the JSON response of MediumQuery, which holds a single getMedia object, into
 * MediumQuery.Data and back. Data reads getMedia through a buffered object adapter, and GetMedia
 * reads __typename, rewinds the reader and passes the same object to the media fragment adapter.
 * Writing mirrors this, with getMedia written as one object whose __typename is followed by the
 * fragment's own fields.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.MediumQuery
import com.vallavel.alliance.content.fragment.MediaFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MediumQuery_ResponseAdapter {
    object Data : Adapter<MediumQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediumQuery.Data {
            var _getMedia: MediumQuery.GetMedia? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the getMedia object so the rewind in GetMedia.fromJson can
                    // read it a second time; a missing or null getMedia leaves the property null.
                    0 -> _getMedia = GetMedia.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MediumQuery.Data(
                getMedia = _getMedia
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediumQuery.Data) {
            writer.name("getMedia")
            GetMedia.obj(true).nullable().toJson(writer, customScalarAdapters, value.getMedia)
        }

        val RESPONSE_NAMES = listOf<String>(
                "getMedia")
    }

    object GetMedia : Adapter<MediumQuery.GetMedia> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediumQuery.GetMedia {
            var __typename: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Only __typename is kept in this pass; the fragment adapter picks out its own
                    // fields after the rewind.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            val _mediaFragment = MediaFragmentImpl_ResponseAdapter.MediaFragment.fromJson(reader, customScalarAdapters)
            // __typename!! throws NullPointerException if the object had no __typename field.
            return MediumQuery.GetMedia(
                __typename = __typename!!,
                mediaFragment = _mediaFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediumQuery.GetMedia) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writes its fields into the object already opened for getMedia, after
            // __typename.
            MediaFragmentImpl_ResponseAdapter.MediaFragment.toJson(writer, customScalarAdapters, value.mediaFragment)
        }

        val RESPONSE_NAMES = listOf<String>(
                "__typename")
    }
}
