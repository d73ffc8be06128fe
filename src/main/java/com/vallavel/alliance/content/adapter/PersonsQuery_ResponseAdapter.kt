/*
 * Reads and writes the JSON response of PersonsQuery through three nested adapters. Data reads the
 * listPersons object with ListPersons, and ListPersons reads the items array with Item. Item picks
 * out __typename, then rewinds and hands the same object to
 * PersonFragmentImpl_ResponseAdapter.PersonFragment. Writing follows the same path and keeps the
 * same field order.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PersonsQuery
import com.vallavel.alliance.content.fragment.PersonFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonsQuery_ResponseAdapter {
  object Data : Adapter<PersonsQuery.Data> {
    /**
     * Position 0 in this list is the index that selectName returns for listPersons, which the when
     * branch below relies on.
     */
    val RESPONSE_NAMES = listOf<String>("listPersons")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PersonsQuery.Data {
      var listPersons : PersonsQuery.ListPersons? = null
      // Reads fields until selectName gives anything other than 0, so listPersons stays null if
      // the response has no such field.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() maps a JSON null to a null ListPersons; otherwise obj() reads the nested
          // object with ListPersons.fromJson.
          0 -> listPersons = ListPersons.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return PersonsQuery.Data(
        listPersons = listPersons
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PersonsQuery.Data
    ) {
      writer.name("listPersons")
      // Writes a JSON null when value.listPersons is null, mirroring the nullable read.
      ListPersons.obj().nullable().toJson(writer, customScalarAdapters, value.listPersons)
    }
  }

  object ListPersons : Adapter<PersonsQuery.ListPersons> {
    val RESPONSE_NAMES = listOf<String>("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PersonsQuery.ListPersons {
      var items : List<PersonsQuery.Item?>?
                = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the array and each entry may be null, so [null, {...}] becomes a two-element list
          // whose first entry is null; obj(true) buffers each object so Item.fromJson can rewind
          // it.
          0 -> items = Item.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return PersonsQuery.ListPersons(
        items = items
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PersonsQuery.ListPersons
    ) {
      writer.name("items")
      Item.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  object Item : Adapter<PersonsQuery.Item> {
    val RESPONSE_NAMES = listOf<String>("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PersonsQuery.Item {
      var __typename : String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Returns to the start of the object so the fragment adapter can read every field, including
      // those passed over while looking for __typename.
      reader.rewind()
      val personFragment = PersonFragmentImpl_ResponseAdapter.PersonFragment.fromJson(reader,
          customScalarAdapters)
      // The !! throws when the object had no __typename field, so that field is required.
      return PersonsQuery.Item(
        __typename = __typename!!,
        personFragment = personFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PersonsQuery.Item
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object, right after __typename.
      PersonFragmentImpl_ResponseAdapter.PersonFragment.toJson(writer, customScalarAdapters,
          value.personFragment)
    }
  }
}
