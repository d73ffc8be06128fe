/*
 * Converts a marketing card group fragment between GraphQL JSON responses and its Kotlin model, in
 * both directions, using Apollo adapters. The group adapter reads each field into a local variable
 * and then builds the model. Its nested marketingCards object is handled by a second adapter, and
 * each element of its items list by a third. That third adapter reads __typename, rewinds, and
 * hands the same JSON object to the separate marketing card fragment adapter. The toJson methods
 * mirror the reads and write the fields in a fixed order.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_BOXING_IN_IDENTITY_EQUALS", "REDUNDANT_PROJECTION", "unused", "USELESS_CAST")
public object MarketingCardGroupFragmentImpl_ResponseAdapter {
  public object MarketingCardGroupFragment : Adapter<com.vallavel.alliance.content.fragment.MarketingCardGroupFragment> {
    /**
     * The position of each name matters, because selectName returns an index into this list and
     * the when branches below depend on it; reordering or inserting a name without renumbering the
     * branches sends values into the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "aspectRatio", "analyticsId", "analyticsTitle", "analyticsCardSize", "header", "headerTwo", "code", "order", "position", "ctaUrl", "ctaText", "cardType", "headerImageUrl", "headerImageLink", "headerImageAdaTitle", "marketingCards")

    /**
     * Fields may arrive in any order, and each one fills only its own local. The loop stops as
     * soon as selectName yields a value outside 0 to 16.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.MarketingCardGroupFragment {
      // Every local starts as null, so a field missing from the JSON is still null when the model
      // is built.
      var id: String? = null
      var aspectRatio: Double? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var analyticsCardSize: String? = null
      var header: String? = null
      var headerTwo: String? = null
      var code: String? = null
      var order: Int? = null
      var position: Int? = null
      var ctaUrl: String? = null
      var ctaText: String? = null
      var cardType: String? = null
      var headerImageUrl: String? = null
      var headerImageLink: String? = null
      var headerImageAdaTitle: String? = null
      var marketingCards: com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id uses the non-nullable StringAdapter, so it is a required field, unlike the nullable
          // string fields below.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> aspectRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> analyticsCardSize = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> header = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> headerTwo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // order and position are required integers, read with the non-nullable IntAdapter just
          // like id.
          8 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
          10 -> ctaUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> ctaText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> cardType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> headerImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> headerImageLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> headerImageAdaTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() treats the value as a nested JSON object handled by the MarketingCards adapter,
          // and nullable() lets a JSON null map to a null property.
          16 -> marketingCards = MarketingCards.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! on id, order and position throws a NullPointerException when the response omits any
      // of them. Every other field may stay null and is passed through as it is.
      return com.vallavel.alliance.content.fragment.MarketingCardGroupFragment(
        id = id!!,
        aspectRatio = aspectRatio,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        analyticsCardSize = analyticsCardSize,
        header = header,
        headerTwo = headerTwo,
        code = code,
        order = order!!,
        position = position!!,
        ctaUrl = ctaUrl,
        ctaText = ctaText,
        cardType = cardType,
        headerImageUrl = headerImageUrl,
        headerImageLink = headerImageLink,
        headerImageAdaTitle = headerImageAdaTitle,
        marketingCards = marketingCards
      )
    }

    /**
     * All seventeen fields are always written, in the same order as RESPONSE_NAMES. A null
     * optional value is written as a JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.MarketingCardGroupFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("aspectRatio")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.aspectRatio)
      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)
      writer.name("analyticsCardSize")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsCardSize)
      writer.name("header")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.header)
      writer.name("headerTwo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerTwo)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("ctaUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaUrl)
      writer.name("ctaText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaText)
      writer.name("cardType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardType)
      writer.name("headerImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImageUrl)
      writer.name("headerImageLink")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImageLink)
      writer.name("headerImageAdaTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImageAdaTitle)
      writer.name("marketingCards")
      MarketingCards.obj().nullable().toJson(writer, customScalarAdapters, value.marketingCards)
    }
  }

  /**
   * Wraps the list of cards. Its only field is items.
   */
  public object MarketingCards : Adapter<com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards {
      var items: List<com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapter chain is read from the inside out. Item.obj(true) buffers each element so
          // that Item can rewind it, nullable() allows null entries, and list() reads a JSON
          // array. For example, [{"__typename":"A",...}, null] becomes a list holding one Item and
          // one null.
          0 -> items = Item.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // items itself is required: if the key is absent, the !! throws, but an empty array gives an
      // empty list.
      return com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards(
        items = items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards) {
      writer.name("items")
      // The same chain serializes the list, so null entries are written back as JSON nulls.
      Item.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Each list element is parsed in two passes over the same buffered JSON object. The first pass
   * takes __typename, and the second pass reads the fragment fields.
   */
  public object Item : Adapter<com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item {
      var __typename: String? = null
      // Only __typename is matched here, so this pass keeps no other field.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object to parse the fragment fields
      reader.rewind()
      // After the rewind, the fragment adapter starts again at the beginning of the object, so it
      // sees every field, __typename included. This needs the buffering from obj(true) in the list
      // adapter.
      val marketingCardFragment = MarketingCardFragmentImpl_ResponseAdapter.MarketingCardFragment.fromJson(reader, customScalarAdapters)
      // __typename is required; the !! throws if the object lacks it.
      return com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item(
        __typename = __typename!!,
        marketingCardFragment = marketingCardFragment
      )
    }

    /**
     * The __typename name and the fragment's fields all go into the single JSON object opened by
     * the enclosing obj wrapper. As a result, the fragment's properties appear flat, next to
     * __typename, not nested under a key of their own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MarketingCardFragmentImpl_ResponseAdapter.MarketingCardFragment.toJson(writer, customScalarAdapters, value.marketingCardFragment)
    }
  }
}
