/*
 * Supplies the column header labels for the stats table. populate walks each bundle and each of
 * its stats in order and collects the stat short names into a flat list. It then refreshes the
 * backing list and redraws every row, and each row shows one label in item_event_stats_header.
 */
package com.calsator.android.event.tab.stats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.model.StatBundle
import com.calsator.android.utils.replaceAll

class EventStatsHeaderAdapter : RecyclerView.Adapter<EventStatsHeaderAdapter.ViewHolder>() {
    private val categories = mutableListOf<String>()

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_text).text = categories[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event_stats_header, parent, false)
        return ViewHolder(view)
    }

    fun populate(categories: List<StatBundle>) {
        val list = mutableListOf<String>()
        categories.forEach { category ->
            category.stats.forEach {
                // Dropping man_of_event means the header count can be lower than the raw stat
                // count; e.g. bundles of 3 and 2 stats, one of them man_of_event, give 4 labels.
                if (it.slug != "man_of_event")
                    list.add(it.shortName)
            }
        }
        this.categories.replaceAll(list)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
