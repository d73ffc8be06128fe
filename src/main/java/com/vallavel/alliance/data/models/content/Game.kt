/*
 * Represents one game built from query result items, then adjusted for the current persona and
 * time. `box` picks the shared game fragment out of one of three item types and copies its fields.
 * Missing scores default to "-" and missing flags default to false. `setupTransientFields` then
 * derives the time-relative flags, winner flags, home or away, and opponent data. Those derived
 * values stay at their defaults until it runs, so callers need to call it after `box` and again
 * whenever the persona or current time changes.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.GameQuery
import com.vallavel.alliance.content.LeagueGamesQuery
import com.vallavel.alliance.content.TeamGamesQuery
import com.vallavel.alliance.content.fragment.GameFragment
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.ui.util.DateUtil

import java.util.Calendar
import java.util.Date

import timber.log.Timber

class Game : IContent {
    override var id = ""
    var leagueGameId: String? = null
    var leagueCode: String? = null
    var leagueStatsId: String? = null
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    var teamOneId: String? = null
    var teamOneName: String? = null
    var teamOneScore: String = "-"
    var teamOneBroadcastChannels: String? = null
    var teamTwoId: String? = null
    var teamTwoName: String? = null
    var teamTwoScore: String = "-"
    var teamTwoBroadcastChannels: String? = null
    var eventId: String? = null
    var homeTeamCode: String? = null
    var teamOneCode: String? = null
    var teamTwoCode: String? = null
    var winningTeamCode: String? = null
    var gameType: String? = null
    var clock: String? = null
    var phase: String? = null
    var phaseTranslationKey: String? = null
    var startsAtDisplayOverride: String? = null
    var startsAtDisplayOverrideTranslationKey: String? = null
    var statusTranslationKey: String? = null
    var display_status: String? = null
    var startsAt: Date = Date()
    var season_type: String? = null
    var seasonTypeTranslationKey: String? = null
    var venueName: String? = null
    var venueLocation: String? = null
    var teamOneLogo: String? = null
    var teamTwoLogo: String? = null
    var isTeamOneWinner: Boolean = false
    var isPersonaTeamWinner: Boolean = false
    var nextGameShownUntil: Date = Date()
    var isNextGame = false
    var playedAt: String? = null
    var opponentLogo: String? = null
    var opponentDisplayName: String? = null
    var clientTeamBroadcastChannels: String? = null
    var broadcastChannels: String? = null
    var shouldScrollToGame: Boolean = false
    var week: String? = null
    var sponsorImageUrl: String? = null
    var sponsorContentDescription: String = ""

    /**
     * Parses the stored text score; the "-" default or any non-numeric value yields 0, so an
     * unscored game and a score of "0" read the same here.
     */
    val teamTwoScoreInt: Int
        get() {
            return try {
                teamTwoScore.toInt()
            } catch (e: Exception) {
                0
            }
        }

    /**
     * Same parsing as for team two: "21" gives 21, while "-" or null-defaulted scores give 0.
     */
    val teamOneScoreInt: Int
        get() {
            return try {
                teamOneScore.toInt()
            } catch (e: Exception) {
                0
            }
        }

    /**
     * isBye, isFinal, isUnplayed, isPostponed and isDateTbd are filled by box; isInProgress,
     * isPast and isUpcoming are set only by setupTransientFields and stay false before it runs.
     */
    var isBye = false
    var isFinal = false
    var isUnplayed = false
    var isPostponed = false
    var isDateTbd = false
    var isInProgress = false
    var isPast = false
    var isUpcoming = false

    /**
     * A game that has not finished is never a tie here, even though its winningTeamCode is
     * normally null, because isFinal must be true.
     */
    val isTie: Boolean get() {
        return isFinal && winningTeamCode == null
    }

    fun teamOneDidWin(): Boolean {
        return isFinal && isTeamOneWinner
    }

    /**
     * Relies on isTeamOneWinner, so any final game whose winner code does not match team one's
     * code, including one with a null winner code, returns true.
     */
    fun teamTwoDidWin(): Boolean {
        return isFinal && !isTeamOneWinner
    }

    /**
     * Compared case-insensitively against "Home"; playedAt is null until setupTransientFields
     * runs, which makes this false.
     */
    val isHomeGame: Boolean get() {
        val played = this.playedAt
        return played?.equals("Home", true) ?: false
    }

    override fun isHidden(): Boolean {
        return false
    }

    val displayStatus: String? get() {
        return display_status
    }

    fun getSeasonType(): String? {
        return season_type
    }

    /**
     * Returns the value cached by setupTransientFields, so it is false until that method has run.
     */
    fun didPersonaTeamWin(): Boolean {
        return isPersonaTeamWinner
    }

    /**
     * Example: startsAt 19:00 and currentTime 20:00 on a game that is neither final nor unplayed
     * gives isInProgress true and isUpcoming false. If startsAt equals currentTime exactly, both
     * before and after are false, so the game is neither in progress nor upcoming.
     */
    fun setupTransientFields(timeoffset: Int, currentPersona: Persona, currentTime: Date) {
        isInProgress = !isFinal && !isUnplayed && startsAt.before(currentTime)
        // A finished game only counts as past once its start time is behind currentTime; a game
        // that is not final is never past.
        isPast = isFinal && startsAt.before(currentTime)
        isUpcoming = startsAt.after(currentTime)
        // Uses Kotlin's nullable equals, so a null winningTeamCode matches a null teamOneCode and
        // yields true.
        isTeamOneWinner = winningTeamCode.equals(teamOneCode, true)
        isPersonaTeamWinner = personaTeamDidWin(currentPersona)
        // Keeps the game eligible as the next game until timeoffset hours after its start.
        nextGameShownUntil = DateUtil.addTimeToDate(startsAt, Calendar.HOUR, timeoffset)

        // Reset on every call so that switching persona cannot leave a stale "Home" from an
        // earlier call.
        playedAt = "Away"

        val currentTeamCode = currentPersona.teamCode
        // Any persona whose team code is null or differs from homeTeamCode leaves the game as
        // "Away", even if that team is not playing in it.
        if (currentTeamCode != null && currentTeamCode.equals(homeTeamCode, true)) {
            playedAt = "Home"
        }

        // Opponent fields are only written when the persona's team is one of the two sides;
        // otherwise they keep earlier values, which are null on a fresh object.
        if (currentTeamCode != null && currentTeamCode.equals(teamOneCode, true)) {
            opponentDisplayName = teamTwoName
            opponentLogo = teamTwoLogo
            clientTeamBroadcastChannels = teamOneBroadcastChannels
        } else if (currentTeamCode != null && currentTeamCode.equals(teamTwoCode, true)) {
            opponentDisplayName = teamOneName
            opponentLogo = teamOneLogo
            clientTeamBroadcastChannels = teamTwoBroadcastChannels
        }
    }

    /**
     * Returns false when the persona has no team code or the winner code differs; any exception is
     * logged and also gives false.
     */
    private fun personaTeamDidWin(persona: Persona): Boolean {
        try {
            val currentTeamCode = persona.teamCode
            return (currentTeamCode != null && currentTeamCode.equals(winningTeamCode, true))
        } catch (e: Exception) {
            Timber.w("Something went wrong accessing team data")
        }
        return false
    }

    /**
     * A sponsor counts as present only when its image URL is non-null and non-empty; the name
     * alone is not enough.
     */
    fun hasSponsor(): Boolean = !sponsorImageUrl.isNullOrEmpty()

    /**
     * Builds a sentence naming both teams and the game's state or score.
     */
    override val accessibilityText: String get() {
        // Team one is always labelled home and team two away here, regardless of homeTeamCode.
        val homeTeam = teamOneName
        val awayTeam = teamTwoName

        var result = "$homeTeam v $awayTeam."

        // The live branch is checked before the final one; otherwise the sentence ends with the
        // translated start-time override text.
        result += if (isInProgress) {
            "The game is currently live and the score is $teamOneScore to $teamTwoScore."
        } else if (isFinal) {
            "The game ended with a score of $teamOneScore to $teamTwoScore."
        } else {
            "${LanguageProvider.getString(startsAtDisplayOverrideTranslationKey)}."
        }
        return result
    }

    companion object {
        /**
         * Accepts any object and returns null when it is not a supported query item or carries no
         * fragment.
         */
        @JvmStatic
        fun box(pItem: Any?): Game? {

            getFragmentFromItem(pItem)?.let { fragment ->
                val newItem = Game()
                newItem.id = fragment.id
                newItem.eventId = fragment.eventId
                newItem.leagueCode = fragment.leagueCode
                // The league game id is the same value as id, since both come from fragment.id.
                newItem.leagueGameId = fragment.id
                newItem.leagueStatsId = fragment.statId
                newItem.teamOneId = fragment.teamOneId
                newItem.teamOneName = fragment.teamOneName
                // A missing score becomes "-", which the Int getters turn into 0.
                newItem.teamOneScore = fragment.teamOneScore ?: "-"
                newItem.teamTwoId = fragment.teamTwoId
                newItem.teamTwoName = fragment.teamTwoName
                newItem.teamTwoScore = fragment.teamTwoScore ?: "-"
                newItem.homeTeamCode = fragment.homeTeamCode
                newItem.teamOneCode = fragment.teamOneCode
                newItem.teamTwoCode = fragment.teamTwoCode
                newItem.winningTeamCode = fragment.winningTeamCode
                newItem.gameType = fragment.gameType
                newItem.clock = fragment.clock
                newItem.phase = fragment.phase
                newItem.phaseTranslationKey = fragment.phaseTranslationKey
                newItem.week = fragment.week
                newItem.statusTranslationKey = fragment.statusTranslationKey
                newItem.startsAtDisplayOverride = fragment.startsAtDisplayOverride
                newItem.startsAtDisplayOverrideTranslationKey = fragment.startsAtDisplayOverrideTranslationKey
                newItem.display_status = fragment.status
                newItem.season_type = fragment.seasonType
                newItem.seasonTypeTranslationKey = fragment.seasonTypeTranslationKey
                newItem.venueName = fragment.venueName
                newItem.venueLocation = fragment.venueLocation
                // The fragment's start time is parsed as an ISO 8601 string; setupTransientFields
                // compares it with the current time.
                newItem.startsAt = DateUtil.parseISO8601Date(fragment.startsAt)
                newItem.broadcastChannels = fragment.broadcastChannels
                newItem.analyticsTitle = fragment.analyticsTitle
                newItem.analyticsId = fragment.analyticsId
                newItem.teamOneLogo = fragment.teamOneLogoUrl
                newItem.teamTwoLogo = fragment.teamTwoLogoUrl
                newItem.sponsorContentDescription = ""

                // Sponsor name and image come from the first decoration item; without one, the
                // description stays empty and the image URL stays null.
                val sponsorInformation = getSponsorInformationForGame(fragment)
                sponsorInformation?.let {
                    newItem.sponsorContentDescription = it.name ?: ""
                    newItem.sponsorImageUrl = it.imageUrl
                }

                newItem.isDateTbd = fragment.dateTbd ?: false
                newItem.isBye = fragment.isBye ?: false
                // An unplayed flag overrides the final flag: final true with unplayed true gives
                // isFinal false, so isTie and the win checks return false.
                newItem.isFinal = (fragment.isFinal ?: false) && !(fragment.isUnplayed ?: false)
                newItem.isPostponed = fragment.isPostponed ?: false
                newItem.isUnplayed = fragment.isUnplayed ?: false
                return newItem
            }

            return null
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): GameFragment? {
            // Only these three item types carry a game fragment; anything else, including null,
            // maps to null.
            return when (mItem) {
                is LeagueGamesQuery.Item -> mItem.gameFragment
                is TeamGamesQuery.Item -> mItem.gameFragment
                is GameQuery.GetGame -> mItem.gameFragment
                else -> null
            }
        }

        // The sponsor is taken from the first decoration item, if any
        @JvmStatic
        private fun getSponsorInformationForGame(fragment: GameFragment): GameFragment.Sponsor? {
            // A null at any step of the chain, or an empty item list, yields null.
            return fragment.decorations?.items?.firstOrNull()?.sponsor
        }
    }
}
