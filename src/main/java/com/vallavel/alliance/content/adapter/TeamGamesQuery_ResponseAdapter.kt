/*
 * Converts the TeamGamesQuery response between JSON and its Kotlin model, nesting Data, then
 * ListGames, then each Item. Every fromJson loops over selectName against its RESPONSE_NAMES,
 * stores a field when the index matches and stops on any other result. An Item reads __typename,
 * rewinds, and reads the same object again for the game fragment, which relies on ListGames
 * wrapping Item in obj(true).
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.TeamGamesQuery
import com.vallavel.alliance.content.fragment.GameFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TeamGamesQuery_ResponseAdapter {
  object Data : Adapter<TeamGamesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "listGames"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamGamesQuery.Data {
      var listGames: TeamGamesQuery.ListGames? = null

      // If the key is absent from the response, listGames stays null, which the model accepts.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> listGames = ListGames.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TeamGamesQuery.Data(
        listGames = listGames
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamGamesQuery.Data) {
      // No braces are written here, so the caller must already have opened the JSON object.
      writer.name("listGames")
      ListGames.obj().nullable().toJson(writer, customScalarAdapters, value.listGames)
    }
  }

  object Item : Adapter<TeamGamesQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamGamesQuery.Item {
      var typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment fields are read from the same object again.
      reader.rewind()
      val fragmentItem = GameFragmentImpl_ResponseAdapter.GameFragment.fromJson(reader, customScalarAdapters)

      // typename!! throws NullPointerException if the object had no __typename key.
      return TeamGamesQuery.Item(
        typename!!,
        fragmentItem
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamGamesQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same object right after __typename, with no nested
      // object.
      GameFragmentImpl_ResponseAdapter.GameFragment.toJson(writer, customScalarAdapters, value.gameFragment)
    }
  }

  object ListGames : Adapter<TeamGamesQuery.ListGames> {
    val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamGamesQuery.ListGames {
      var items: List<TeamGamesQuery.Item?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read from the outside in: items may be null, otherwise it is an array whose elements
          // may each be null, and obj(true) buffers each element so Item.fromJson can rewind it.
          0 -> items = Item.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TeamGamesQuery.ListGames(
        items = items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamGamesQuery.ListGames) {
      writer.name("items")
      Item.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }
}
