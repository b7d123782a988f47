/*
 * Fills a score row from a timeline response, putting the left opponent's name and score on the
 * first side and the right opponent's on the second side. A null response leaves the row
 * unchanged.
 */
package com.calsator.android.core.event.livestats.viewholders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.ws.model.LiveStatsTimeLineResponse

class LiveStatsScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvFirstTeam by lazy { itemView.findViewById<TextView>(R.id.tv_first_team) }
    private val tvSecondTeam by lazy { itemView.findViewById<TextView>(R.id.tv_second_team) }

    private val tvFirstScore by lazy { itemView.findViewById<TextView>(R.id.tv_first_score) }
    private val tvSecondScore by lazy { itemView.findViewById<TextView>(R.id.tv_second_score) }


    fun setUp(response: LiveStatsTimeLineResponse?){
        response?.let {
            tvFirstTeam.text = it.opponentLeft?.displayName
            tvSecondTeam.text = it.opponentRight?.displayName
            // A null opponent or a null or empty score shows "0". For example, a missing
            // opponentLeft gives a null score, isNullOrEmpty is true, and the row shows "0".
            tvFirstScore.text = if (it.opponentLeft?.score.isNullOrEmpty()) "0" else it.opponentLeft?.score
            tvSecondScore.text = if(it.opponentRight?.score.isNullOrEmpty()) "0" else it.opponentRight?.score
        }
    }
}
