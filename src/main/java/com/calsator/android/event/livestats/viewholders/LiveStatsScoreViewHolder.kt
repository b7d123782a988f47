/*
 * Fills a score row from a LiveStatsTimeLineResponse. The left and right opponent names and scores
 * go into four text views, each looked up by id on first use.
 */
package com.calsator.android.event.livestats.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsTimeLineResponse

class LiveStatsScoreViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val tvFirstTeam: TextView by lazy { itemView.findViewById(R.id.tv_first_team) }
    private val tvSecondTeam: TextView by lazy { itemView.findViewById(R.id.tv_second_team) }
    private val tvFirstScore: TextView by lazy { itemView.findViewById(R.id.tv_first_score) }
    private val tvSecondScore: TextView by lazy { itemView.findViewById(R.id.tv_second_score) }

    fun setUp(response: LiveStatsTimeLineResponse?) {
        // A null response leaves the views unchanged, so they keep any earlier text.
        response?.let { gameStartResponse ->
            tvFirstTeam.text = gameStartResponse.opponentLeft?.displayName
            tvSecondTeam.text = gameStartResponse.opponentRight?.displayName
            // A null opponent, a null score or an empty score all show "0".
            tvFirstScore.text = gameStartResponse.opponentLeft?.score.takeIf { !it.isNullOrEmpty() } ?: "0"
            tvSecondScore.text = gameStartResponse.opponentRight?.score.takeIf { !it.isNullOrEmpty() } ?: "0"
        }
    }

}
