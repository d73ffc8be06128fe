/*
 * Models a release fragment. Its nested app_release wraps an AppReleaseFragment together with that
 * object's own __typename.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

data class ReleaseFragment(
  val __typename: String,
  val id: String?,
  val app_release: App_release?,
  val should_force_update: Boolean?,
) : Fragment.Data {
  data class App_release(
    val __typename: String,
    val appReleaseFragment: AppReleaseFragment,
  )
}
