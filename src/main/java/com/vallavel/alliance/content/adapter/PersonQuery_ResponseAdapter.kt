/*
 * Converts the JSON response of PersonQuery, which holds a single getPerson object, into
 * PersonQuery.Data and back. Data reads getPerson through a buffered object adapter. GetPerson
 * reads __typename, rewinds the reader to the start of the same object and lets the person
 * fragment adapter read its fields from it, and both results go into one GetPerson value. Writing
 * puts __typename and the fragment's fields into the same getPerson object.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PersonQuery
import com.vallavel.alliance.content.fragment.PersonFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PersonQuery_ResponseAdapter {
    object Data : Adapter<PersonQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonQuery.Data {
            var _getPerson: PersonQuery.GetPerson? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffering with obj(true) is what makes the later reader.rewind() in
                    // GetPerson.fromJson possible; a null getPerson gives a null property.
                    0 -> _getPerson = GetPerson.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PersonQuery.Data(
                getPerson = _getPerson
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonQuery.Data) {
            writer.name("getPerson")
            GetPerson.obj(true).nullable().toJson(writer, customScalarAdapters, value.getPerson)
        }

        val RESPONSE_NAMES = listOf<String>(
                "getPerson")
    }

    object GetPerson : Adapter<PersonQuery.GetPerson> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonQuery.GetPerson {
            var __typename: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // StringAdapter expects a non-null string, and any other field is left for the
                    // fragment's second pass.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            val _personFragment = PersonFragmentImpl_ResponseAdapter.PersonFragment.fromJson(reader, customScalarAdapters)
            // __typename!! fails with NullPointerException when the object had no __typename
            // field.
            return PersonQuery.GetPerson(
                __typename = __typename!!,
                personFragment = _personFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonQuery.GetPerson) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter appends its fields to the object that the buffered obj wrapper
            // opened, so no name or beginObject is written here.
            PersonFragmentImpl_ResponseAdapter.PersonFragment.toJson(writer, customScalarAdapters, value.personFragment)
        }

        val RESPONSE_NAMES = listOf<String>(
                "__typename")
    }
}
