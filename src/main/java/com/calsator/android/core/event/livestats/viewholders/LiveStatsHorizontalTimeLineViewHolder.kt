/*
 * Binds a timeline response to one list row that has a title, a "see all" label, a time label and
 * a horizontal list of actions, or an empty placeholder instead of the list. Views and the adapter
 * are looked up lazily on first use. setUp stores the callback that the adapter's item clicks and
 * the title click are routed through, then lets the adapter's populate result choose between the
 * list and the empty state.
 */
package com.calsator.android.core.event.livestats.viewholders

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.core.event.livestats.adapters.LiveStatsActionClickCallback
import com.calsator.android.ws.model.LiveStatsTimeLineAction
import com.calsator.android.ws.model.LiveStatsTimeLineResponse

class LiveStatsHorizontalTimeLineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val tvAction by lazy { itemView.findViewById<TextView>(R.id.tv_action) }
    /**
     * The first access also attaches the lazily built adapter and a horizontal, non-reversed
     * layout manager.
     */
    private val recyclerView by lazy {
        itemView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@LiveStatsHorizontalTimeLineViewHolder.adapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }
    private val emptyContainer by lazy { itemView.findViewById<View>(R.id.container_empty) }
    private val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_time) }

    /**
     * timelineCallback is read at click time, so clicks go to the callback from the latest setUp.
     */
    private val adapter by lazy { LiveStatsHorizontalTimeLineItemAdapter(object : LiveStatsActionClickCallback {
        override fun didClick(action: LiveStatsTimeLineAction) { timelineCallback?.onActionClick(action) }
    }) }

    private var timelineCallback: LiveStatsHorizontalTimelineCallback? = null

    fun setUp(response: LiveStatsTimeLineResponse?, callback: LiveStatsHorizontalTimelineCallback){
        timelineCallback = callback
        tvTitle.text = itemView.context.getString(R.string.label_timeline)
        tvAction.text = itemView.context.getString(R.string.label_see_all)
        tvTime.text = "0'"
        // A null response leaves the visibilities from the previous bind as they were.
        response?.let {
            if(adapter.populate(it)){
                recyclerView.visibility = View.VISIBLE
                emptyContainer.visibility = View.GONE
                tvAction.visibility = View.VISIBLE
                // Scrolls to the newest end of the list; with 5 items this is position 4.
                recyclerView.scrollToPosition(adapter.itemCount - 1)
                tvTitle.setOnClickListener {
                    timelineCallback?.onClick()
                }
            } else {
                recyclerView.visibility = View.GONE
                emptyContainer.visibility = View.VISIBLE
                tvAction.visibility = View.GONE
            }
        }
    }
}
