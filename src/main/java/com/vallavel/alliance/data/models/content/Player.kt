/*
 * Builds a Player model from either single-player or player-list query results and derives display
 * text from its raw fields. box finds the shared PlayerFragment and copies its fields, then builds
 * the accessibility label and parses the jersey number from those copied fields, so those two
 * steps must stay after the copies. quickStat and localizedFieldPositionAbbreviation are computed
 * on each read through LanguageProvider.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.PlayerQuery
import com.vallavel.alliance.content.PlayersQuery
import com.vallavel.alliance.content.fragment.PlayerFragment
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.models.interfaces.Trackable
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.ui.util.ContentDescriptionHelper

class Player: Trackable, IContent {
    // region Implementation: Trackable
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    // endregion

    // region Implementation: IContent
    override var id: String = ""
    /**
     * Assigned only inside box, so a Player built with the constructor keeps an empty string.
     */
    override var accessibilityText: String = ""
        private set

    override fun isHidden(): Boolean = false
    // endregion

    companion object {
        @JvmStatic
        fun box(pItem: Any?): Player? {
            return getFragmentFromItem(pItem)?.let {
                val box = Player()
                box.id = it.id
                box.leagueCode = it.leagueCode
                box.leagueTeamCode = it.teamCode
                box.leagueStatsId = it.statId
                // The fragment id is stored both as id and as leaguePlayerId.
                box.leaguePlayerId = it.id
                box.firstName = it.firstName
                box.lastName = it.lastName
                box.jerseyNumber = it.jerseyNumber
                box.height = it.height?.toString()
                box.weight = it.weight?.toString()
                box.fieldPosition = it.fieldPosition
                box.fieldPositionAbbreviation = it.fieldPositionAbbreviationTranslationKey
                box.imageUrl = it.imageUrl
                box.url = it.webUrl
                box.groupByKey = it.groupBy
                box.analyticsTitle = it.analyticsTitle
                box.analyticsId = it.analyticsId

                box.accessibilityText = ContentDescriptionHelper.getTraitedLabel(
                    generateAccessibilityText(box),
                    ContentDescriptionHelper.ADATrait.BUTTON
                )

                // Integer form of jerseyNumber: "23" gives 23, while a null or non-numeric
                // jerseyNumber such as "A1" gives 10000 instead of throwing.
                box.jersey = try {
                    box.jerseyNumber?.toInt() ?: 10000
                } catch (e: NumberFormatException) {
                    10000
                }

                box
            }
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): PlayerFragment? {
            // A PlayerQuery.GetPlayer is tried first, then a PlayersQuery.Item; any other value,
            // or a missing fragment, yields null.
            return (mItem as? PlayerQuery.GetPlayer)?.playerFragment
                ?: (mItem as? PlayersQuery.Item)?.playerFragment
        }

        private fun generateAccessibilityText(player: Player): String {
            return StringBuilder().apply {
                // Gives for example "23. Ann Lee. Guard." followed by the quick stat text.
                append("${player.jerseyNumber}. ${player.firstName} ${player.lastName}. ${player.fieldPosition}.")
                // Every "ht" and "wt" substring in quickStat is replaced with the height and
                // weight resource strings; an empty quickStat adds nothing.
                player.quickStat.replace("ht", LanguageProvider.getString(R.string.height)).replace("wt", LanguageProvider.getString(R.string.weight)).let {
                    if (!it.isNullOrEmpty()) {
                        append(it)
                    } else {
                        null
                    }
                }
            }.toString()
        }
    }

    var jersey = 0
    var url: String? = null
    var deeplinkUrl: String? = null
    var leaguePlayerId: String? = null
    var leagueStatsId: String? = null
    var leagueTeamCode: String? = null
    var leagueCode: String? = null
    var seasonCode: String? = null
    var firstName: String? = null
    var lastName: String? = null
    private val parsedHeight: Int
        get() = height?.toInt() ?: 0

    val quickStat: String
        get() {
            return StringBuilder().apply {
                parsedHeight.let {
                    if (it > 0) {
                        // Height is treated as inches: 74 gives "6′ 2″ " after the label, and a
                        // height of 0 or less is skipped.
                        append(LanguageProvider.getString("ht", false) + ": " +
                                "${it / 12}\u2032 " +
                                "${it % 12}\u2033 ")
                    }
                }

                weight?.let {
                    // Weight is appended as stored, with no unit added.
                    append(LanguageProvider.getString("wt", false) + ": $it")
                }
            }.toString()
        }
    var jerseyNumber: String? = null
    var height: String? = null
    var weight: String? = null
    var fieldPosition: String? = null
    var fieldPositionAbbreviation: String? = null // Translation Key
    val localizedFieldPositionAbbreviation: String?
        get() = try {
            // A NullPointerException from the lookup falls back to the raw translation key.
            LanguageProvider.getString(fieldPositionAbbreviation, true)
        } catch (npe: NullPointerException) {
            fieldPositionAbbreviation
        }

    var imageUrl: String? = null
    var groupByKey: String? = null
}
