/*
 * Converts menu fragment JSON to and from MenuFragment and its nested Menu_item entries. The outer
 * adapter reads __typename, id and menu_items, and passes each array element to the Menu_item
 * adapter through Apollo's list and nullable wrappers. Menu_item reads each item object twice:
 * first for its own __typename, then, after a rewind, so that MenuItemFragment's adapter can parse
 * the whole object.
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

object MenuFragmentImpl_ResponseAdapter {
  object MenuFragment : Adapter<com.vallavel.alliance.config.fragment.MenuFragment> {
    /**
     * The indices here match the when branches in fromJson, so reordering one without the other
     * would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "menu_items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.MenuFragment { var __typename: String? = null
      var id: String? = null
      var menu_items: List<com.vallavel.alliance.config.fragment.MenuFragment.Menu_item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Read the chain from right to left. The outer nullable lets the whole field be null,
          // and list reads a JSON array. The inner nullable lets single elements be null, and
          // obj(true) buffers each element so Menu_item can rewind it. For example, [null, {...}]
          // gives a list whose first entry is null.
          2 -> menu_items = Menu_item.obj(
              true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws NullPointerException if the JSON had no __typename.
      return com.vallavel.alliance.config.fragment.MenuFragment(
        __typename!!,
        id,
        menu_items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.MenuFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("menu_items")
      Menu_item.obj(
          true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.menu_items)
    }
  }

  object Menu_item : Adapter<com.vallavel.alliance.config.fragment.MenuFragment.Menu_item> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.MenuFragment.Menu_item { var __typename: String? = null
      // This first pass only needs __typename, and any index other than 0 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again so the fragment adapter sees all of its fields
      reader.rewind()
      val menuItemFragment = MenuItemFragmentImpl_ResponseAdapter.MenuItemFragment.fromJson(reader,
          customScalarAdapters)

      return com.vallavel.alliance.config.fragment.MenuFragment.Menu_item(
        __typename!!,
        menuItemFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.MenuFragment.Menu_item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object as __typename, so the item is
      // flattened rather than nested under its own key.
      MenuItemFragmentImpl_ResponseAdapter.MenuItemFragment.toJson(writer, customScalarAdapters, value.menuItemFragment)
    }
  }
}
