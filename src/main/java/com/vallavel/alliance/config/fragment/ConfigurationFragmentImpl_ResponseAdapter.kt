/*
 * Converts the JSON of a configuration fragment to and from the ConfigurationFragment data class,
 * one field at a time. fromJson stores the five fields in local variables in whatever order the
 * reader yields them, then builds the object after the loop. toJson writes the same five names in
 * a fixed order. Only __typename is required; the other four are nullable strings. Neither method
 * opens or closes the JSON object, so the caller must place the reader inside that object and wrap
 * the writer's output in it.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConfigurationFragmentImpl_ResponseAdapter {
  object ConfigurationFragment : Adapter<com.vallavel.alliance.config.fragment.ConfigurationFragment> {
    /**
     * The index that selectName returns is a position in this list, and the when branches in
     * fromJson depend on it, so the list and the branches must keep the same order.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "system_name", "value", "cast_value_as")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.ConfigurationFragment { var __typename: String? = null
      var id: String? = null
      var system_name: String? = null
      var value: String? = null
      var cast_value_as: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> system_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> cast_value_as = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the JSON had no __typename, the !! throws NullPointerException here; nullable fields
      // that never appeared stay null.
      return com.vallavel.alliance.config.fragment.ConfigurationFragment(
        __typename!!,
        id,
        system_name,
        value,
        cast_value_as
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.ConfigurationFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("system_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.system_name)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("cast_value_as")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cast_value_as)
    }
  }
}
