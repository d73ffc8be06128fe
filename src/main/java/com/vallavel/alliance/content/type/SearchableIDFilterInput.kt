/*
 * Holds optional ID conditions for a searchable filter; every field defaults to Optional.Absent,
 * so callers set only the conditions they need.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.Optional

data class SearchableIDFilterInput(
  val ne: Optional<String?> = Optional.Absent,
  val gt: Optional<String?> = Optional.Absent,
  val lt: Optional<String?> = Optional.Absent,
  val gte: Optional<String?> = Optional.Absent,
  val lte: Optional<String?> = Optional.Absent,
  val eq: Optional<String?> = Optional.Absent,
  val match: Optional<String?> = Optional.Absent,
  val matchPhrase: Optional<String?> = Optional.Absent,
  val matchPhrasePrefix: Optional<String?> = Optional.Absent,
  val multiMatch: Optional<String?> = Optional.Absent,
  val exists: Optional<Boolean?> = Optional.Absent,
  val wildcard: Optional<String?> = Optional.Absent,
  val regexp: Optional<String?> = Optional.Absent,
  val range: Optional<List<String?>?> = Optional.Absent,
)
