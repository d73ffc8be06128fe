package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.Optional

/**
 * Used to filter string values
 */
data class SearchableStringFilterInput(
  /**
   * Filters the result where the field does not equal the specified value
   */
  val ne: Optional<String?> = Optional.Absent,
  /**
   * Filters the result where the field is greater than the specified value.
   */
  val gt: Optional<String?> = Optional.Absent,
  /**
   * Filters the result where the field is less than the specified value.
   */
  val lt: Optional<String?> = Optional.Absent,
  /**
   * Filters the result where the field is greater than or equal to the specified value.
   */
  val gte: Optional<String?> = Optional.Absent,
  /**
   * Filters the result where the field is less than or equal to the specified value.
   */
  val lte: Optional<String?> = Optional.Absent,
  /**
   * Filters the result where the field equals the specified value
   */
  val eq: Optional<String?> = Optional.Absent,
  /**
   * Filters the result where the field 'analyzed', includes the value string
   */
  val match: Optional<String?> = Optional.Absent,
  /**
   * Only return records where the field matches one of the specified query terms
   */
  val matchPhrase: Optional<String?> = Optional.Absent,
  /**
   * Search for terms that match all values in a phrase and allows last term in phrase to be a fuzzy prefix match
   */
  val matchPhrasePrefix: Optional<String?> = Optional.Absent,
  /**
   * Filters the result by matching with the specified multi-match value
   */
  val multiMatch: Optional<String?> = Optional.Absent,
  /**
   * Filters the result where the specified field exists
   */
  val exists: Optional<Boolean?> = Optional.Absent,
  /**
   * Filters the result where the field matches the specified wildcard
   */
  val wildcard: Optional<String?> = Optional.Absent,
  /**
   * Filters the result where the field matches the specified regular expression
   */
  val regexp: Optional<String?> = Optional.Absent,
  /**
   * Filters the result where the field is between the two values, lte to the upper-bound
   */
  val range: Optional<List<String?>?> = Optional.Absent,
)
