/*
 * Maps the JSON response of ReleaseQuery to and from Kotlin models: one release object plus two
 * lists, of global components and of personas. Data drives the walk and hands each object to a
 * nested adapter. That adapter captures __typename, rewinds the buffered object, and delegates the
 * full read to the release, component or persona fragment adapter. Writing mirrors this by
 * emitting each top-level key, then each object's __typename followed by its fragment fields.
 */
package com.vallavel.alliance.config.adapter

import com.vallavel.alliance.config.ReleaseQuery
import com.vallavel.alliance.config.fragment.ComponentFragmentImpl_ResponseAdapter
import com.vallavel.alliance.config.fragment.PersonaFragmentImpl_ResponseAdapter
import com.vallavel.alliance.config.fragment.ReleaseFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ReleaseQuery_ResponseAdapter {
  /**
   * @public
   */
  public object Data : Adapter<ReleaseQuery.Data> {
    /**
     * Index order here must match the branches 0, 1 and 2 in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("getRelease", "getGlobalComponents",
        "getAllPersonas")

    /**
     * For example, {"getAllPersonas": [], "getRelease": null} gives an empty persona list, a null
     * release and, because its key is absent, a null getGlobalComponents. A repeated key keeps
     * only its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseQuery.Data {
      var _getRelease: ReleaseQuery.GetRelease? = null
      var _getGlobalComponents: List<ReleaseQuery.GetGlobalComponent?>? = null
      var _getAllPersonas: List<ReleaseQuery.GetAllPersona?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the release object so GetRelease can rewind over it, and nullable()
          // maps a JSON null to a null field.
          0 -> _getRelease = GetRelease.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _getGlobalComponents = GetGlobalComponent.obj(true).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          // The outer nullable() allows a null list, and the inner one allows null entries, so
          // [{…}, null] keeps both positions.
          2 -> _getAllPersonas = GetAllPersona.obj(true).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReleaseQuery.Data(
        getRelease = _getRelease,
        getGlobalComponents = _getGlobalComponents,
        getAllPersonas = _getAllPersonas
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReleaseQuery.Data,
    ) {
      // Keys are always written in this order and always all three, whatever order they were read
      // in and whether or not they are null.
      writer.name("getRelease")
      GetRelease.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.getRelease)
      writer.name("getGlobalComponents")
      GetGlobalComponent.obj(true).nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.getGlobalComponents)
      writer.name("getAllPersonas")
      GetAllPersona.obj(true).nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.getAllPersonas)
    }
  }

  /**
   * @public
   */
  public object GetRelease : Adapter<ReleaseQuery.GetRelease> {
    /**
     * The only key matched in the first pass; others are left for the fragment adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseQuery.GetRelease {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the object's start so the release fragment reads every key, including
      // those skipped above.
      reader.rewind()
      val releaseFragment = ReleaseFragmentImpl_ResponseAdapter.ReleaseFragment.fromJson(reader, customScalarAdapters)
      // The !! throws a NullPointerException if __typename was missing from the object.
      return ReleaseQuery.GetRelease(
        __typename = __typename!!,
        releaseFragment = releaseFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReleaseQuery.GetRelease,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment appends its fields to the object already holding __typename, so the object
      // must be open before this call.
      ReleaseFragmentImpl_ResponseAdapter.ReleaseFragment.toJson(writer, customScalarAdapters, value.releaseFragment)
    }
  }

  /**
   * @public
   */
  public object GetGlobalComponent : Adapter<ReleaseQuery.GetGlobalComponent> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the object twice, first for __typename and then, after rewinding, into the component
     * fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseQuery.GetGlobalComponent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val componentFragment = ComponentFragmentImpl_ResponseAdapter.ComponentFragment.fromJson(reader, customScalarAdapters)
      return ReleaseQuery.GetGlobalComponent(
        __typename = __typename!!,
        componentFragment = componentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReleaseQuery.GetGlobalComponent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the component fragment's fields inside the same object, after __typename.
      ComponentFragmentImpl_ResponseAdapter.ComponentFragment.toJson(writer, customScalarAdapters, value.componentFragment)
    }
  }

  /**
   * @public
   */
  public object GetAllPersona : Adapter<ReleaseQuery.GetAllPersona> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Uses the persona fragment adapter that PersonaQuery's GetSinglePersona also uses, following
     * the same scan, rewind and delegate order.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseQuery.GetAllPersona {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Skipping this rewind would leave the persona fragment reading from the end of the object.
      reader.rewind()
      val personaFragment = PersonaFragmentImpl_ResponseAdapter.PersonaFragment.fromJson(reader, customScalarAdapters)
      return ReleaseQuery.GetAllPersona(
        __typename = __typename!!,
        personaFragment = personaFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReleaseQuery.GetAllPersona,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The persona fragment's fields follow __typename in the object opened by obj() in Data.
      PersonaFragmentImpl_ResponseAdapter.PersonaFragment.toJson(writer, customScalarAdapters, value.personaFragment)
    }
  }
}
