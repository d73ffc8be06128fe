/*
 * Converts NotificationChannelFragment values to and from GraphQL response JSON with Apollo's
 * streaming reader and writer. fromJson matches each incoming field name against RESPONSE_NAMES,
 * stores the value in a local variable, and then builds the data class. toJson writes all six
 * fields back in a fixed order. Only __typename is required; every other field accepts null.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NotificationChannelFragmentImpl_ResponseAdapter {

    object NotificationChannelFragment : Adapter<com.vallavel.alliance.config.fragment.NotificationChannelFragment> {

        /**
         * The positions here are the indexes that fromJson's when branches switch on, so any
         * reordering must be matched there.
         */
        val RESPONSE_NAMES: List<String> = kotlin.collections.listOf(
        "__typename",
        "id",
        "provider_key",
        "group_by_key",
        "label",
        "position"
        )

        /**
         * Field order in the JSON does not matter, and a field that never appears keeps its null
         * default.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.NotificationChannelFragment {
            var __typename: String? = null
            var id: String? = null
            var provider_key: String? = null
            var group_by_key: String? = null
            var label: String? = null
            var position: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> provider_key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> group_by_key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // position is read as a nullable Int, so a JSON null leaves it null instead of
                    // failing.
                    5 -> position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If __typename was never read, the !! throws a NullPointerException, so the object
            // cannot be built without it.
            return com.vallavel.alliance.config.fragment.NotificationChannelFragment(
                __typename = __typename!!,
                id = id,
                provider_key = provider_key,
                group_by_key = group_by_key,
                label = label,
                position = position
            )
        }

        /**
         * Writes name/value pairs into an object the caller has already begun, with explicit nulls
         * for absent optional fields.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.vallavel.alliance.config.fragment.NotificationChannelFragment
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("provider_key")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.provider_key)
            writer.name("group_by_key")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.group_by_key)
            writer.name("label")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
            writer.name("position")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
        }
    }
}
