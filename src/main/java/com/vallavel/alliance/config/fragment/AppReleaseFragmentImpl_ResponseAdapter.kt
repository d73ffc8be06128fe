/*
 * Converts AppReleaseFragment to and from Apollo JSON. The outer adapter fills local variables
 * from named fields, then builds the data class. The notification channel list goes through the
 * inner Notification_channel adapter, wrapped in obj, nullable and list adapters. The inner
 * adapter reads only __typename, then rewinds and hands the same JSON object to
 * NotificationChannelFragment's adapter, so one object feeds both values. Writing mirrors this:
 * the channel's __typename and the nested fragment's fields go into one JSON object.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AppReleaseFragmentImpl_ResponseAdapter {
  object AppReleaseFragment : Adapter<com.vallavel.alliance.config.fragment.AppReleaseFragment> {
    /**
     * Positions in this list match the branches of the when in fromJson, so the list order and
     * those branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "app_id", "display_name",
        "notification_channels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.AppReleaseFragment {
      var __typename: String? = null
      var id: String? = null
      var app_id: String? = null
      var display_name: String? = null
      var notification_channels: List<com.vallavel.alliance.config.fragment.AppReleaseFragment.Notification_channel?>? = null
      // Fields may arrive in any order; the loop ends once selectName returns an index with no
      // matching branch.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> app_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> display_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Read from the outside in: the list may be null, each element may be null, and each
          // object is buffered by obj(true) so the inner adapter can rewind it.
          4 -> notification_channels =
              Notification_channel.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename leaves the variable null, and the !! then throws a
      // NullPointerException; the other fields simply stay null when absent.
      return com.vallavel.alliance.config.fragment.AppReleaseFragment(
        __typename = __typename!!,
        id = id,
        app_id = app_id,
        display_name = display_name,
        notification_channels = notification_channels
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.config.fragment.AppReleaseFragment,
    ) {
      // Only field names and values are written here; opening and closing the enclosing object is
      // left to the caller.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("app_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.app_id)
      writer.name("display_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.display_name)
      writer.name("notification_channels")
      Notification_channel.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.notification_channels)
    }
  }

  object Notification_channel :
      Adapter<com.vallavel.alliance.config.fragment.AppReleaseFragment.Notification_channel> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.AppReleaseFragment.Notification_channel {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      val notificationChannelFragment =
          NotificationChannelFragmentImpl_ResponseAdapter.NotificationChannelFragment.fromJson(reader,
          customScalarAdapters)
      return com.vallavel.alliance.config.fragment.AppReleaseFragment.Notification_channel(
        __typename = __typename!!,
        notificationChannelFragment = notificationChannelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.config.fragment.AppReleaseFragment.Notification_channel,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same open object, after __typename, rather than
      // nesting them under a name.
      NotificationChannelFragmentImpl_ResponseAdapter.NotificationChannelFragment.toJson(writer,
          customScalarAdapters, value.notificationChannelFragment)
    }
  }
}
