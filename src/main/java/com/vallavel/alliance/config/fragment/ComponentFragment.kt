/*
 * Holds a component's typename, its optional navigation entries and the BaseComponentFragment data
 * read from the same object.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

data class ComponentFragment(
  val __typename: String,
  val navigations: List<Navigation?>?,
  val baseComponentFragment: BaseComponentFragment,
) : Fragment.Data {
  data class Navigation(
    val __typename: String,
    val navigationFragment: NavigationFragment,
  )
}
