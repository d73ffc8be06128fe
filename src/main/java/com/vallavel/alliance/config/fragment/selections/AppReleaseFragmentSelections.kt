/*
 * Lists the fields the app release fragment selects: the typename, id, app_id, display_name, and a
 * list of notification channels. Each channel is selected through the notification channel
 * fragment's own selection list.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLString
import com.vallavel.alliance.config.type.NotificationChannel
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object AppReleaseFragmentSelections {
  /**
   * For each channel, the typename is selected along with the NotificationChannel fragment, which
   * applies when the type matches.
   */
  private val notification_channels: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledFragment.Builder("NotificationChannel", listOf("NotificationChannel")).selections(NotificationChannelFragmentSelections.root).build()
  )

  /**
   * Only __typename is non-null. A missing id, name or channel list comes back null.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledField.Builder("id", GraphQLID.type).build(),
  CompiledField.Builder("app_id", GraphQLString.type).build(),
  CompiledField.Builder("display_name", GraphQLString.type).build(),
  CompiledField.Builder("notification_channels", NotificationChannel.type.list()).selections(notification_channels).build()
  )
}
