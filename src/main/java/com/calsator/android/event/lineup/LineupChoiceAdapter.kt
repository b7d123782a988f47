/*
 * Lists the lineups of an edit lineup object as lineup choice rows and hands the choice listener
 * to each row. The lineups are copied into this adapter's own list once, at construction, so later
 * changes to the source list never reach it. A null object or a null lineups list gives an empty
 * list.
 */
package com.calsator.android.event.lineup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.LineupOpponent

class LineupChoiceAdapter(
  editLineupObject: EditLineupObject?,
  private val lineupChoiceListener: LineupChoiceListener?
) : RecyclerView.Adapter<LineupChoiceViewHolder>() {

  private val lineups = mutableListOf<LineupOpponent>()

  init {
    editLineupObject?.lineups?.let {
      lineups.addAll(it)
    }
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return lineups.size
  }

  override fun onBindViewHolder(holder: LineupChoiceViewHolder, i: Int) {
    return holder.bind(lineups[i], lineupChoiceListener)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineupChoiceViewHolder {
    val layout =
      LayoutInflater.from(parent.context).inflate(R.layout.item_lineup_choice, parent, false)
    return LineupChoiceViewHolder(layout)
  }
}
