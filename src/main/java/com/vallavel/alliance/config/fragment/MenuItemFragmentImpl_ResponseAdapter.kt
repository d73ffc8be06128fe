/*
 * Converts menu item data between JSON and the MenuItemFragment types, in both directions. The
 * outer adapter reads and writes the entry's own fields and passes each element of sub_menu_items
 * to the Sub_menu_item adapter, which does the same for the nested fields. Both fromJson methods
 * read names from an object the caller has already opened and stop as soon as selectName returns
 * an index outside their list. Both toJson methods write name/value pairs into an object the
 * caller opened. The field order in each RESPONSE_NAMES list must match the numbered branches of
 * its reader.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MenuItemFragmentImpl_ResponseAdapter {
  object MenuItemFragment : Adapter<com.vallavel.alliance.config.fragment.MenuItemFragment> {
    /**
     * A name's index in this list is its branch number in fromJson, so adding or reordering a name
     * means changing the matching branch, or values land in the wrong field.
     */
    val RESPONSE_NAMES: List<String> = listOf(
       "__typename", 
       "id", 
       "label", 
       "deep_link", 
       "icon_identifier", 
       "icon_is_large", 
       "position", 
       "lookup_key", 
       "sub_menu_items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.MenuItemFragment {
      // Every field starts null, so a name absent from the JSON leaves it null; if a name repeats,
      // the later value overwrites the earlier one.
      var __typename: String? = null
      var id: String? = null
      var label: String? = null
      var deep_link: String? = null
      var icon_identifier: String? = null
      var icon_is_large: Boolean? = null
      var position: Int? = null
      var lookup_key: String? = null
      var sub_menu_items:
          List<com.vallavel.alliance.config.fragment.MenuItemFragment.Sub_menu_item?>? = null
      // Reading is driven by the name index, so JSON keys may arrive in any order.
      loop@ while(true) {
        // Any index other than 0 to 8 ends the loop, and the object is built from what was read so
        // far.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> deep_link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> icon_identifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> icon_is_large = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> lookup_key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Sub_menu_item here is the adapter object below, not the data class. Reading the chain
          // outward, obj() wraps each element object, the inner nullable() allows null elements,
          // list() reads the array, and the outer nullable() allows the whole field to be null;
          // for example [{"__typename":"A"}, null] gives a two-element list holding one
          // Sub_menu_item and one null.
          8 -> sub_menu_items = 
              Sub_menu_item.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The __typename!! throws a NullPointerException when __typename was never read, while every
      // other field may stay null.
      return com.vallavel.alliance.config.fragment.MenuItemFragment(
        __typename!!,
        id,
        label,
        deep_link,
        icon_identifier,
        icon_is_large,
        position,
        lookup_key,
        sub_menu_items
      )
    }

    /**
     * Writes fields only, in RESPONSE_NAMES order; the caller opens and closes the enclosing
     * object. Null fields are still written, as JSON null, so every name appears in the output.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.vallavel.alliance.config.fragment.MenuItemFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("deep_link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deep_link)
      writer.name("icon_identifier")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon_identifier)
      writer.name("icon_is_large")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.icon_is_large)
      writer.name("position")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("lookup_key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lookup_key)
      writer.name("sub_menu_items")
      // Uses the same chain as fromJson, so a null list is written as null and null elements as
      // null entries.
      Sub_menu_item.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.sub_menu_items)
    }
  }

  /**
   * Reads and writes one sub-entry; the obj() chain above opens and closes each element's object
   * around these calls.
   */
  object Sub_menu_item : Adapter<com.vallavel.alliance.config.fragment.MenuItemFragment.Sub_menu_item> {
    /**
     * Has the same first eight names and indices as the outer list, without sub_menu_items.
     */
    val RESPONSE_NAMES: List<String> = listOf(
       "__typename", 
       "id", 
       "label", 
       "deep_link", 
       "icon_identifier", 
       "icon_is_large", 
       "position", 
       "lookup_key"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.MenuItemFragment.Sub_menu_item {
      var __typename: String? = null
      var id: String? = null
      var label: String? = null
      var deep_link: String? = null
      var icon_identifier: String? = null
      var icon_is_large: Boolean? = null
      var position: Int? = null
      var lookup_key: String? = null
      // A sub_menu_items key inside a sub-entry is not in this list, so it is never stored and
      // nesting deeper than one level is not kept.
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> deep_link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> icon_identifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> icon_is_large = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> lookup_key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // As in the outer adapter, a missing __typename fails here while the other seven fields may
      // stay null.
      return com.vallavel.alliance.config.fragment.MenuItemFragment.Sub_menu_item(
        __typename!!,
        id,
        label,
        deep_link,
        icon_identifier,
        icon_is_large,
        position,
        lookup_key
      )
    }

    /**
     * Writes eight name/value pairs into the element object that obj() opened for it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.vallavel.alliance.config.fragment.MenuItemFragment.Sub_menu_item
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("deep_link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deep_link)
      writer.name("icon_identifier")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon_identifier)
      writer.name("icon_is_large")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.icon_is_large)
      writer.name("position")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("lookup_key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lookup_key)
    }
  }
}
