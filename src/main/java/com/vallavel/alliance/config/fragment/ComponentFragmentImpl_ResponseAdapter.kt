/*
 * Converts a component's JSON object to a ComponentFragment and back. Reading first takes this
 * adapter's own two keys, then rewinds so that BaseComponentFragmentImpl_ResponseAdapter reads the
 * same object for the base fields. Each navigations element follows the same pattern: its
 * __typename is read, the reader rewinds, and NavigationFragmentImpl_ResponseAdapter reads the
 * whole element. Writing emits this adapter's keys first and then the base fragment's keys, all
 * into one object.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ComponentFragmentImpl_ResponseAdapter {
  object ComponentFragment: Adapter<com.vallavel.alliance.config.fragment.ComponentFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.ComponentFragment {
      var __typename: String? = null
      var navigations: List<com.vallavel.alliance.config.fragment.ComponentFragment.Navigation?>? = null
      // Loops until selectName returns neither 0 nor 1. If its key is absent, navigations stays
      // null, while a missing __typename makes the !! below throw.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> navigations = Navigation.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the base adapter would start where the loop stopped and miss every
      // key the loop had already consumed.
      reader.rewind()
      val baseComponentFragment =
          BaseComponentFragmentImpl_ResponseAdapter.BaseComponentFragment.fromJson(reader, customScalarAdapters)

      return com.vallavel.alliance.config.fragment.ComponentFragment(
        __typename = __typename!!,
        navigations = navigations,
        baseComponentFragment = baseComponentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.vallavel.alliance.config.fragment.ComponentFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("navigations")
      // A null list becomes JSON null and null entries become null elements; obj(true) keeps the
      // buffering that Navigation.fromJson relies on to rewind.
      Navigation.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.navigations)

      // Appends the base fragment's keys to the object that already holds __typename and
      // navigations, rather than nesting them under a key of their own.
      BaseComponentFragmentImpl_ResponseAdapter.BaseComponentFragment.toJson(writer, customScalarAdapters, value.baseComponentFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "navigations",
    )
  }

  object Navigation: Adapter<com.vallavel.alliance.config.fragment.ComponentFragment.Navigation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.ComponentFragment.Navigation {
      var __typename: String? = null
      // Only a leading __typename is read here, and the reader is rewound before the fragment
      // adapter reads the full element.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      val navigationFragment =
          NavigationFragmentImpl_ResponseAdapter.NavigationFragment.fromJson(reader, customScalarAdapters)

      return com.vallavel.alliance.config.fragment.ComponentFragment.Navigation(
        __typename = __typename!!,
        navigationFragment = navigationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.vallavel.alliance.config.fragment.ComponentFragment.Navigation) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      NavigationFragmentImpl_ResponseAdapter.NavigationFragment.toJson(writer, customScalarAdapters,
          value.navigationFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )
  }
}
