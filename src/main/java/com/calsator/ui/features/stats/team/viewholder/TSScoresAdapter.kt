/*
 * Keeps the score list for a RecyclerView and binds every row against the list's largest value, so
 * bar heights are relative to the tallest current score.
 */
package com.calsator.ui.features.stats.team.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calsator.R
import com.calsator.domain.models.KeyValue
import com.calsator.ui.core.extensions.types.replaceAll

internal class TSScoresAdapter : RecyclerView.Adapter<TSScoreViewHolder>() {
    private val scores: MutableList<KeyValue> = mutableListOf()
    private var maxValue: Float = 0f

    override fun getItemCount(): Int = scores.size

    fun populate(newScores: List<KeyValue>) {
        scores.replaceAll(newScores)
        // Unparseable values count as 0, and an empty list gives a maximum of 0, which rows draw
        // as empty bars; every row is rebound because the maximum may change.
        maxValue = scores.map { it.value.toFloatOrNull() ?: 0f }.maxOrNull() ?: 0f
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TSScoreViewHolder, position: Int) {
        val score = scores[position]
        holder.bind(score, maxValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TSScoreViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_time_sheet_score, parent, false)
        return TSScoreViewHolder(view)
    }
}
