/*
 * Describes a GraphQL query that fetches one game by league code and id. The variables adapter
 * writes the four constructor values as variables, and the response adapter parses the reply into
 * Data. rootField supplies the selection tree. The document asks for the decorations block only
 * when withDecorations is true, through @include.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.GameQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.GameQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.GameFragment
import com.vallavel.alliance.content.selections.GameQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The document declares every variable as non-null, so decorationsForPersonaLookupKey is still
 * sent when withDecorations is false.
 */
data class GameQuery(
  val leagueCode: String,
  val id: String,
  val withDecorations: Boolean,
  val decorationsForPersonaLookupKey: String
) : Query<GameQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter reads this instance's properties, so the variable names in the document must
    // match them.
    GameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so the response body is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = GameQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  ).selections(GameQuerySelections.root).build()

  /**
   * getGame is null when the response's getGame field is null.
   */
  data class Data(
    val getGame: GetGame?
  ) : Query.Data

  /**
   * __typename is kept next to the fragment because the document selects it beside the
   * ...GameFragment spread.
   */
  data class GetGame(
    val __typename: String,
    val gameFragment: GameFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "a0618667dd4f8e2eb5e9c5178c7e0bfc1f2e98b9ccb27f8f3b4f0c13781e0d1a"

    const val OPERATION_NAME: String = "game"

    /**
     * The dollar signs are escaped so Kotlin sends them literally instead of treating them as
     * string templates.
     */
    const val OPERATION_DOCUMENT: String =
        "query game(\$leagueCode: String!, \$id: String!, \$withDecorations: Boolean!, \$decorationsForPersonaLookupKey: String!) { getGame(leagueCode: \$leagueCode, id: \$id) { __typename ...GameFragment } }  fragment GameFragment on Game { leagueCode seasonCode id analyticsId analyticsTitle statId seasonType seasonTypeTranslationKey gameType startsAt dateTbd clock phase phaseTranslationKey broadcastChannels isFinal isUnplayed isPostponed startsAtDisplayOverride startsAtDisplayOverrideTranslationKey status statusTranslationKey venueName venueLocation homeTeamCode homeTeamId visitorTeamCode visitorTeamId teamOneCode teamOneId teamOneName teamOneScore teamOneRecord teamOneLogoUrl teamOneBroadcastChannels teamTwoCode teamTwoId teamTwoName teamTwoScore teamTwoRecord teamTwoLogoUrl teamTwoBroadcastChannels winningTeamId winningTeamCode webUrl ticketingUrl deeplinkUrl leagueCode week isBye eventId decorations(personaLookupKey: { eq: \$decorationsForPersonaLookupKey } ) @include(if: \$withDecorations) { items { teamCode sponsor { imageUrl name } } } }"
  }
}
