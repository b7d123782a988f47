/*
 * Adapter that shows a flat list of stats built from category bundles and reports row taps to an
 * optional listener. The activity fills it through addAll and must call notifyDataSetChanged
 * afterwards, because addAll does not notify. Each row's click handler is set at bind time with
 * the stat at that position.
 */
package com.calsator.android.event.edition.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Stat
import com.calsator.android.data.ws.model.StatBundle
import com.calsator.android.utils.OnDataClickListener

class PlayerStatCategoriesAdapter(private val listener: OnDataClickListener<Stat>?) : RecyclerView.Adapter<PlayerStatCategoriesAdapter.ViewHolder>() {
    /**
     * The list only grows: addAll appends and nothing removes entries.
     */
    private val stats = ArrayList<Stat>()

    /**
     * Flattens the categories into one list in category order; a null array or a category with
     * null stats adds nothing.
     */
    fun addAll(categories: Array<StatBundle>?) {
        categories?.forEach {
            it.stats?.also { stats -> this.stats.addAll(stats) }
        }
    }

    override fun getItemCount(): Int {
        return stats.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val stat = stats[position]
        holder.tvTitle.text = stat.name
        // Only the last row shows the bottom border.
        holder.bottomBorder.visibility = if (position == stats.lastIndex) View.VISIBLE else View.GONE
        // The listener is set again on every bind, so a recycled row reports the stat it now
        // shows; with a null listener taps do nothing.
        holder.itemView.setOnClickListener {
            listener?.onDataClick(stat)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player_stat_category, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.player_stat_category_title)
        val bottomBorder: View = itemView.findViewById(R.id.player_stat_category_bottom_border)
    }
}
