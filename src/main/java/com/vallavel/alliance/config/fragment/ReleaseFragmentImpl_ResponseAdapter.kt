/*
 * Reads and writes the release fragment: a required typename, an optional id, an optional nested
 * app_release and an optional force-update flag. App_release reads its own typename, rewinds, and
 * hands the same object to the app release fragment adapter, so both see every field. Writing
 * mirrors this order, and the fragment's fields go into the same object as the typename.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ReleaseFragmentImpl_ResponseAdapter {
  object ReleaseFragment : Adapter<com.vallavel.alliance.config.fragment.ReleaseFragment> {
    /**
     * selectName returns the position of the next field within this list. The branches below match
     * on those positions, so the list order and the branch order must stay in step.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "app_release",
        "should_force_update")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.ReleaseFragment {
      var __typename: String? = null
      var id: String? = null
      var app_release: com.vallavel.alliance.config.fragment.ReleaseFragment.App_release? = null
      var should_force_update: Boolean? = null
      // Repeats until selectName reports no further listed name, which happens at the end of the
      // object.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered, so that App_release can rewind within this object.
          2 -> app_release = App_release.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // A missing or null flag stays null.
          3 -> should_force_update = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is mandatory. A response without it fails here with a NullPointerException,
      // while the other fields may remain null.
      return com.vallavel.alliance.config.fragment.ReleaseFragment(
        __typename = __typename!!,
        id = id,
        app_release = app_release,
        should_force_update = should_force_update
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.config.fragment.ReleaseFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("app_release")
      App_release.obj(true).nullable().toJson(writer, customScalarAdapters, value.app_release)
      writer.name("should_force_update")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.should_force_update)
    }
  }

  object App_release : Adapter<com.vallavel.alliance.config.fragment.ReleaseFragment.App_release> {
    /**
     * Only the typename is read directly. All other fields are left to the app release fragment
     * adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.ReleaseFragment.App_release {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of the buffered object, so the fragment adapter reads every field,
      // including those skipped above.
      reader.rewind()
      val appReleaseFragment =
          AppReleaseFragmentImpl_ResponseAdapter.AppReleaseFragment.fromJson(reader, customScalarAdapters)

      return com.vallavel.alliance.config.fragment.ReleaseFragment.App_release(
        __typename = __typename!!,
        appReleaseFragment = appReleaseFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.config.fragment.ReleaseFragment.App_release,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into this same object after __typename, not nested under
      // a name of their own.
      AppReleaseFragmentImpl_ResponseAdapter.AppReleaseFragment.toJson(writer, customScalarAdapters,
          value.appReleaseFragment)
    }
  }
}
