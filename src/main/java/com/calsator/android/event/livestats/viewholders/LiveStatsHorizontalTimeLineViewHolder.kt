/*
 * Shows the timeline row: a title, a see-all label, and a nested horizontal list of actions or an
 * empty container. setUp stores the callback, fills the adapter and switches visibility by
 * populate's result. Title taps and action taps both reach the stored callback.
 */
package com.calsator.android.event.livestats.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsTimeLineAction
import com.calsator.android.data.ws.model.LiveStatsTimeLineResponse
import com.calsator.android.event.livestats.adapters.LiveStatsActionClickCallback

class LiveStatsHorizontalTimeLineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvTitle: TextView by lazy { itemView.findViewById(R.id.tv_title) }
    private val tvAction: TextView by lazy { itemView.findViewById(R.id.tv_action) }
    /**
     * First access attaches the adapter and a horizontal, non-reversed LinearLayoutManager, so
     * both are set once per holder.
     */
    private val recyclerView: RecyclerView by lazy {
        itemView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@LiveStatsHorizontalTimeLineViewHolder.adapter
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        }
    }
    private val emptyContainer by lazy { itemView.findViewById<View>(R.id.container_empty) }

    private val adapter: LiveStatsHorizontalTimeLineItemAdapter by lazy {
        LiveStatsHorizontalTimeLineItemAdapter(object : LiveStatsActionClickCallback {
            override fun didClick(action: LiveStatsTimeLineAction) {
                // timelineCallback is read at tap time, so the callback from the latest setUp is
                // used.
                timelineCallback?.onActionClick(action)
            }
        })
    }
    private val tvTime: TextView by lazy { itemView.findViewById(R.id.tv_time) }

    private var timelineCallback: LiveStatsHorizontalTimelineCallback? = null

    fun setUp(response: LiveStatsTimeLineResponse?, callback: LiveStatsHorizontalTimelineCallback) {
        timelineCallback = callback
        tvTitle.text = itemView.context.getString(R.string.label_timeline)
        tvAction.text = itemView.context.getString(R.string.label_see_all)
        tvTime.text = "0'"

        // With a null response, visibility and list content stay as an earlier setUp left them.
        response?.let {
            if (adapter.populate(response)) {
                recyclerView.visibility = View.VISIBLE
                emptyContainer.visibility = View.GONE
                tvAction.visibility = View.VISIBLE
                // The last index is itemCount - 1; for example, 4 actions give 5 items and scroll
                // to index 4, the last action.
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
