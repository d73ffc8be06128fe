/*
 * Holds one season's fragment fields; leagueCode, seasonCode and name are required, while the
 * other four may be null.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

public data class SeasonFragment(
  public val leagueCode: String,
  public val seasonCode: String,
  public val name: String,
  public val type: String?,
  public val currentWeek: String?,
  public val activeForStats: Boolean?,
  public val active: Boolean?,
) : Fragment.Data
