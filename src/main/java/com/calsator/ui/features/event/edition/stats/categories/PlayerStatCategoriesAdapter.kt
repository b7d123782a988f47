package com.calsator.ui.features.event.edition.stats.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.R
import com.calsator.domain.models.Stat
import com.calsator.domain.models.StatBundle
import com.calsator.ui.core.views.adapters.listeners.OnDataClickListener

/**
 * Shows Stat items as title rows, flattening the stats of every StatBundle into one list. Taps go
 * to the optional listener with that row's Stat.
 */
class PlayerStatCategoriesAdapter(private val listener: OnDataClickListener<Stat>?) : RecyclerView.Adapter<PlayerStatCategoriesAdapter.ViewHolder>() {
    private val stats = ArrayList<Stat>()
    /**
     * Appends each bundle's stats in order, skipping a null list or null stats; existing items
     * stay.
     */
    fun addAll(categories: List<StatBundle>?) {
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
        // With three stats lastIndex is 2, so only position 2 shows the border and others are
        // GONE.
        holder.bottomBorder.visibility = if (position == stats.lastIndex) View.VISIBLE else View.GONE
        // Set on every bind, so a recycled view reports its current stat; a null listener ignores
        // taps.
        holder.itemView.setOnClickListener {
            listener?.onDataClick(stat)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_player_stat_category, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.player_stat_category_title)
        val bottomBorder: View = itemView.findViewById(R.id.player_stat_category_bottom_border)
    }
}
