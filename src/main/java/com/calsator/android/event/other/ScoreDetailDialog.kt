/*
 * Shows opponent stats in a dialog: once its views exist it starts one asynchronous request and
 * records a page view. The loader stays visible until a successful response with a body arrives;
 * then it is hidden and the list is set up with ScoreDetailAdapter. An error response, a null body
 * or a failure is reported through WsErrorHandler and closes the dialog. The call is kept so
 * onDestroyView can cancel it, and onFailure ignores cancelled calls.
 */
package com.calsator.android.event.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.OpponentStatsResponse
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.widget.MaxHeightRecyclerView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScoreDetailDialog : DialogFragment() {

    /**
     * Assigned in onViewCreated; calling bindData before that throws because the lateinit property
     * is unset.
     */
    private lateinit var recyclerView: MaxHeightRecyclerView

    private lateinit var loader: View

    private var pendingCall: Call<OpponentStatsResponse>? = null

    fun bindData(response: OpponentStatsResponse) {
        recyclerView.setVisible()
        // The dimension is converted to whole pixels by toInt, which drops any fraction.
        recyclerView.maxHeight = recyclerView.resources.getDimension(R.dimen.score_detail_list_max_height).toInt()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = ScoreDetailAdapter(response)
    }

    private fun launchRequest() {
        // Fixed values, so errors are always reported and no custom message is passed.
        val handleError = true
        val errorMessage: String? = null

        val call = NetworkManager.statsAPI.getOpponentStats()
        pendingCall = call
        val context = loader.context
        // Context and URL are captured before enqueue so both callbacks can report with them.
        val url = call.request().url.toString()

        call.enqueue(object : Callback<OpponentStatsResponse> {

            override fun onResponse(call: Call<OpponentStatsResponse>, response: Response<OpponentStatsResponse>) {
                // A successful status with a null body still takes the error path.
                if (response.isSuccessful && response.body() != null) {
                    loader.setGone()
                    bindData(response.body()!!)
                } else {
                    if (handleError) {
                        WsErrorHandler.handleError(url, response, errorMessage, context)
                    }
                    // Allows state loss because the callback can arrive after the host has saved
                    // its state.
                    dismissAllowingStateLoss()
                }
            }

            override fun onFailure(call: Call<OpponentStatsResponse>, t: Throwable) {
                // Cancellation from onDestroyView ends here, so closing the dialog reports no
                // error.
                if (call.isCanceled) {
                    return
                }
                if (handleError) {
                    WsErrorHandler.handleRequestFailure(url, t, errorMessage)
                }
                dismissAllowingStateLoss()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_score_detail, container, false)
    }

    override fun onDestroyView() {
        pendingCall?.cancel()
        pendingCall = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Full width, wrapped height, so the dialog grows with the list up to the list's max
        // height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        recyclerView = view.findViewById(R.id.recycler_view)
        loader = view.findViewById(R.id.loader)

        // Runs after recyclerView and loader are assigned, which bindData and the callbacks need.
        launchRequest()

        TrackingManager.trackPageView(view, Page.SEE_PERIOD_STATS)

    }
}
