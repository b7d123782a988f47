/*
 * Shows the details of a chore assigned to a profile and lets the user unassign it. The caller
 * sets choreContainer before showing the dialog. onCreateView builds the layout only when that
 * container and the current event are present, then wires the unassign button. launchUnassignement
 * shows the loader and sends the request. On success it asks for an event refresh, notifies
 * dismissCallback, shows a toast, dismisses the dialog and records tracking; on failure it hands
 * the error to WsErrorHandler.
 */
package com.calsator.android.event.chores.edition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.calsator.android.R
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.ChoreContainer
import com.calsator.android.databinding.DialogEditAssignedChoreBinding
import com.calsator.android.event.EventManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Category
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.displayImageInCircle
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.notifier.Toaster

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditAssignedChoreDialog : DialogFragment() {
	// region Properties

	private val event = EventManager.event

	/**
	 * Looked up from android.R.id.progress in onCreateView, so it is usable only after the view
	 * exists. Both network callbacks hide it again.
	 */
	private lateinit var loader: View

	private lateinit var ivIcon: ImageView

	/**
	 * If this is still null when the view is created, onCreateView returns null and no layout is
	 * shown. Unassigning also needs its profile and chore, because both ids are read with !!.
	 */
	var choreContainer: ChoreContainer? = null

	/**
	 * Called with a null view only after a successful unassignment, before the toast and the
	 * dismissal.
	 */
	var dismissCallback: OnClickListener? = null

	// endregion

	// region Internal methods

	private fun launchUnassignement() {
		TrackingManager.trackChoreEvent(Action.TAP_UNASSIGN_CHORE_FROM_DETAILS)
		loader.setVisible()
		// Both ids are read with !!, so a container without a profile or chore throws here instead
		// of sending the request.
		NetworkManager.choresAPI.unassignChore(profileId = choreContainer!!.profile!!.id, choreId = choreContainer!!.chore!!.id)
				.enqueue(object : Callback<Void> {
					override fun onFailure(call: Call<Void>, throwable: Throwable) {
						loader.setGone()
						WsErrorHandler.handleRequestFailure("unassignChore()", throwable)
					}

					override fun onResponse(call: Call<Void>, response: Response<Void>?) {
						loader.setGone()
						// A null response is treated like an unsuccessful one and goes to
						// handleError.
						if (response?.isSuccessful() == true) {
							context?.let { UpdateEventBroadcast.sendRefreshRequest(it) }
							dismissCallback?.onClick(null)
							toastUnAssignmentCompletion()
							// The state-loss variant lets the dismissal go through even if the
							// response arrives after the host has saved its state.
							dismissAllowingStateLoss()
							TrackingManager.track(Category.CHORES.key, Action.CHORES_API_UNASSIGNED_CHORE.key, choreContainer!!.chore!!.iconName)
						}
						else {
							WsErrorHandler.handleError("unassignChore()", response, context)
						}
					}
				})
	}

	private fun toastUnAssignmentCompletion() {
		// Returns without a toast when the fragment has no context, for example after it has been
		// detached.
		val resources = context?.resources ?: return
		val choreName = choreContainer?.chore?.name
		val athleteName = choreContainer?.profile?.fullName
		// The message wording depends on whether the event is in the past.
		val message = if (event?.isPast.isTrue) {
			resources.getString(R.string.label_chore_has_been_unassigned_from_past, choreName, athleteName)
		}
		else {
			resources.getString(R.string.label_chore_has_been_unassigned_from, choreName, athleteName)
		}
		Toaster.toast(message, Toast.LENGTH_LONG)
	}

	// endregion

	// region DialogFragment

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// The title feature has to be requested before the window content is set, which is why
		// this is the first step.
		dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

		return if (choreContainer.isNotNull && event.isNotNull) {

			inflater.inflate(R.layout.dialog_edit_assigned_chore, container, false).apply {
				// The binding runs on a later pass of the main loop, after inflation. The icon,
				// loader and button below are set up immediately.
				post {
					DialogEditAssignedChoreBinding.bind(this).apply {
						choreContainer = this@EditAssignedChoreDialog.choreContainer
						event = this@EditAssignedChoreDialog.event
					}
				}

				ivIcon = findViewById(R.id.iv_icon)
				ivIcon.displayImageInCircle(choreContainer?.chore?.iconUrl.orEmpty(), android.R.color.white)

				loader = findViewById(android.R.id.progress)

				findViewById<View>(R.id.btn_unassign).setOnClickListener { launchUnassignement() }
			}
		}
		else {
			null
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Records the page view for the assigned-chore detail screen.
		TrackingManager.trackPageView(view, Page.ASSIGNED_CHORE_DETAIL)
	}

	// endregion
}
