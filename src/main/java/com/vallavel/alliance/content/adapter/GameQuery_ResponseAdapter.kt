/*
 * Converts the JSON response of GameQuery into its Data model and back. Data reads the getGame
 * object, and GetGame reads __typename, then rewinds so the game fragment adapter can read the
 * same object for its own fields. Writing puts __typename and the fragment fields into one JSON
 * object, mirroring the read.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.GameQuery
import com.vallavel.alliance.content.fragment.GameFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_VARIABLE",
    "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS", "UNUSED_PARAMETER")
object GameQuery_ResponseAdapter {
  object Data : Adapter<GameQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("getGame")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameQuery.Data {
      var _getGame: GameQuery.GetGame? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the getGame object so that the rewind inside GetGame.fromJson can
          // read it a second time; a null getGame gives a Data whose getGame is null.
          0 -> _getGame = GetGame.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GameQuery.Data(
          _getGame
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameQuery.Data,
    ) {
      writer.name("getGame")
      // The write uses the same buffered, nullable chain as the read, and a null getGame is
      // written as JSON null.
      GetGame.obj(true).nullable().toJson(writer, customScalarAdapters, value.getGame)
    }
  }

  object GetGame : Adapter<GameQuery.GetGame> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameQuery.GetGame {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // After rewind, the fragment adapter starts again at the first field of this object, so it
      // sees every field, not just those after __typename.
      val _gameFragment = GameFragmentImpl_ResponseAdapter.GameFragment.fromJson(reader,
          customScalarAdapters)

      // A missing __typename makes the !! throw a NullPointerException, which fails the whole
      // read.
      return GameQuery.GetGame(
        __typename = __typename!!,
        gameFragment = _gameFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameQuery.GetGame,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields are added to the same object with no enclosing name, so the output is one
      // flat object, which is the shape fromJson expects.
      GameFragmentImpl_ResponseAdapter.GameFragment.toJson(writer, customScalarAdapters,
          value.gameFragment)
    }
  }
}
