/*
 * Holds one game's data as an immutable value that implements Apollo's Fragment.Data, so it can be
 * carried as GraphQL fragment data. Only leagueCode, seasonCode, id, startsAt, teamOneCode and
 * teamTwoCode are non-null; every other field may be absent. Sponsor decorations nest as
 * Decorations, then Item, then Sponsor.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * startsAt is typed Any, so readers must check or cast it themselves. Equality and copy cover
 * every constructor field.
 */
data class GameFragment(
    val leagueCode: String,
    val seasonCode: String,
    val id: String,
    val analyticsId: String?,
    val analyticsTitle: String?,
    val statId: String?,
    val seasonType: String?,
    val seasonTypeTranslationKey: String?,
    val gameType: String?,
    val startsAt: Any,
    val dateTbd: Boolean?,
    val clock: String?,
    val phase: String?,
    val phaseTranslationKey: String?,
    val broadcastChannels: String?,
    val isFinal: Boolean?,
    val isUnplayed: Boolean?,
    val isPostponed: Boolean?,
    val startsAtDisplayOverride: String?,
    val startsAtDisplayOverrideTranslationKey: String?,
    val status: String?,
    val statusTranslationKey: String?,
    val venueName: String?,
    val venueLocation: String?,
    val homeTeamCode: String?,
    val homeTeamId: String?,
    val visitorTeamCode: String?,
    val visitorTeamId: String?,
    val teamOneCode: String,
    val teamOneId: String?,
    val teamOneName: String?,
    val teamOneScore: String?,
    val teamOneRecord: String?,
    val teamOneLogoUrl: String?,
    val teamOneBroadcastChannels: String?,
    val teamTwoCode: String,
    val teamTwoId: String?,
    val teamTwoName: String?,
    val teamTwoScore: String?,
    val teamTwoRecord: String?,
    val teamTwoLogoUrl: String?,
    val teamTwoBroadcastChannels: String?,
    val winningTeamId: String?,
    val winningTeamCode: String?,
    val webUrl: String?,
    val ticketingUrl: String?,
    val deeplinkUrl: String?,
    val week: String?,
    val isBye: Boolean?,
    val eventId: String?,
    val decorations: Decorations?
) : Fragment.Data {
    // The list is never null, but its entries can be, so consumers must skip null items.
    data class Decorations(
        val items: List<Item?>
    )

    // Links an optional team code to an optional sponsor.
    data class Item(
        val teamCode: String?,
        val sponsor: Sponsor?
    )

    // Either field can be null, so a sponsor may lack an image or a name.
    data class Sponsor(
        val imageUrl: String?,
        val name: String?
    )
}
