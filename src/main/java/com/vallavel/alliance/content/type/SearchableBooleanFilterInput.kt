/*
 * Holds three optional Boolean conditions; each defaults to Optional.Absent, which is distinct
 * from an explicit null.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.Optional

data class SearchableBooleanFilterInput(
  val ne: Optional<Boolean?> = Optional.Absent,
  val eq: Optional<Boolean?> = Optional.Absent,
  val exists: Optional<Boolean?> = Optional.Absent,
)
