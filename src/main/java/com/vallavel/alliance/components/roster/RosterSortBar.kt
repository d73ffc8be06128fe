/*
 * Turns taps on the roster's name, jersey number and position headers into sort changes on a
 * shared RosterViewModel, and builds the header labels and accessibility text. The sort field and
 * direction live in the view model, in currentSortField and sortAscending, and this class both
 * reads and writes them. The header key "name" stands for either "first_name" or "last_name", and
 * the view model's defaultNameSort chooses which one is used. After a tap changes the state, the
 * view model recomputes its result list.
 */
package com.vallavel.alliance.components.roster

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.LanguageProvider

class RosterSortBar(viewModel: RosterViewModel) {

    private val mViewModel: RosterViewModel = viewModel
    private val upArrow = " ▲"
    private val downArrow = " ▼"

    /**
     * For "name", the field is unchanged while either name field is active. For example, with
     * currentSortField "first_name", sortFieldChanged("name") is false.
     */
    private fun sortFieldChanged(sortBy: String) = if (sortBy == "name") {
        mViewModel.currentSortField != "first_name" && mViewModel.currentSortField != "last_name"
    } else {
        mViewModel.currentSortField != sortBy
    }

    /**
     * For example, with the list sorted by "position" ascending, a tap on position makes it
     * descending. A following tap on name then resets to ascending and sets the field to
     * defaultNameSort.
     */
    fun sortAndRecomputeResultList(sortBy: String) {
        // if this is a different field, reset to ascending sort
        if (sortFieldChanged(sortBy)) {
            mViewModel.sortAscending = true
        } else {
            // toggle sort order
            mViewModel.sortAscending = !mViewModel.sortAscending
        }

        if (sortBy == "name") {
            // 'name' maps to the view model's default name sort field
            mViewModel.currentSortField = mViewModel.defaultNameSort

        } else {
            mViewModel.currentSortField = sortBy
        }

        mViewModel.recomputeResultList()
    }

    fun isSortedAscending() = mViewModel.sortAscending

    /**
     * The label text depends only on sortBy, and getArrowAddition decides whether an arrow is
     * appended. Any key other than name, jersey_number or position yields an empty string.
     */
    fun getSortTextDisplay(sortBy: String) = when {
        sortBy == "name" && isSortedAscending() -> {
            LanguageProvider.getString(R.string.name) + getArrowAddition(sortBy)
        }
        sortBy == "name" && !isSortedAscending() -> {
            LanguageProvider.getString(R.string.name) + getArrowAddition(sortBy)
        }
        sortBy == "jersey_number" && isSortedAscending() -> {
            "#" + getArrowAddition(sortBy)
        }
        sortBy == "jersey_number" && !isSortedAscending() -> {
            "#" + getArrowAddition(sortBy)
        }
        sortBy == "position" && isSortedAscending() -> {
            LanguageProvider.getString(R.string.pos_sort) + getArrowAddition(sortBy)
        }
        sortBy == "position" && !isSortedAscending() -> {
            LanguageProvider.getString(R.string.pos_sort) + getArrowAddition(sortBy)
        }
        else -> {
            ""
        }
    }

    /**
     * The text describes what the next tap will do. A new field, or the current field while it is
     * descending, will sort ascending, and the current field while it is ascending will sort
     * descending. Any key other than the three handled adds no description text.
     */
    fun getSortTextDescription(sortBy: String) = buildString {
        when {
            sortBy == "name" && (sortFieldChanged(sortBy) || !isSortedAscending()) -> {
                append(LanguageProvider.getString(R.string.sort_by_name_ascending))
            }
            sortBy == "name" && !sortFieldChanged(sortBy) && isSortedAscending() -> {
                append(LanguageProvider.getString(R.string.sort_by_name_descending))
            }
            sortBy == "jersey_number" && (sortFieldChanged(sortBy) || !isSortedAscending()) -> {
                append(LanguageProvider.getString(R.string.sort_by_number_ascending))
            }
            sortBy == "jersey_number" && !sortFieldChanged(sortBy) && isSortedAscending() -> {
                append(LanguageProvider.getString(R.string.sort_by_number_descending))
            }
            sortBy == "position" && (sortFieldChanged(sortBy) || !isSortedAscending()) -> {
                append(LanguageProvider.getString(R.string.sort_by_position_ascending))
            }
            sortBy == "position" && !sortFieldChanged(sortBy) && isSortedAscending() -> {
                append(LanguageProvider.getString(R.string.sort_by_position_descending))
            }
        }
        // mark the current sort field as active
        if (!sortFieldChanged(sortBy)) {
            append(LanguageProvider.getString(R.string.active))
        }
    }

    /**
     * Only the active header gets an arrow, with up for ascending and down for descending. The
     * name header counts as active under either first_name or last_name. For example, with
     * last_name descending, "name" gets the down arrow and "position" gets an empty string.
     */
    private fun getArrowAddition(sortBy: String): String {
        val currentSortField = mViewModel.currentSortField
        return when {
            currentSortField == "last_name" && sortBy == "name" && isSortedAscending() -> {
                " $upArrow"
            }
            currentSortField == "last_name" && sortBy == "name" && !isSortedAscending() -> {
                " $downArrow"
            }
            currentSortField == "first_name" && sortBy == "name" && isSortedAscending() -> {
                " $upArrow"
            }
            currentSortField == "first_name" && sortBy == "name" && !isSortedAscending() -> {
                " $downArrow"
            }
            currentSortField == sortBy && isSortedAscending() -> {
                " $upArrow"
            }
            currentSortField == sortBy && !isSortedAscending() -> {
                " $downArrow"
            }
            else -> ""
        }
    }
}
