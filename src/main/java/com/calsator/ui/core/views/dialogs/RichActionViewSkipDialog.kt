/*
 * Shows a confirmation dialog for skipping an Action, titled and worded from the action's skip
 * texts, and on confirm sends a skip request chosen by the action's slug. The caller must assign
 * action before the view is created. The loader is found during view creation and toggled by the
 * RequestLifecycle callbacks. A successful request is tracked, broadcasts a refresh request and
 * closes the dialog.
 */
package com.calsator.ui.core.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calsator.android.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.Action
import com.calsator.domain.models.skipButtonText
import com.calsator.domain.models.skipDialogText
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.activities.RequestLifecycle
import com.calsator.ui.core.tracking.Action as TrackingAction

class RichActionViewSkipDialog : DialogFragment(), RequestLifecycle {

    lateinit var action: Action
    private lateinit var loader: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.dialog_confirm_action, container, false)?.apply {
            // action is only set from outside and is never written to saved state, so a dialog
            // rebuilt by the system has none; it closes at once instead of throwing on first
            // access.
            if (!::action.isInitialized) {
                dismissAllowingStateLoss()
                return@apply
            }

            val titleView = findViewById<TextView>(R.id.textViewTitle)
            titleView.text = action.skipButtonText()
            val message = findViewById<TextView>(R.id.message)
            message.text = action.skipDialogText()
            loader = findViewById(R.id.loader)
            val cancelButton = findViewById<Button>(R.id.buttonCancel)
            cancelButton.setOnClickListener { dismiss() }

            val confirmButton = findViewById<Button>(R.id.positiveAction)
            confirmButton.setOnClickListener { performAction() }
        } ?: super.onCreateView(inflater, container, savedInstanceState)!!
    }

    private fun performAction() {
        onStartLoading()
        when (action.slug) {
            "update_vote_for_mvp" -> {
                // The skip uses the same endpoint as a vote, with playerId -1; success tracks the
                // event, asks other screens to refresh and closes the dialog.
                fetchData({ NetworkManager.eventAPI.selectMvp(playerId = -1) }) {
                    it.onSuccess {
                        TrackingManager.trackEvent(TrackingAction.MVP_VOTE)
                        UpdateEventBroadcast.sendRefreshRequest()
                        // Allowing state loss keeps the close from throwing when the response
                        // arrives after the fragment's state has been saved.
                        dismissAllowingStateLoss()
                    }
                }
            }
            "update_event_rating" -> {
                fetchData({ NetworkManager.eventAPI.rateEvent(rating = -1) }) {
                    it.onSuccess {
                        TrackingManager.trackEvent(TrackingAction.RATE_GAME)
                        UpdateEventBroadcast.sendRefreshRequest()
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * A failed request only hides the loader, so the dialog stays open and the user can confirm
     * again or cancel.
     */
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
