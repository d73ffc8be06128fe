/*
 * Pairs a sortable media field with a direction, both omitted until set.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.Optional

data class SearchableMediaSortInput(
  val field: Optional<SearchableMediaSortableFields?> = Optional.Absent,
  val direction: Optional<SearchableSortDirection?> = Optional.Absent,
)
