/*
 * Describes, as Apollo compiled selections, the field tree of the game fragment: which fields are
 * requested, their GraphQL types and nullability, and which nested fields sit under each object.
 * The lists are built bottom up: sponsor is nested in items, items in decorations, and decorations
 * hangs off root, the only public list. Root also holds the one field with a condition and an
 * argument, so the final shape depends on the operation variables withDecorations and
 * decorationsForPersonaLookupKey. Nothing in these lists changes after initialization.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.AWSDateTime
import com.vallavel.alliance.content.type.GameDecoration
import com.vallavel.alliance.content.type.GraphQLBoolean
import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.ModelGameDecorationConnection
import com.vallavel.alliance.content.type.Sponsor
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Keeps the selection lists as object properties, which are built once and initialized in source
 * order. Each nested list is declared above the list that embeds it, so it is already assigned
 * when the outer list reads it.
 */
object GameFragmentSelections {
  /**
   * Fields read from the Sponsor object inside a decoration item. Both are nullable strings, so a
   * sponsor with no image or no name still fits this shape.
   */
  private val sponsor: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Fields of each GameDecoration in the list: a nullable team code plus the sponsor object, whose
   * own sub-fields come from sponsor above. The sponsor field itself is nullable, so an item may
   * carry no sponsor at all.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "teamCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sponsor",
      type = Sponsor.type
    ).selections(sponsor).build()
  )

  /**
   * Selection under the decorations connection. Its items field is typed list().notNull(), so the
   * list itself is required but its elements are nullable. For example, [item, null] fits, while
   * an absent list does not. Each element is walked with items.
   */
  private val decorations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = GameDecoration.type.list().notNull()
    ).selections(items).build()
  )

  /**
   * Top-level game fields. Six are non-null: leagueCode, seasonCode, id, startsAt, teamOneCode and
   * teamTwoCode, and every other scalar may be null. The last field, decorations, is the only one
   * with a condition and an argument. CompiledCondition(withDecorations, false) is not inverted,
   * so the field is included only when the variable withDecorations is true; with false the whole
   * decorations subtree is left out. Its personaLookupKey argument is the map {eq:
   * $decorationsForPersonaLookupKey}, filled from the variables, so a value abc becomes
   * personaLookupKey {eq: abc}.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leagueCode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "seasonCode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "analyticsId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "analyticsTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "statId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "seasonType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "seasonTypeTranslationKey",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "gameType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = AWSDateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "dateTbd",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "clock",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phase",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phaseTranslationKey",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "broadcastChannels",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isFinal",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isUnplayed",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isPostponed",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "startsAtDisplayOverride",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "startsAtDisplayOverrideTranslationKey",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "statusTranslationKey",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "venueName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "venueLocation",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "homeTeamCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "homeTeamId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "visitorTeamCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "visitorTeamId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamOneCode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "teamOneId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamOneName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamOneScore",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamOneRecord",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamOneLogoUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamOneBroadcastChannels",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamTwoCode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "teamTwoId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamTwoName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamTwoScore",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamTwoRecord",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamTwoLogoUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamTwoBroadcastChannels",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "winningTeamId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "winningTeamCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "webUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "ticketingUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "deeplinkUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "leagueCode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "week",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isBye",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "eventId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "decorations",
      type = ModelGameDecorationConnection.type
    ).condition(listOf(
      CompiledCondition(
        "withDecorations",
        false
      )
    )).arguments(listOf(
      CompiledArgument(
        name = "personaLookupKey",
        value = mapOf<String, Any?>("eq" to CompiledVariable("decorationsForPersonaLookupKey"))
      )
    )).selections(decorations).build()
  )
}
