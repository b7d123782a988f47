/*
 * Fills one score row of the live stats list from a timeline response. It writes each opponent's
 * display name and score into four text views, which are found in the item view the first time
 * they are used.
 */
package com.calsator.ui.features.event.livestats.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.R
import com.calsator.domain.models.LiveStatsTimeLineResponse

class LiveStatsScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvFirstTeam by lazy { itemView.findViewById<TextView>(R.id.tv_first_team) }
    private val tvSecondTeam by lazy { itemView.findViewById<TextView>(R.id.tv_second_team) }
    private val tvFirstScore by lazy { itemView.findViewById<TextView>(R.id.tv_first_score) }
    private val tvSecondScore by lazy { itemView.findViewById<TextView>(R.id.tv_second_score) }

    fun setUp(timeLine: LiveStatsTimeLineResponse?) {
        // A null timeline skips every assignment, so a recycled holder keeps the names and scores
        // of the item it showed before.
        timeLine?.let {
            tvFirstTeam.text = it.opponentLeft?.displayName
            tvSecondTeam.text = it.opponentRight?.displayName
            // A null or empty score shows as "0". For example, a left score of "" displays 0 and
            // "3" displays 3. Names get no such fallback and are shown blank when null.
            tvFirstScore.text = if (it.opponentLeft?.score.isNullOrEmpty()) "0" else it.opponentLeft?.score
            tvSecondScore.text = if (it.opponentRight?.score.isNullOrEmpty()) "0" else it.opponentRight?.score
        }
    }
}
