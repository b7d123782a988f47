/*
 * Shows the actions in a three-column grid over a blurred backdrop and passes the picked action to
 * the callback. Tapping the backdrop reports a dismissal through the same callback. The host must
 * set actions and callback before the view is created.
 */
package com.calsator.android.core.event.livestats.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calsator.android.R
import com.calsator.android.core.event.livestats.adapters.LiveStatsChooseActionsAdapter
import com.calsator.android.ws.model.LiveStatsAction

class LiveStatsChooseActionFragment : Fragment() {
    private lateinit var blur: View
    private lateinit var recyclerView: RecyclerView
    /**
     * Built on first use inside setUpRecyclerView, and item taps go to the fragment's callback.
     */
    private val adapter: LiveStatsChooseActionsAdapter by lazy {
        LiveStatsChooseActionsAdapter(object : LiveStatsChooseActionCallback {
            override fun didSelectAction(action: LiveStatsAction) {
                callback.didSelectAction(action)
            }

            override fun onDismiss() {
            }

        })
    }
    /**
     * Read in setUpRecyclerView, so it must be set before onCreateView runs or the read throws.
     */
    lateinit var actions: Array<LiveStatsAction>

    lateinit var callback: LiveStatsChooseActionCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_live_stats_choose_action, container, false)
        blur = view.findViewById(R.id.blur)
        blur.setOnClickListener { dismiss() }
        recyclerView = view.findViewById(R.id.recycler_view)
        setUpRecyclerView()
        return view
    }

    private fun setUpRecyclerView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // Three columns, so seven actions lay out as rows of 3, 3 and 1.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        adapter.populate(actions)
    }

    private fun dismiss() {
        callback.onDismiss()
    }
}
