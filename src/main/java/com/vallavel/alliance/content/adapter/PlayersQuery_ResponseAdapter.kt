/*
 * Reads and writes the JSON response of PlayersQuery. Data reads the listPlayers object via
 * ListPlayers, which reads the items array via Item. Each Item first reads __typename, then
 * rewinds and passes the same object to PlayerFragmentImpl_ResponseAdapter.PlayerFragment. Writing
 * walks the same chain in the same field order.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PlayersQuery
import com.vallavel.alliance.content.fragment.PlayerFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayersQuery_ResponseAdapter {
  object Data : Adapter<PlayersQuery.Data> {
    val RESPONSE_NAMES = listOf<String>("listPlayers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayersQuery.Data {
      var listPlayers : PlayersQuery.ListPlayers? = null
      // Reads fields until selectName gives anything other than 0; if listPlayers never appears,
      // it stays null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without buffering is enough here, since ListPlayers.fromJson reads its object
          // once and never rewinds.
          0 -> listPlayers = ListPlayers.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return PlayersQuery.Data(
        listPlayers = listPlayers
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlayersQuery.Data
    ) {
      writer.name("listPlayers")
      // A null value.listPlayers is written as a JSON null.
      ListPlayers.obj().nullable().toJson(writer, customScalarAdapters, value.listPlayers)
    }
  }

  object ListPlayers : Adapter<PlayersQuery.ListPlayers> {
    val RESPONSE_NAMES = listOf<String>("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayersQuery.ListPlayers {
      var items : List<PlayersQuery.Item?>?
                = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the array and its entries may be null, so a JSON null gives a null list and
          // [null] gives a one-element list holding null; obj(true) buffers each entry for the
          // rewind in Item.fromJson.
          0 -> items = Item.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return PlayersQuery.ListPlayers(
        items = items
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlayersQuery.ListPlayers
    ) {
      writer.name("items")
      Item.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  object Item : Adapter<PlayersQuery.Item> {
    val RESPONSE_NAMES = listOf<String>("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayersQuery.Item {
      var __typename : String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinds the buffered object so the fragment adapter reads it from its first field.
      reader.rewind()
      val playerFragment = PlayerFragmentImpl_ResponseAdapter.PlayerFragment.fromJson(reader,
          customScalarAdapters)
      // The !! makes __typename mandatory; an item without it throws here.
      return PlayersQuery.Item(
        __typename = __typename!!,
        playerFragment = playerFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlayersQuery.Item
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same object, following __typename.
      PlayerFragmentImpl_ResponseAdapter.PlayerFragment.toJson(writer, customScalarAdapters,
          value.playerFragment)
    }
  }
}
