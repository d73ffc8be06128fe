/*
 * Converts NavigationFragment values to and from GraphQL response JSON with Apollo's streaming
 * reader and writer. The outer adapter reads top-level fields by name and passes the menu_items
 * array to the Menu_item adapter through wrapper adapters. Each menu item object is read twice:
 * once for its __typename, then again by the MenuItemFragment adapter after a rewind. Writing
 * mirrors this, putting the item type name and the fragment's fields into one JSON object.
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

object NavigationFragmentImpl_ResponseAdapter {

    object NavigationFragment : Adapter<com.vallavel.alliance.config.fragment.NavigationFragment> {

        /**
         * The position of each name is the index selectName returns, and the when branches in
         * fromJson depend on it.
         */
        val RESPONSE_NAMES: List<String> = kotlin.collections.listOf(
        "__typename",
        "id",
        "type",
        "menu_items"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.NavigationFragment {
            var __typename: String? = null
            var id: String? = null
            var type: String? = null
            var menu_items: List<com.vallavel.alliance.config.fragment.NavigationFragment.Menu_item?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The wrappers apply from the inside out: each item object is buffered and may
                    // be null, the items sit in a list, and the whole list may be null. So a JSON
                    // null array yields null, and a null entry yields a null element.
                    3 -> menu_items = Menu_item.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without __typename makes the !! throw a NullPointerException, while
            // absent optional fields stay null.
            return com.vallavel.alliance.config.fragment.NavigationFragment(
                __typename = __typename!!,
                id = id,
                type = type,
                menu_items = menu_items
            )
        }

        /**
         * Writes only name/value pairs, so the enclosing JSON object must already be open; each
         * field is written even when its value is null.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.vallavel.alliance.config.fragment.NavigationFragment
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("type")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("menu_items")
            Menu_item.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.menu_items)
        }
    }

    /**
     * Reads one menu item object whose fields serve both this wrapper and the MenuItemFragment it
     * contains.
     */
    object Menu_item : Adapter<com.vallavel.alliance.config.fragment.NavigationFragment.Menu_item> {

        val RESPONSE_NAMES: List<String> = kotlin.collections.listOf(
        "__typename"
        )

        /**
         * The loop picks out only __typename. The reader must be buffered, as obj(true) in the
         * parent provides, for the rewind below to work.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.NavigationFragment.Menu_item {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment's own fields
            reader.rewind()
            val menuItemFragment = MenuItemFragmentImpl_ResponseAdapter.MenuItemFragment.fromJson(reader, customScalarAdapters)
            return com.vallavel.alliance.config.fragment.NavigationFragment.Menu_item(
                __typename = __typename!!,
                menuItemFragment = menuItemFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.vallavel.alliance.config.fragment.NavigationFragment.Menu_item
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields go into the same object as __typename rather than a nested
            // one, matching how fromJson reads them.
            MenuItemFragmentImpl_ResponseAdapter.MenuItemFragment.toJson(writer, customScalarAdapters, value.menuItemFragment)
        }
    }
}
