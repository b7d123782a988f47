package com.calsator.android.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calsator.android.R
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Action
import com.calsator.android.data.ws.model.skipButtonText
import com.calsator.android.data.ws.model.skipDialogText
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.RequestLifecycle
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.calsator.android.tracking.Action as TrackingAction

/**
 * Confirms skipping the MVP vote or the game rating: the skip is sent as a vote or grade of -1.
 */
class RichActionViewSkipDialog : DialogFragment(), RequestLifecycle {

    lateinit var action: Action
    private lateinit var loader: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_confirm_action, container, false).apply {
            if (!::action.isInitialized) {
                dismissAllowingStateLoss()
                return@apply
            }
            findViewById<TextView>(R.id.textViewTitle).setText(action.skipButtonText())
            findViewById<TextView>(R.id.message).setText(action.skipDialogText())
            loader = findViewById(R.id.loader)
            findViewById<Button>(R.id.buttonCancel).setOnClickListener { dismiss() }
            findViewById<Button>(R.id.positiveAction).setOnClickListener { performAction() }
        }

    private fun performAction() {
        when (action.slug) {
            Action.UPDATE_VOTE_FOR_MVP -> send(NetworkManager.eventAPI.selectMvp(profileId = -1), TrackingAction.MVP_VOTE)
            Action.UPDATE_EVENT_RATING -> send(NetworkManager.eventAPI.rateEvent(grade = -1), TrackingAction.RATE_GAME)
        }
    }

    private fun <T> send(call: Call<T>, trackingAction: TrackingAction) {
        onStartLoading()
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    TrackingManager.trackEvent(trackingAction)
                    context?.let { UpdateEventBroadcast.sendRefreshRequest(it) }
                    dismissAllowingStateLoss()
                } else {
                    onRequestFailure()
                    context?.let { WsErrorHandler.handleError("performSkipAction()", response, it) }
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("performSkipAction()", t)
            }
        })
    }

    override fun onRequestFailure() {
        onStopLoading()
    }

    override fun onStartLoading() {
        loader.visibility = View.VISIBLE
    }

    override fun onStopLoading() {
        loader.visibility = View.GONE
    }
}
