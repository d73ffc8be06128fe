package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.TeamGamesQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.TeamGamesQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.GameFragment
import com.vallavel.alliance.content.selections.TeamGamesQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each instance carries the four variables declared in OPERATION_DOCUMENT. The document declares
 * all of them non-null, so decorationsForPersonaLookupKey must be passed even when withDecorations
 * is false and the decorations selection is skipped.
 */
public data class TeamGamesQuery(
  public val leagueCode: String,
  public val teamCode: String,
  public val withDecorations: Boolean,
  public val decorationsForPersonaLookupKey: String,
) : Query<TeamGamesQuery.Data> {
  /**
   * Hands variable writing to the variables adapter, which reads this instance's fields into the
   * JSON writer.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = TeamGamesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parses the response's data object into Data; obj() wraps the adapter so it reads a JSON
   * object.
   */
  public override fun adapter(): Adapter<Data> = TeamGamesQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root selection from TeamGamesQuerySelections.root against the schema's Query type,
   * so Apollo can walk the response fields by schema.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  )
    .selections(selections = TeamGamesQuerySelections.root)
    .build()

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * listGames is nullable, so a null or missing result gives a Data holding null rather than a
   * parse failure.
   */
  public data class Data(
    public val listGames: ListGames?,
  ) : Query.Data

  /**
   * Both the list and each entry may be null, so callers must check both levels.
   */
  public data class ListGames(
    public val items: List<Item?>?,
  )

  /**
   * __typename is read together with the fragment, so GameFragment's fields come from the same
   * response object.
   */
  public data class Item(
    public val __typename: String,
    public val gameFragment: GameFragment,
  )

  public companion object {
    /**
     * id() returns this fixed value to identify the operation.
     */
    public const val OPERATION_ID: String =
        "c1b761e865d956ee6e53b2c6ab2b940218ed3c1b24e4444482b655f55a001500"

    /**
     * teamCode keeps only games whose teamCodes contain it; decorations are requested only when
     * withDecorations is true.
     */
    public const val OPERATION_DOCUMENT: String =
        "query teamGames(${'$'}leagueCode: String!, ${'$'}teamCode: String!, ${'$'}withDecorations: Boolean!, ${'$'}decorationsForPersonaLookupKey: String!) { listGames(leagueCode: ${'$'}leagueCode, filter: { teamCodes: { contains: ${'$'}teamCode }  } ) { items { __typename ...GameFragment } } }  fragment GameFragment on Game { leagueCode seasonCode id analyticsId analyticsTitle statId seasonType seasonTypeTranslationKey gameType startsAt dateTbd clock phase phaseTranslationKey broadcastChannels isFinal isUnplayed isPostponed startsAtDisplayOverride startsAtDisplayOverrideTranslationKey status statusTranslationKey venueName venueLocation homeTeamCode homeTeamId visitorTeamCode visitorTeamId teamOneCode teamOneId teamOneName teamOneScore teamOneRecord teamOneLogoUrl teamOneBroadcastChannels teamTwoCode teamTwoId teamTwoName teamTwoScore teamTwoRecord teamTwoLogoUrl teamTwoBroadcastChannels winningTeamId winningTeamCode webUrl ticketingUrl deeplinkUrl leagueCode week isBye eventId decorations(personaLookupKey: { eq: ${'$'}decorationsForPersonaLookupKey } ) @include(if: ${'$'}withDecorations) { items { teamCode sponsor { imageUrl name } } } }"

    public const val OPERATION_NAME: String = "teamGames"
  }
}
