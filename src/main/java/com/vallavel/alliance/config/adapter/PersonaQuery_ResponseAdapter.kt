/*
 * Converts the JSON response of PersonaQuery to and from its Kotlin model objects. Data reads the
 * three top-level fields and passes each object to one of three nested adapters. Each nested
 * adapter reads only __typename, rewinds, and lets a fragment adapter read the whole object again
 * into a fragment value. toJson takes the same path in reverse, writing __typename and then the
 * fragment's fields into one JSON object. Reading needs a rewindable reader, which the obj(true)
 * wrapping at the Data level supplies by buffering each object.
 */
package com.vallavel.alliance.config.adapter

import com.vallavel.alliance.config.PersonaQuery
import com.vallavel.alliance.config.fragment.ComponentFragmentImpl_ResponseAdapter
import com.vallavel.alliance.config.fragment.MenuFragmentImpl_ResponseAdapter
import com.vallavel.alliance.config.fragment.PersonaFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object PersonaQuery_ResponseAdapter {
  /**
   * @public
   */
  public object Data : Adapter<PersonaQuery.Data> {
    /**
     * Positions in this list are the branch numbers in fromJson's when, so reordering entries
     * would send values to the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("getSinglePersona", "getSinglePersonaComponents", "getSinglePersonaMenu")

    /**
     * Keys may arrive in any order. An absent key leaves its field null, and a repeated key
     * overwrites the earlier value. The loop ends as soon as selectName gives an index outside
     * 0..2.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonaQuery.Data {
      var _getSinglePersona: PersonaQuery.GetSinglePersona? = null
      var _getSinglePersonaComponents: List<PersonaQuery.GetSinglePersonaComponent?>? = null
      var _getSinglePersonaMenu: PersonaQuery.GetSinglePersonaMenu? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so GetSinglePersona can rewind it, and nullable() turns a
          // JSON null into a null field.
          0 -> _getSinglePersona = GetSinglePersona.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Both the list and each element may be null. For example, [null, {…}] yields a two-item
          // list whose first item is null.
          1 -> _getSinglePersonaComponents = GetSinglePersonaComponent.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _getSinglePersonaMenu = GetSinglePersonaMenu.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PersonaQuery.Data(
        getSinglePersona = _getSinglePersona,
        getSinglePersonaComponents = _getSinglePersonaComponents,
        getSinglePersonaMenu = _getSinglePersonaMenu
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PersonaQuery.Data,
    ) {
      // All three names are written even when a value is null, so the output always has all three
      // keys in this fixed order.
      writer.name("getSinglePersona")
      GetSinglePersona.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.getSinglePersona)
      writer.name("getSinglePersonaComponents")
      GetSinglePersonaComponent.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.getSinglePersonaComponents)
      writer.name("getSinglePersonaMenu")
      GetSinglePersonaMenu.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.getSinglePersonaMenu)
    }
  }

  /**
   * @public
   */
  public object GetSinglePersona : Adapter<PersonaQuery.GetSinglePersona> {
    /**
     * Only __typename is matched here; the fragment adapter reads every other key after the
     * rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonaQuery.GetSinglePersona {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without rewinding, the reader would sit at the end of the object and the fragment adapter
      // would find no fields to read.
      reader.rewind()
      val personaFragment = PersonaFragmentImpl_ResponseAdapter.PersonaFragment.fromJson(reader, customScalarAdapters)
      // The !! throws a NullPointerException when the object has no __typename key.
      return PersonaQuery.GetSinglePersona(
        __typename = __typename!!,
        personaFragment = personaFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PersonaQuery.GetSinglePersona,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object after __typename, so the object must
      // already be open, as the obj() wrapper in Data ensures.
      PersonaFragmentImpl_ResponseAdapter.PersonaFragment.toJson(writer, customScalarAdapters, value.personaFragment)
    }
  }

  /**
   * @public
   */
  public object GetSinglePersonaComponent : Adapter<PersonaQuery.GetSinglePersonaComponent> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Follows the same read-twice pattern as GetSinglePersona, but the second pass goes to the
     * component fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonaQuery.GetSinglePersonaComponent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind lets the component fragment see the keys that the __typename scan skipped.
      reader.rewind()
      val componentFragment = ComponentFragmentImpl_ResponseAdapter.ComponentFragment.fromJson(reader, customScalarAdapters)
      return PersonaQuery.GetSinglePersonaComponent(
        __typename = __typename!!,
        componentFragment = componentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PersonaQuery.GetSinglePersonaComponent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ComponentFragmentImpl_ResponseAdapter.ComponentFragment.toJson(writer, customScalarAdapters, value.componentFragment)
    }
  }

  /**
   * @public
   */
  public object GetSinglePersonaMenu : Adapter<PersonaQuery.GetSinglePersonaMenu> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Follows the same read-twice pattern again, with the menu fragment doing the second pass.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonaQuery.GetSinglePersonaMenu {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val menuFragment = MenuFragmentImpl_ResponseAdapter.MenuFragment.fromJson(reader, customScalarAdapters)
      return PersonaQuery.GetSinglePersonaMenu(
        __typename = __typename!!,
        menuFragment = menuFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PersonaQuery.GetSinglePersonaMenu,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The menu fragment's fields follow __typename inside the object that obj() opened.
      MenuFragmentImpl_ResponseAdapter.MenuFragment.toJson(writer, customScalarAdapters, value.menuFragment)
    }
  }
}
