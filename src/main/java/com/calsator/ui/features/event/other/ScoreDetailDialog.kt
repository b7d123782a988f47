/*
 * Displays opponent statistics in a dialog. It looks up the list and the loader, starts the stats
 * request and records a page view. On success it sets up the list with a height cap, fills it
 * through ScoreDetailAdapter and hides the loader. On failure the dialog closes itself.
 */
package com.calsator.ui.features.event.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsator.R
import com.calsator.data.remote.dtos.responses.OpponentStatsResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.widgets.MaxHeightRecyclerView

class ScoreDetailDialog : DialogFragment() {

    private lateinit var recyclerView: MaxHeightRecyclerView
    private lateinit var loader : View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_score_detail, container, false)

        return view
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog window as wide as its parent while its height follows the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        // These lateinit views must be assigned before launchRequest, because its success callback
        // uses both of them.
        recyclerView = view.findViewById(R.id.recyclerView)
        loader = view.findViewById(R.id.loader)

        launchRequest()
        TrackingManager.trackPageView(Page.SEE_PERIOD_STATS)
    }

    private fun launchRequest() {
        fetchData(
            requestBlock = {
                NetworkManager.statsAPI.getOpponentStats()
            }
        ) { result ->
            result.onSuccess {
                bindData(it)
                loader.setGone()
            }
            // dismissAllowingStateLoss lets the dialog close even if the request fails after the
            // fragment's state has been saved.
            result.onFailure { dismissAllowingStateLoss() }
        }
    }

    private fun bindData(response: OpponentStatsResponse) {
        recyclerView.setVisible()
        recyclerView.apply {
            // getDimension returns pixels as a float, and toInt truncates it to the whole-pixel
            // cap the list can grow to before it scrolls.
            maxHeight = recyclerView.resources.getDimension(R.dimen.max_height_score).toInt()
            layoutManager = LinearLayoutManager(recyclerView.context)
            adapter = ScoreDetailAdapter(response = response)
        }
    }
}
