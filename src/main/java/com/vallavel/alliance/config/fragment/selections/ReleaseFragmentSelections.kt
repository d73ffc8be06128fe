/*
 * Describes the Release fragment's selections: an id, a force-update flag and one nested
 * app_release object whose own fields come from AppReleaseFragmentSelections.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.AppRelease
import com.vallavel.alliance.config.type.GraphQLBoolean
import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object ReleaseFragmentSelections {
  /**
   * Child selection for app_release. __typename comes first, so the AppRelease fragment, whose
   * type condition and possible types are both AppRelease, applies only when the returned object
   * reports that type.
   */
  private val app_release: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledFragment.Builder("AppRelease", listOf("AppRelease")).selections(AppReleaseFragmentSelections.root).build()
  )

  /**
   * app_release is nullable like every field here but __typename.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
  CompiledField.Builder("id", GraphQLID.type).build(),
  CompiledField.Builder("app_release", AppRelease.type).selections(app_release).build(),
  CompiledField.Builder("should_force_update", GraphQLBoolean.type).build()
  )
}
