/*
 * Converts the JSON response of LeagueGamesQuery to and from its Kotlin model objects. Data reads
 * listGames and activeSeasons, and each of these wraps an items list. Each list element is handed
 * to Item or Item1, which read __typename, rewind the reader, and pass the same object to
 * GameFragment or SeasonFragment. The element adapters are wrapped with obj(true), which buffers
 * each element so the rewind can replay it, while the outer wrappers use obj(false) and read the
 * stream directly. Writing mirrors reading: each toJson emits its keys in the same order and hands
 * nested values to the same adapter chains.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.LeagueGamesQuery
import com.vallavel.alliance.content.fragment.GameFragmentImpl_ResponseAdapter
import com.vallavel.alliance.content.fragment.SeasonFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object LeagueGamesQuery_ResponseAdapter {
  public object ActiveSeasons : Adapter<LeagueGamesQuery.ActiveSeasons> {
    /**
     * Names matched by selectName; a name's position in this list picks the when branch below, so
     * the list order and the branch numbers must stay in step.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )

    /**
     * Loops over the object's keys until selectName gives no index from RESPONSE_NAMES. Items is
     * required here, so a response without it fails at the !! below, while a null entry inside the
     * list is allowed.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeagueGamesQuery.ActiveSeasons {
      var _items: List<LeagueGamesQuery.Item1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads a non-null list whose elements may be null, and it buffers each
          // element object because Item1 rewinds it.
          0 -> _items = LeagueGamesQuery_ResponseAdapter.Item1.obj(true).nullable().list()
                  .fromJson(reader, customScalarAdapters) as List<LeagueGamesQuery.Item1?>
          else -> break
        }
      }
      return LeagueGamesQuery.ActiveSeasons(
        items = _items!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeagueGamesQuery.ActiveSeasons,
    ) {
      // Uses the same chain as reading, so a null list entry is written as JSON null.
      writer.name("items")
      LeagueGamesQuery_ResponseAdapter.Item1.obj(true).nullable().list()
              .toJson(writer, customScalarAdapters, value.items)
    }
  }

  public object Data : Adapter<LeagueGamesQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "listGames",
      "activeSeasons"
    )

    /**
     * Unlike ActiveSeasons.items, both fields are nullable here: a missing key or a JSON null
     * leaves the value null instead of failing.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeagueGamesQuery.Data {
      var _listGames: LeagueGamesQuery.ListGames? = null
      var _activeSeasons: LeagueGamesQuery.ActiveSeasons? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _listGames = LeagueGamesQuery_ResponseAdapter.ListGames.obj(false).nullable().fromJson(reader, customScalarAdapters)
              as LeagueGamesQuery.ListGames?
          1 -> _activeSeasons = LeagueGamesQuery_ResponseAdapter.ActiveSeasons.obj(false).nullable()
                  .fromJson(reader, customScalarAdapters) as LeagueGamesQuery.ActiveSeasons?
          else -> break
        }
      }
      return LeagueGamesQuery.Data(
        listGames = _listGames,
        activeSeasons = _activeSeasons
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeagueGamesQuery.Data,
    ) {
      // Both keys are always written, in the order listGames then activeSeasons, with null values
      // written as JSON null.
      writer.name("listGames")
      LeagueGamesQuery_ResponseAdapter.ListGames.obj(false).nullable()
              .toJson(writer, customScalarAdapters, value.listGames)
      writer.name("activeSeasons")
      LeagueGamesQuery_ResponseAdapter.ActiveSeasons.obj(false).nullable()
              .toJson(writer, customScalarAdapters, value.activeSeasons)
    }
  }

  public object Item : Adapter<LeagueGamesQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * The first pass reads only __typename, then rewind restarts the same object so GameFragment
     * can read its own fields, including any that came before __typename. The rewind depends on
     * the buffering done by the obj(true) wrapper in ListGames.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeagueGamesQuery.Item {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      val _gameFragment = GameFragmentImpl_ResponseAdapter.GameFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is required: if the first pass never saw it, the !! throws.
      return LeagueGamesQuery.Item(
        __typename = __typename!!,
        gameFragment = _gameFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeagueGamesQuery.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename, not
      // under a nested key.
      GameFragmentImpl_ResponseAdapter.GameFragment.toJson(writer, customScalarAdapters,
          value.gameFragment)
    }
  }

  public object Item1 : Adapter<LeagueGamesQuery.Item1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * This is the same two-pass read as Item, but the rewound object goes to SeasonFragment. The
     * element was buffered by the obj(true) wrapper in ActiveSeasons.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeagueGamesQuery.Item1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      val _seasonFragment = SeasonFragmentImpl_ResponseAdapter.SeasonFragment.fromJson(reader,
          customScalarAdapters)
      return LeagueGamesQuery.Item1(
        __typename = __typename!!,
        seasonFragment = _seasonFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeagueGamesQuery.Item1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      SeasonFragmentImpl_ResponseAdapter.SeasonFragment.toJson(writer, customScalarAdapters,
          value.seasonFragment)
    }
  }

  public object ListGames : Adapter<LeagueGamesQuery.ListGames> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )

    /**
     * Here items itself is nullable because of the extra nullable() after list(). For example,
     * {"items": null} or a missing key gives ListGames(items = null), while {"items": [null]}
     * gives a one-entry list holding null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeagueGamesQuery.ListGames {
      var _items: List<LeagueGamesQuery.Item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = LeagueGamesQuery_ResponseAdapter.Item.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
              as List<LeagueGamesQuery.Item?>?
          else -> break
        }
      }
      return LeagueGamesQuery.ListGames(
        items = _items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeagueGamesQuery.ListGames,
    ) {
      writer.name("items")
      LeagueGamesQuery_ResponseAdapter.Item.obj(true).nullable().list().nullable()
              .toJson(writer, customScalarAdapters, value.items)
    }
  }
}
