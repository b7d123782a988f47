/*
 * Binds one lineup choice row: it shows the lineup's name, a tap on the row picks the lineup, and
 * a tap on the action icon opens that lineup's actions.
 */
package com.calsator.android.event.lineup

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.LineupOpponent

class LineupChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  fun bind(lineup: LineupOpponent, listener: LineupChoiceListener?) {
    val name = itemView.findViewById<TextView>(R.id.tv_name)
    var lineupName = lineup.name.orEmpty()

    // An unnamed lineup gets a numbered label from its one-based adapter position, so the first
    // row is labelled number 1.
    if (lineupName.isEmpty()) {
      val position = absoluteAdapterPosition + 1
      lineupName = itemView.context.getString(R.string.label_lineup_number, position)
    }

    name.text = lineupName
    itemView.findViewById<View>(R.id.iv_action).setOnClickListener {
      listener?.didClickActionForLineup(
        lineup
      )
    }
    itemView.setOnClickListener { listener?.didClickLineup(lineup) }
  }
}
