/*
 * Shows the actions supplied by the host in a three-column grid above a blur view, and passes the
 * user's choice or dismissal to callback. The host must assign both callback and actions before
 * the view is created. onCreateView fills the grid straight away, and reading either lateinit
 * property before it is assigned throws.
 */
package com.calsator.android.event.livestats.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsAction
import com.calsator.android.event.livestats.adapters.LiveStatsChooseActionsAdapter

class LiveStatsChooseActionFragment : Fragment() {

    private lateinit var blur: View
    private lateinit var recyclerView: RecyclerView
    lateinit var callback: LiveStatsChooseActionCallback
    lateinit var actions: Array<LiveStatsAction>
    /**
     * The adapter gets its own callback, which forwards selections to the outer callback and
     * ignores its dismissals. Because the adapter is lazy, it is built on its first use in
     * setUpRecyclerView.
     */
    private val adapter by lazy {
        LiveStatsChooseActionsAdapter(object : LiveStatsChooseActionCallback {
            override fun didSelectAction(action: LiveStatsAction) {
                callback.didSelectAction(action)
            }

            override fun onDismiss() {
                // ignore
            }
        })
    }

    private fun dismiss() {
        callback.onDismiss()
    }

    private fun setUpRecyclerView() {
        recyclerView.adapter = adapter
        val layoutManager = GridLayoutManager(context, 3)
        recyclerView.layoutManager = layoutManager
        adapter.populate(actions)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_live_stats_choose_action, container, false)
        blur = view.findViewById(R.id.blur)
        // Tapping the blur view counts as a dismissal.
        blur.setOnClickListener { dismiss() }
        recyclerView = view.findViewById(R.id.recycler_view)
        setUpRecyclerView()
        return view
    }


}
