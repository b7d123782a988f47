/*
 * Shows a team chore's details with actions to edit or delete it. The caller sets chore before
 * showing the dialog, and onCreateView builds the layout only when chore and the current event are
 * present. Edit opens CreateChoreActivity with the chore under the extra "chore". Delete first
 * asks for confirmation in an alert. Confirming sends the delete request; on success the chore is
 * removed from the local database, a refresh is requested, the shared selection is cleared if it
 * pointed at this chore, and the dialog dismisses. Any dismissal also pops the parent fragment
 * manager's back stack while the fragment is still added.
 */
package com.calsator.android.event.chores.edition

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Chore
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.databinding.DialogEditChoreBinding
import com.calsator.android.event.EventManager
import com.calsator.android.event.chores.ChoreSelectionManager
import com.calsator.android.event.chores.creation.CreateChoreActivity
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Category
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.putExtraObj
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditChoreDialog : DialogFragment() {
	// region Properties

	private val event = EventManager.event

	/**
	 * Assigned in onCreateView and shown only while the delete request runs.
	 */
	private lateinit var loader: View

	/**
	 * Read with !! when editing, deleting and tracking, so it must stay non-null while the dialog
	 * is in use.
	 */
	var chore: Chore? = null

	// endregion

	// region Listeners

	private fun deleteChore() {
        TrackingManager.trackChoreEvent(Action.TAP_CONFIRM_DELETION_OF_TEAM_CHORE)
		// Nothing is sent if the fragment has no context. The captured context is later passed to
		// handleError.
		context?.let { context ->
			loader.setVisible()
			NetworkManager.choresAPI.deleteTeamChore(teamChoreId = chore!!.id).enqueue(object : Callback<ArrayResponse<Chore>> {
				override fun onFailure(call: Call<ArrayResponse<Chore>>, throwable: Throwable) {
					loader.setGone()
					WsErrorHandler.handleRequestFailure("deleteTeamChore()", throwable)
				}

				override fun onResponse(call: Call<ArrayResponse<Chore>>, response: Response<ArrayResponse<Chore>>?) {
					loader.setGone()
					if (response?.isSuccessful() == true) {
						// The local copy is deleted only after the server confirms the deletion.
						chore?.let { DatabaseManager.deleteChore(it) }
						this@EditChoreDialog.context?.let { UpdateEventBroadcast.sendRefreshRequest(it) }
						TrackingManager.track(Category.CHORES.key, Action.CHORES_API_DELETED_TEAM_CHORE.key, chore!!.iconName)
                        // Clears the selection before dismissal, so observers of the selection
                        // stop pointing at a deleted chore.
                        handleDeletion()
						dismissAllowingStateLoss()
					}
					else {
						WsErrorHandler.handleError("deleteTeamChore()", response, context)
					}
				}
			})
		}
	}

    /**
     * Compares by id. For example, if the selected chore has id 7 and this chore has id 7, the
     * selection becomes null; a selection with id 3 is left unchanged.
     */
    private fun handleDeletion() {
        val selectedChoreId = ChoreSelectionManager.selectedChore.value?.id
        if (chore != null && selectedChoreId == chore!!.id) {
            ChoreSelectionManager.selectedChore.value = null
        }
    }

	// endregion

	// region Internal methods

	private fun launchEdit() {
		activity?.let {
			val intent = Intent(it, CreateChoreActivity::class.java)
			// The edit button is wired only when chore was non-null at view creation.
			intent.putExtraObj("chore", chore!!)
			it.startActivity(intent)
			// Uses a plain dismiss after starting the activity, which also triggers the back-stack
			// pop in onDismiss.
			dismiss()
		}
	}

	private fun startChoreDelete() {
        TrackingManager.trackChoreEvent(Action.TAP_DELETE_TEAM_CHORE_FROM_DETAILS)
		// Tracks the confirmation page against this dialog's view, because the alert has no
		// tracked view of its own.
		TrackingManager.trackPageView(view, Page.CHORE_DELETION_CONFIRMATION)
		context?.let { context ->
			MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
					.setTitle(chore?.name)
					.setMessage(R.string.label_delete_chore_confirmation)
					.setPositiveButton(R.string.action_delete) { _, _ -> deleteChore() }
					.setNegativeButton(android.R.string.cancel, null)
					.show()
		}
	}

	// endregion

	// region DialogFragment

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

		// Returning null leaves the dialog without content when either value is missing.
		return if (chore.isNotNull && event.isNotNull) {
			inflater.inflate(R.layout.dialog_edit_chore, container, false).apply {
				DialogEditChoreBinding.bind(this).chore = this@EditChoreDialog.chore

				findViewById<View>(R.id.btn_edit).setOnClickListener { launchEdit() }

                findViewById<View>(R.id.tv_delete).setOnClickListener { startChoreDelete() }

                loader = findViewById(android.R.id.progress)
			}
		}
		else {
			null
		}
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// Reading parentFragmentManager throws once the fragment is no longer attached, so the pop
		// happens only while it is still added.
		if (isAdded) {
			parentFragmentManager.popBackStack()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Records the page view for the team chore detail screen.
		TrackingManager.trackPageView(view, Page.CHORE_DETAIL)
	}

	// endregion
}
