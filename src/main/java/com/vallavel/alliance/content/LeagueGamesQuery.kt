package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.LeagueGamesQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.LeagueGamesQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.GameFragment
import com.vallavel.alliance.content.fragment.SeasonFragment
import com.vallavel.alliance.content.selections.LeagueGamesQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * League Games Query
 */
data class LeagueGamesQuery(
  val leagueCode: String,
  val withDecorations: Boolean,
  val decorationsForPersonaLookupKey: Optional<String?> = Optional.Absent,
) : Query<LeagueGamesQuery.Data> {
  /**
   * Returns the hash so a server that stores persisted queries can run the operation without
   * receiving the full text.
   */
  override fun id(): String = OPERATION_ID

  /**
   * The text sent must stay in step with LeagueGamesQuerySelections and the response adapter,
   * which parse exactly these fields in this shape.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Writes leagueCode and withDecorations always; decorationsForPersonaLookupKey is written only
    // when it is not Optional.Absent, so an absent key and an explicit null reach the server
    // differently.
    LeagueGamesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LeagueGamesQuery_ResponseAdapter.Data.obj()

  /**
   * The root field carries the Query type and the selection tree used when normalizing the
   * response into a cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  )
      .selections(LeagueGamesQuerySelections.root)
      .build()

  /**
   * Both roots are nullable, so a partial or failed response can still yield the other list.
   */
  data class Data(
    val listGames: ListGames?,
    val activeSeasons: ActiveSeasons?,
  ) : Query.Data

  /**
   * The server filter excludes bye games, so every item here has isBye not true.
   */
  data class ListGames(
    val items: List<Item?>?,
  )

  /**
   * Unlike ListGames, items here is non-null; a response without it fails to parse instead of
   * giving null.
   */
  data class ActiveSeasons(
    val items: List<Item1?>,
  )

  /**
   * __typename is kept next to the fragment so the adapter can read the concrete type before
   * parsing GameFragment fields.
   */
  data class Item(
    val __typename: String,
    val gameFragment: GameFragment,
  )

  data class Item1(
    val __typename: String,
    val seasonFragment: SeasonFragment,
  )

  companion object {
    /**
     * Identifies this operation when the client sends a persisted query; it must be regenerated
     * whenever OPERATION_DOCUMENT changes, or the server will resolve a different document.
     */
    const val OPERATION_ID: String =
        "781b1113d83ae3e865cc419f91bc30e4fb3a4a46e2a473b7e29497c5cb72f2cd"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * query leagueGames($leagueCode: String!, $withDecorations: Boolean!,
     * $decorationsForPersonaLookupKey: String) {
     *   listGames(leagueCode: $leagueCode, filter: { isBye: { ne: true } }) {
     *     items {
     *       __typename
     *       ...GameFragment
     *     }
     *   }
     *   activeSeasons: listSeasons(leagueCode: $leagueCode, filter: { active: { eq: true } }) {
     *     items {
     *       __typename
     *       ...SeasonFragment
     *     }
     *   }
     * }
     *
     * fragment GameFragment on Game {
     *   leagueCode
     *   seasonCode
     *   id
     *   analyticsId
     *   analyticsTitle
     *   statId
     *   seasonType
     *   seasonTypeTranslationKey
     *   gameType
     *   startsAt
     *   dateTbd
     *   clock
     *   phase
     *   phaseTranslationKey
     *   broadcastChannels
     *   isFinal
     *   isUnplayed
     *   isPostponed
     *   startsAtDisplayOverride
     *   startsAtDisplayOverrideTranslationKey
     *   status
     *   statusTranslationKey
     *   venueName
     *   venueLocation
     *   homeTeamCode
     *   homeTeamId
     *   visitorTeamCode
     *   visitorTeamId
     *   teamOneCode
     *   teamOneId
     *   teamOneName
     *   teamOneScore
     *   teamOneRecord
     *   teamOneLogoUrl
     *   teamOneBroadcastChannels
     *   teamTwoCode
     *   teamTwoId
     *   teamTwoName
     *   teamTwoScore
     *   teamTwoRecord
     *   teamTwoLogoUrl
     *   teamTwoBroadcastChannels
     *   winningTeamId
     *   winningTeamCode
     *   webUrl
     *   ticketingUrl
     *   deeplinkUrl
     *   leagueCode
     *   week
     *   isBye
     *   eventId
     *   decorations(personaLookupKey: {
     *     eq: $decorationsForPersonaLookupKey
     *   }) @include(if: $withDecorations) {
     *     items {
     *       teamCode
     *       sponsor {
     *         imageUrl
     *         name
     *       }
     *     }
     *   }
     * }
     *
     * fragment SeasonFragment on Season {
     *   leagueCode
     *   seasonCode
     *   name
     *   type
     *   currentWeek
     *   activeForStats
     *   active
     * }
     */
    val OPERATION_DOCUMENT: String =
        "query leagueGames(${'$'}leagueCode: String!, ${'$'}withDecorations: Boolean!, " +
            "${'$'}decorationsForPersonaLookupKey: String) { listGames(leagueCode: ${'$'}leagueCode, " +
            "filter: { isBye: { ne: true }  } ) { items { __typename ...GameFragment } } activeSeasons: " +
            "listSeasons(leagueCode: ${'$'}leagueCode, filter: { active: { eq: true }  } ) " +
            "{ items { __typename ...SeasonFragment } } }  fragment GameFragment on Game { leagueCode " +
            "seasonCode id analyticsId analyticsTitle statId seasonType seasonTypeTranslationKey " +
            "gameType startsAt dateTbd clock phase phaseTranslationKey broadcastChannels isFinal " +
            "isUnplayed isPostponed startsAtDisplayOverride startsAtDisplayOverrideTranslationKey " +
            "status statusTranslationKey venueName venueLocation homeTeamCode homeTeamId " +
            "visitorTeamCode visitorTeamId teamOneCode teamOneId teamOneName " +
            "teamOneScore teamOneRecord teamOneLogoUrl teamOneBroadcastChannels teamTwoCode " +
            "teamTwoId teamTwoName teamTwoScore teamTwoRecord teamTwoLogoUrl " +
            "teamTwoBroadcastChannels winningTeamId winningTeamCode webUrl ticketingUrl deeplinkUrl " +
            "leagueCode week isBye eventId decorations(personaLookupKey: { eq: " +
            "${'$'}decorationsForPersonaLookupKey } ) @include(if: ${'$'}withDecorations) " +
            "{ items { teamCode sponsor { imageUrl name } } } }  fragment SeasonFragment on Season " +
            "{ leagueCode seasonCode name type currentWeek activeForStats active }"

    /**
     * Must match the operation name inside OPERATION_DOCUMENT, leagueGames, because servers pick
     * the operation by this name.
     */
    const val OPERATION_NAME: String = "leagueGames"
  }
}
