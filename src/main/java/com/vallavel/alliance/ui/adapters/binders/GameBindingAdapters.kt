package com.vallavel.alliance.ui.adapters.binders

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.ui.util.listhelpers.GameListHelper

/**
 * Custom Databinding attributes for [RecyclerView.Adapter][androidx.recyclerview.widget.RecyclerView.Adapter]s.
 *
 * For generic conversions in [RecyclerView.ViewHolder][androidx.recyclerview.widget.RecyclerView.ViewHolder]s,
 * @see [CustomBindingAdapters]
 */
object GameBindingAdapters {

	/**
	 * Sets the [TextColor][android.widget.TextView.setTextColor] of the view to the score text color list
	 * of the team at [teamPosition] in the [Game].
	 */
	@JvmStatic
	@BindingAdapter("textViewGame", "teamPosition")
	fun TextView.setScoreTextColor(
		textViewGame: Game,
		teamPosition: Int
	) {
		val colorContext = this.context
		// The color list comes from the team at teamPosition in the game and is resolved with this
		// view's context.
		val colorList = GameListHelper.getScoreTextColorList(colorContext, textViewGame, teamPosition)
		this.setTextColor(colorList)
	}
}
