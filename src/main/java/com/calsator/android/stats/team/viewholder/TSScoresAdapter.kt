/*
 * Holds the score list for a RecyclerView of TSScoreViewHolder bars. populate swaps in new scores,
 * recomputes the largest value and redraws every row. onBindViewHolder passes each score along
 * with that shared maximum, so every bar is scaled against the same peak.
 */
package com.calsator.android.stats.team.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.model.KeyValue
import com.calsator.android.utils.replaceAll

class TSScoresAdapter : RecyclerView.Adapter<TSScoreViewHolder>() {

  private val scores: MutableList<KeyValue> = mutableListOf()

  private var maxValue: Float = 0f

  override fun getItemCount(): Int = scores.size

  @SuppressLint("NotifyDataSetChanged")
  fun populate(newScores: List<KeyValue>) {
    scores.replaceAll(newScores)

    // Unparseable values count as 0, and an empty list gives 0, so values "2", "5" and "x" give 5.
    maxValue = scores.map { it.value.toFloatOrNull() ?: 0f }.maxOrNull() ?: 0f

    // Every row is refreshed, not just the changed ones, because a new maximum rescales each bar.
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: TSScoreViewHolder, position: Int) {
    holder.bind(scores[position], maxValue)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TSScoreViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(
        R.layout.item_team_stats_score_distribution_value,
        parent,
        false,
      )

    return TSScoreViewHolder(view)
  }
}
