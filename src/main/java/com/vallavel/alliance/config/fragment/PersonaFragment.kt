/*
 * Holds one persona's decoded GraphQL fields as an immutable value: __typename must be present,
 * while every other field, from display and logo settings to team, league and media codes, may be
 * null.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

data class PersonaFragment(
  val __typename: String,
  val id: String?,
  val display_name: String?,
  val menu_label: String?,
  val logo_url: String?,
  val logo_background_color: String?,
  val is_shown_in_menu: Boolean?,
  val position: Int?,
  val initial_deep_link: String?,
  val lookup_key: String?,
  val team_code: String?,
  val team_source_id: String?,
  val league_code: String?,
  val media_league_code: String?,
  val media_team_code: String?,
  val media_available_languages: String?,
  val media_default_language: String?,
) : Fragment.Data
