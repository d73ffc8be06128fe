/*
 * Converts a base component's JSON object to a BaseComponentFragment and back, with eight keys in
 * a fixed order. Reading walks the object's keys once and matches each one against RESPONSE_NAMES
 * by index. Each element of the configurations array goes to the Configuration adapter, which
 * reads the element's __typename, rewinds to the element's start and hands the whole element to
 * the ConfigurationFragment adapter. Writing emits the same keys into an object the caller has
 * already opened.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BaseComponentFragmentImpl_ResponseAdapter {
  object BaseComponentFragment: Adapter<com.vallavel.alliance.config.fragment.BaseComponentFragment> {
    /**
     * Collects values into locals until selectName returns an index outside 0..7, then builds the
     * result. Any key except __typename may be absent and leaves its field null, but a missing
     * __typename makes the !! throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.BaseComponentFragment {
      var __typename: String? = null
      var id: String? = null
      var configurations: List<com.vallavel.alliance.config.fragment.BaseComponentFragment.Configuration?>? = null
      var name: String? = null
      var lookup_key: String? = null
      var tracking_name: String? = null
      var web_link: String? = null
      var group_uuid: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reads a nullable list of nullable, buffered objects: a JSON null gives null, and [
          // {...}, null ] gives a two-element list whose second entry is null. Buffering each
          // element is what lets Configuration.fromJson rewind.
          2 -> configurations = Configuration.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> lookup_key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> tracking_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> web_link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> group_uuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.vallavel.alliance.config.fragment.BaseComponentFragment(
        __typename = __typename!!,
        id = id,
        configurations = configurations,
        name = name,
        lookup_key = lookup_key,
        tracking_name = tracking_name,
        web_link = web_link,
        group_uuid = group_uuid
      )
    }

    /**
     * Writes keys only and never opens or closes an object, so the caller must wrap the call; null
     * fields are written as JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.vallavel.alliance.config.fragment.BaseComponentFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("configurations")
      Configuration.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.configurations)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("lookup_key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lookup_key)
      writer.name("tracking_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tracking_name)
      writer.name("web_link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.web_link)
      writer.name("group_uuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.group_uuid)
    }

    /**
     * The index of each name here must match its branch in fromJson, so reordering one without the
     * other puts values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "configurations",
      "name",
      "lookup_key",
      "tracking_name",
      "web_link",
      "group_uuid",
    )
  }

  object Configuration: Adapter<com.vallavel.alliance.config.fragment.BaseComponentFragment.Configuration> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.BaseComponentFragment.Configuration {
      var __typename: String? = null
      // Reads __typename only while it is the next key and stops at the first other key, so a
      // __typename that comes after another key is never read and the !! below throws.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Goes back to the start of the element so the fragment adapter sees every key, including
      // those this loop did not read.
      reader.rewind()
      val configurationFragment =
          ConfigurationFragmentImpl_ResponseAdapter.ConfigurationFragment.fromJson(reader, customScalarAdapters)

      return com.vallavel.alliance.config.fragment.BaseComponentFragment.Configuration(
        __typename = __typename!!,
        configurationFragment = configurationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.vallavel.alliance.config.fragment.BaseComponentFragment.Configuration) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields into the same JSON object as __typename, not nested under a
      // key.
      ConfigurationFragmentImpl_ResponseAdapter.ConfigurationFragment.toJson(writer, customScalarAdapters,
          value.configurationFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )
  }
}
