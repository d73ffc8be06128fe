/*
 * Converts a media item between its JSON response form and the MediaFragment model, in both
 * directions. MediaFragment reads the top-level fields and hands the nested photos object to
 * Photos, which reads a list of Item entries. Each Item reads its __typename, then rereads the
 * same JSON object through PhotoFragmentImpl_ResponseAdapter. Each reader matches names against
 * its adapter's RESPONSE_NAMES, keeps the values in nullable locals and then builds the model,
 * forcing required fields with !!. Each writer emits its fields by name in RESPONSE_NAMES order,
 * and optional fields that are absent are written as JSON null.
 */
package com.vallavel.alliance.content.fragment

import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.adapter.LanguageCode_ResponseAdapter
import com.vallavel.alliance.content.type.adapter.MediaType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MediaFragmentImpl_ResponseAdapter {
  object MediaFragment : Adapter<com.vallavel.alliance.content.fragment.MediaFragment> {
    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson depend on it. For example, "mediaType" is at index 5, so that key goes to branch 5.
     * Inserting or reordering a name means renumbering every later branch.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "analyticsId",
      "analyticsTitle",
      "analyticsLabel1",
      "analyticsLabel2",
      "mediaType",
      "title",
      "author",
      "publishedAt",
      "startsAt",
      "endsAt",
      "imageUrl",
      "deeplinkUrl",
      "webUrl",
      "mobileWebUrl",
      "vastUrl",
      "tags",
      "duration",
      "mediaUrl",
      "accessTags",
      "photoCount",
      "photos",
      "leagueCode",
      "teamCode",
      "languageCode",
      "gameId",
      "gameLeagueCode",
      "mediaSource"
    )

    /**
     * Keys may arrive in any order, since each one is routed by index rather than by position in
     * the JSON. The result is built only after the loop has consumed the whole object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.MediaFragment {
      // Every local starts as null, so a field missing from the JSON stays null. Optional fields
      // pass that null through; required ones fail at the !! below.
      var _id: String? = null
      var _analyticsId: String? = null
      var _analyticsTitle: String? = null
      var _analyticsLabel1: String? = null
      var _analyticsLabel2: String? = null
      var _mediaType: MediaType? = null
      var _title: String? = null
      var _author: String? = null
      var _publishedAt: Any? = null
      var _startsAt: Any? = null
      var _endsAt: Any? = null
      var _imageUrl: String? = null
      var _deeplinkUrl: String? = null
      var _webUrl: String? = null
      var _mobileWebUrl: String? = null
      var _vastUrl: String? = null
      var _tags: List<String?>? = null
      var _duration: Int? = null
      var _mediaUrl: String? = null
      var _accessTags: List<String?>? = null
      var _photoCount: Int? = null
      var _photos: com.vallavel.alliance.content.fragment.MediaFragment.Photos? = null
      var _leagueCode: String? = null
      var _teamCode: String? = null
      var _languageCode: LanguageCode? = null
      var _gameId: String? = null
      var _gameLeagueCode: String? = null
      var _mediaSource: String? = null
      while (true) {
        // selectName gives the index of the next key that appears in RESPONSE_NAMES. Once no
        // listed key remains it gives a value with no branch, and the else branch ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // A non-null adapter is used for id, leagueCode and teamCode, so a JSON null in these
          // keys fails here instead of being stored.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _analyticsLabel1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _analyticsLabel2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _mediaType = MediaType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          6 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _author = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // publishedAt is required, but it is read by AnyAdapter as an untyped value. startsAt
          // and endsAt use the nullable form of the same adapter.
          8 -> _publishedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> _startsAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> _endsAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          11 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _deeplinkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _mobileWebUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _vastUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array whose elements may each be null, and nullable() also allows
          // the whole array to be null. So the result can be null, empty, or contain null entries.
          16 -> _tags = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          17 -> _duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          18 -> _mediaUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          19 -> _accessTags = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          20 -> _photoCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Photos.obj() wraps the Photos adapter so that it reads a nested JSON object, and
          // nullable() lets "photos" be JSON null.
          21 -> _photos = Photos.obj().nullable().fromJson(reader, customScalarAdapters)
          22 -> _leagueCode = StringAdapter.fromJson(reader, customScalarAdapters)
          23 -> _teamCode = StringAdapter.fromJson(reader, customScalarAdapters)
          24 -> _languageCode = LanguageCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          25 -> _gameId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          26 -> _gameLeagueCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          27 -> _mediaSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! on id, mediaType, publishedAt, leagueCode, teamCode and languageCode throws
      // NullPointerException if any of those keys never appeared in the object.
      return com.vallavel.alliance.content.fragment.MediaFragment(
        id = _id!!,
        analyticsId = _analyticsId,
        analyticsTitle = _analyticsTitle,
        analyticsLabel1 = _analyticsLabel1,
        analyticsLabel2 = _analyticsLabel2,
        mediaType = _mediaType!!,
        title = _title,
        author = _author,
        publishedAt = _publishedAt!!,
        startsAt = _startsAt,
        endsAt = _endsAt,
        imageUrl = _imageUrl,
        deeplinkUrl = _deeplinkUrl,
        webUrl = _webUrl,
        mobileWebUrl = _mobileWebUrl,
        vastUrl = _vastUrl,
        tags = _tags,
        duration = _duration,
        mediaUrl = _mediaUrl,
        accessTags = _accessTags,
        photoCount = _photoCount,
        photos = _photos,
        leagueCode = _leagueCode!!,
        teamCode = _teamCode!!,
        languageCode = _languageCode!!,
        gameId = _gameId,
        gameLeagueCode = _gameLeagueCode,
        mediaSource = _mediaSource
      )
    }

    /**
     * Writes the fields into an object that the caller has already opened; the obj() wrapper or
     * the caller emits the surrounding braces. Every name is written, including ones whose value
     * is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.MediaFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)
      writer.name("analyticsLabel1")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsLabel1)
      writer.name("analyticsLabel2")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsLabel2)
      writer.name("mediaType")
      MediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaType)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("author")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.author)
      writer.name("publishedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.publishedAt)
      writer.name("startsAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startsAt)
      writer.name("endsAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endsAt)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("deeplinkUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplinkUrl)
      writer.name("webUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)
      writer.name("mobileWebUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileWebUrl)
      writer.name("vastUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vastUrl)
      writer.name("tags")
      // This must stay the same adapter chain as in fromJson, so that a null list and null
      // elements survive a write followed by a read.
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)
      writer.name("duration")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("mediaUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediaUrl)
      writer.name("accessTags")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.accessTags)
      writer.name("photoCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.photoCount)
      writer.name("photos")
      // When photos is null, this writes JSON null and does not open a nested object.
      Photos.obj().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("leagueCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
      writer.name("teamCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
      writer.name("languageCode")
      LanguageCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.languageCode)
      writer.name("gameId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("gameLeagueCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameLeagueCode)
      writer.name("mediaSource")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediaSource)
    }
  }

  /**
   * Reads and writes the object under "photos", which has a single "items" key.
   */
  object Photos : Adapter<com.vallavel.alliance.content.fragment.MediaFragment.Photos> {
    val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.MediaFragment.Photos {
      var _items: List<com.vallavel.alliance.content.fragment.MediaFragment.Item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain is built inside out: each element is an Item object that may be null, and
          // the array itself is required. obj(true) buffers each item object so that Item.fromJson
          // can rewind it.
          0 -> _items = Item.obj(true)
              .nullable()
              .list()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "items" key throws here, but an empty array gives an empty list.
      return com.vallavel.alliance.content.fragment.MediaFragment.Photos(
        items = _items!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.MediaFragment.Photos
    ) {
      writer.name("items")
      // Mirrors the reading chain so that null elements are written as JSON null inside the array.
      Item.obj(true)
          .nullable()
          .list()
          .toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Reads a single photo entry whose fields are shared with PhotoFragment. It keeps __typename
   * alongside the fragment that was parsed from the same object.
   */
  object Item : Adapter<com.vallavel.alliance.content.fragment.MediaFragment.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.MediaFragment.Item {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename is required and is read first, but any other keys in the object are passed
          // over by this loop.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding moves back to the start of the buffered object, so the fragment adapter sees
      // every key, including ones this loop skipped. This works only because Photos asked for
      // obj(true); without buffering, the second read would have nothing left to read.
      reader.rewind()
      // The fragment is parsed from the same JSON object, so a photo entry yields both its type
      // name and its fragment fields.
      val photoFragment = PhotoFragmentImpl_ResponseAdapter.PhotoFragment.fromJson(reader, customScalarAdapters)
      return com.vallavel.alliance.content.fragment.MediaFragment.Item(
        __typename = __typename!!,
        photoFragment = photoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.MediaFragment.Item
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same open object, next to __typename, which
      // gives the same flat shape that fromJson expects to read.
      value.photoFragment.let { PhotoFragmentImpl_ResponseAdapter.PhotoFragment.toJson(writer, customScalarAdapters, it) }
    }
  }
}
