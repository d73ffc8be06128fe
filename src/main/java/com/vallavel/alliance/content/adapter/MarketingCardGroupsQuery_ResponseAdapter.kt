/*
 * Converts the JSON response of MarketingCardGroupsQuery to and from its model objects. Data reads
 * the nullable listMarketingCardGroups object, and ListMarketingCardGroups reads its nullable
 * items list. Each element goes to Item, which reads __typename, rewinds, and passes the same
 * buffered object to MarketingCardGroupFragment. toJson follows the same path with the same key
 * order.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.MarketingCardGroupsQuery
import com.vallavel.alliance.content.fragment.MarketingCardGroupFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object MarketingCardGroupsQuery_ResponseAdapter {
  public object Data : Adapter<MarketingCardGroupsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "listMarketingCardGroups"
    )

    /**
     * A missing listMarketingCardGroups key, or a JSON null, leaves the field null. The loop stops
     * once selectName gives no index from RESPONSE_NAMES.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarketingCardGroupsQuery.Data {
      var _listMarketingCardGroups: MarketingCardGroupsQuery.ListMarketingCardGroups? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _listMarketingCardGroups = MarketingCardGroupsQuery_ResponseAdapter.ListMarketingCardGroups.obj(false).nullable().fromJson(reader, customScalarAdapters)
              as MarketingCardGroupsQuery.ListMarketingCardGroups?
          else -> break
        }
      }
      return MarketingCardGroupsQuery.Data(
        listMarketingCardGroups = _listMarketingCardGroups
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MarketingCardGroupsQuery.Data,
    ) {
      // The key is always written, and a null value is written as JSON null by the nullable
      // wrapper.
      writer.name("listMarketingCardGroups")
      MarketingCardGroupsQuery_ResponseAdapter.ListMarketingCardGroups.obj(false).nullable()
              .toJson(writer, customScalarAdapters, value.listMarketingCardGroups)
    }
  }

  public object Item : Adapter<MarketingCardGroupsQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * The first pass reads only __typename, then rewind restarts the same element so the fragment
     * adapter sees all its keys, including any that came before __typename. This depends on the
     * buffering done by obj(true) in ListMarketingCardGroups.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarketingCardGroupsQuery.Item {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      val _marketingCardGroupFragment = MarketingCardGroupFragmentImpl_ResponseAdapter.MarketingCardGroupFragment.fromJson(reader,
          customScalarAdapters)
      // Throws at the !! if the element had no __typename.
      return MarketingCardGroupsQuery.Item(
        __typename = __typename!!,
        marketingCardGroupFragment = _marketingCardGroupFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MarketingCardGroupsQuery.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      // The fragment's fields are written into the same object as __typename, not nested under a
      // key.
      MarketingCardGroupFragmentImpl_ResponseAdapter.MarketingCardGroupFragment.toJson(writer,
          customScalarAdapters, value.marketingCardGroupFragment)
    }
  }

  public object ListMarketingCardGroups : Adapter<MarketingCardGroupsQuery.ListMarketingCardGroups> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarketingCardGroupsQuery.ListMarketingCardGroups {
      var _items: List<MarketingCardGroupsQuery.Item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads a nullable list of nullable elements. For example, {"items": null}
          // gives items = null, and {"items": [null, {...}]} gives a two-entry list whose first
          // entry is null.
          0 -> _items = MarketingCardGroupsQuery_ResponseAdapter.Item.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
              as List<MarketingCardGroupsQuery.Item?>?
          else -> break
        }
      }
      return MarketingCardGroupsQuery.ListMarketingCardGroups(
        items = _items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MarketingCardGroupsQuery.ListMarketingCardGroups,
    ) {
      writer.name("items")
      // Uses the same chain as reading, so the written JSON has the shape that fromJson accepts.
      MarketingCardGroupsQuery_ResponseAdapter.Item.obj(true).nullable().list().nullable()
              .toJson(writer, customScalarAdapters, value.items)
    }
  }
}
