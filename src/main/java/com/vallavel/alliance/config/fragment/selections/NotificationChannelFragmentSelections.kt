/*
 * Lists, as Apollo compiled selections, the fields read for a notification channel object wherever
 * that fragment is spread. Every field except __typename is declared nullable, so id,
 * provider_key, group_by_key, label and position may each come back null.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLInt
import com.vallavel.alliance.config.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object NotificationChannelFragmentSelections {
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledField.Builder("id", GraphQLID.type).build(),
  CompiledField.Builder("provider_key", GraphQLString.type).build(),
  CompiledField.Builder("group_by_key", GraphQLString.type).build(),
  CompiledField.Builder("label", GraphQLString.type).build(),
  CompiledField.Builder("position", GraphQLInt.type).build()
  )
}
