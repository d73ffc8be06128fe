/*
 * Holds a media search filter as a GraphQL input value. Each field wraps a per-field filter in
 * Apollo's Optional. The and, or and not fields nest further instances of this same class, so
 * filters compose into a tree of any depth.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, which Apollo leaves out of the serialized input.
 * Optional.Present(null) instead sends an explicit null. An instance built with no arguments
 * therefore carries no conditions, and callers set only the fields they need.
 */
data class SearchableMediaFilterInput(
  val tag: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val secondaryPartionKey: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val appLookupKey: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val mediaType: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val languageCode: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val publishedAt: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val startsAt: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val endsAt: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val id: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val title: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val author: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val body: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val tags: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val accessTags: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val eventEntityId: Optional<SearchableIDFilterInput?> = Optional.Absent,
  val eventId: Optional<SearchableIDFilterInput?> = Optional.Absent,
  val hidden: Optional<SearchableBooleanFilterInput?> = Optional.Absent,
  val deleted: Optional<SearchableBooleanFilterInput?> = Optional.Absent,
  val and: Optional<List<SearchableMediaFilterInput?>?> = Optional.Absent,
  val or: Optional<List<SearchableMediaFilterInput?>?> = Optional.Absent,
  val not: Optional<SearchableMediaFilterInput?> = Optional.Absent,
)
