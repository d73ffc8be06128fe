/*
 * Reads and writes the JSON response of PlayerQuery. Data reads the single getPlayer object
 * through GetPlayer, which takes __typename and then rewinds so
 * PlayerFragmentImpl_ResponseAdapter.PlayerFragment can parse the same object. Writing emits
 * getPlayer, then __typename, then the fragment's fields in that order.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PlayerQuery
import com.vallavel.alliance.content.fragment.PlayerFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerQuery_ResponseAdapter {
  object Data : Adapter<PlayerQuery.Data> {
    val RESPONSE_NAMES = listOf<String>("getPlayer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerQuery.Data {
      var getPlayer : PlayerQuery.GetPlayer? = null
      // Any selectName result other than 0 ends the loop, so a response without getPlayer leaves
      // it null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the getPlayer object; GetPlayer.fromJson depends on this to rewind
          // and read the object a second time.
          0 -> getPlayer = GetPlayer.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return PlayerQuery.Data(
        getPlayer = getPlayer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlayerQuery.Data
    ) {
      writer.name("getPlayer")
      GetPlayer.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.getPlayer)
    }
  }

  object GetPlayer : Adapter<PlayerQuery.GetPlayer> {
    val RESPONSE_NAMES = listOf<String>("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerQuery.GetPlayer {
      var __typename : String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Goes back to the start of the buffered object so the fragment adapter sees all of its
      // fields.
      reader.rewind()
      val playerFragment = PlayerFragmentImpl_ResponseAdapter.PlayerFragment.fromJson(reader,
          customScalarAdapters)
      // The !! throws if __typename was absent, so every getPlayer object must carry it.
      return PlayerQuery.GetPlayer(
        __typename = __typename!!,
        playerFragment = playerFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlayerQuery.GetPlayer
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adds its fields to the object already holding __typename rather than nesting
      // them.
      PlayerFragmentImpl_ResponseAdapter.PlayerFragment.toJson(writer, customScalarAdapters,
          value.playerFragment)
    }
  }
}
