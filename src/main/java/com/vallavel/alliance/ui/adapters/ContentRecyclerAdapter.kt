/*
 * Maps a mixed list of content models to layout resources and tells DiffUtil when rows stay or
 * change. getItemViewType picks a layout per item class, and DataBindingAdapter inflates it. The
 * item and the view model given at construction then go to the view holder. DiffCallback matches
 * rows by type-specific keys, and it treats a game row as unchanged unless one of its live fields
 * moved.
 */
package com.vallavel.alliance.ui.adapters

import androidx.recyclerview.widget.DiffUtil

import com.vallavel.alliance.components.roster.RosterSortBar
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.data.models.content.Player
import com.vallavel.alliance.data.models.extras.Header
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.ads.Ad

open class ContentRecyclerAdapter(viewModel: ContentViewModel) : DataBindingAdapter<Any>(DiffCallback()) {

    /**
     * Sets the inherited lateinit field before any binding, so gameViewType can read it and rows
     * bind with the view model instead of null.
     */
    init {
        mContentViewModel = viewModel
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // The first matching is-check wins, so an item that fits several branches takes the
        // earliest. Anything unmatched falls back to list_item_content.
        return when (item) {
            is Ad -> R.layout.list_item_ad
            is String -> R.layout.list_item_header
            is Header -> R.layout.list_item_header
            is Player -> R.layout.list_item_player
            is Person -> R.layout.list_item_person
            is MarketingCard -> R.layout.list_item_marketing_card
            is MarketingCardGroup -> layoutForMarketingCardGroup(item)
            is RosterSortBar -> R.layout.list_item_roster_sort_bar
            is Game -> gameViewType
            else -> R.layout.list_item_content
        }
    }

    private val gameViewType: Int
        get() {
            // A null component, or any key other than this one, selects the league schedule
            // layout.
            val isLookupKeyTeamSchedule = mContentViewModel.getComponent()?.lookupKey == "team_schedule"
            return if (isLookupKeyTeamSchedule) R.layout.list_item_schedule_game
            else R.layout.list_item_schedule_game_league
        }

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is Header && newItem is Header -> (oldItem.text == newItem.text)
                oldItem is MarketingCardGroup && newItem is MarketingCardGroup ->
                    ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem)
                oldItem is Game && newItem is Game -> oldItem.id == newItem.id
                // Games are checked before the generic IContent branch, and both compare ids.
                // Pairs of different types, Strings or Ads never match, so such rows are replaced
                // rather than moved.
                oldItem is IContent && newItem is IContent -> oldItem.id == newItem.id
                oldItem is RosterSortBar && newItem is RosterSortBar -> true
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is Header && newItem is Header -> oldItem.text == newItem.text
                oldItem is MarketingCardGroup && newItem is MarketingCardGroup ->
                    ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem)
                oldItem is Game && newItem is Game -> !shouldGameCellUpdate(oldItem, newItem)
                // Always false, so the sort bar is rebound on every list submission, while
                // areItemsTheSame keeps it as one stable row.
                oldItem is RosterSortBar && newItem is RosterSortBar -> false
                else -> false
            }
        }

        private fun shouldGameCellUpdate(old: Game, game: Game): Boolean {
            // Example: an old score of 10-7 against a new 10-7, with the same clock, status and
            // phase, returns false, so the row is not rebound. A null old clock or status skips
            // that check, so a change away from null alone does not update the row.
            return if (old.clock != null && old.clock != game.clock) {
                true
            } else if(old.teamOneScore != game.teamOneScore) {
                true
            } else if(old.teamTwoScore != game.teamTwoScore) {
                true
            } else if(old.displayStatus != null && old.displayStatus != game.displayStatus) {
                true
            } else if (old.phase != game.phase) {
                true
            } else {
                false
            }
        }
    }
}
