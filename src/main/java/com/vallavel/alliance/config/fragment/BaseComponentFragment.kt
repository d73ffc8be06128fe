/*
 * Holds a base component from a GraphQL response; every field but __typename may be null, and each
 * configuration wraps a ConfigurationFragment.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

data class BaseComponentFragment(
  val __typename: String,
  val id: String?,
  val configurations: List<Configuration?>?,
  val name: String?,
  val lookup_key: String?,
  val tracking_name: String?,
  val web_link: String?,
  val group_uuid: String?
) : Fragment.Data {
  data class Configuration(
    val __typename: String,
    val configurationFragment: ConfigurationFragment
  )
}
