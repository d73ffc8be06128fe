/*
 * Reads and writes a MarketingCardFragment as a flat set of JSON fields. fromJson gathers each
 * known key into a nullable local by its index in RESPONSE_NAMES, then builds the data class,
 * where only id and order must be present. toJson writes all nine keys in the list's order.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MarketingCardFragmentImpl_ResponseAdapter {
  object MarketingCardFragment : Adapter<com.vallavel.alliance.content.fragment.MarketingCardFragment> {
    /**
     * Each name's position is the branch number in fromJson's when, so adding or reordering names
     * means renumbering those branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "analyticsId",
      "analyticsTitle",
      "adaReaderTitle",
      "code",
      "imageUrl",
      "contentType",
      "order",
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.MarketingCardFragment {
      var id: String? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var adaReaderTitle: String? = null
      var code: String? = null
      var imageUrl: String? = null
      var contentType: String? = null
      var order: kotlin.Int? = null
      var url: String? = null

      // Keys may arrive in any order. A repeated key overwrites the earlier value, and a missing
      // nullable key stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> adaReaderTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // order uses IntAdapter, which expects a number, unlike the NullableStringAdapter fields
          // around it.
          7 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id!! and order!! throw NullPointerException when either key was missing; for example, an
      // object holding only id and url fails on order.
      return com.vallavel.alliance.content.fragment.MarketingCardFragment(
        id = id!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        adaReaderTitle = adaReaderTitle,
        code = code,
        imageUrl = imageUrl,
        contentType = contentType,
        order = order!!,
        url = url
      )
    }

    /**
     * Writes names and values only, so the caller must have opened the JSON object first.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.MarketingCardFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("analyticsId")
      // Nullable fields are written even when null, as a JSON null, so every output carries all
      // nine keys.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)
      writer.name("adaReaderTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.adaReaderTitle)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("contentType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)
      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
