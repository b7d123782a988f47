/*
 * Sends coach instructions for the current event, after the user picks which attendance groups
 * receive them. Text typed in the MessageDialog base goes through sendMessage to a multi-choice
 * list built from the event's attendance groups. Pressing OK sends the trimmed text and the chosen
 * group slugs through fetchData to eventAPI.sendInstructions. On success it shows a toast,
 * broadcasts an event refresh, closes the dialog and finishes the host activity. On failure
 * nothing is shown and the dialog stays open. The title and hint depend on whether the current
 * team is a female team.
 */
package com.calsator.ui.core.views.dialogs

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.calsator.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Event
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData

import org.koin.android.ext.android.inject

class InstructionDialog : MessageDialog() {

    companion object {
        val TAG: String = InstructionDialog::class.java.simpleName
    }

    private val eventRepository: EventRepository by inject()

    /**
     * Read once when the dialog is constructed, so later changes to the current event are not
     * seen. If it is null, no groups are listed.
     */
    private val event: Event? = eventRepository.getCurrentEvent().value

    /**
     * Both resources are chosen at construction, before the base class reads them in onCreateView.
     */
    override val titleRes = if (UserDataManager.currentTeamIsFemaleTeam()) R.string.event_send_instructions_female_title else R.string.event_send_instructions_title
    override val hintRes = if (UserDataManager.currentTeamIsFemaleTeam()) R.string.event_send_instructions_female_hint else R.string.event_send_instruction_hint

    override fun sendMessage(message: String) {
        selectGroups(message)
    }

    private fun selectGroups(message: String) {
        context?.apply {
            val selectedValues = ArrayList<String>()
            val groups = event?.attendanceGroups
            // A null event or null group list gives 0 items, so the picker is empty and OK sends
            // an empty list.
            val size = groups?.size ?: 0
            // items and values line up with groups by index, so the picker's which maps straight
            // back to groups.
            val items = arrayOfNulls<CharSequence>(size)
            val values = BooleanArray(size)
            for (i in 0 until size) {
                items[i] = groups?.get(i)?.name
                values[i] = false
            }
            AlertDialog.Builder(this)
                .setTitle(R.string.attendance_group_title_create)
                .setMultiChoiceItems(items, values) { _, which, isChecked ->
                    val slug = groups?.get(which)?.slug
                    if (isChecked) {
                        // A group without a slug is stored as an empty string.
                        selectedValues.add(slug ?: "")
                    } else if (slug != null && selectedValues.contains(slug)) {
                        selectedValues.remove(slug)
                    }
                }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    doSendMessage(message, selectedValues)
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun doSendMessage(message: String, groups: List<String>) {
        // Only the message is trimmed. Slugs are sent in the order the boxes were checked.
        fetchData(completionHandler = { NetworkManager.eventAPI.sendInstructions(message = message.trim(), groups = groups) }) { result ->
            if (result.isSuccess) {
                toastOnUIThread(R.string.event_send_instructions_success, Toast.LENGTH_LONG)
                UpdateEventBroadcast.sendRefreshRequest()
                dismissAllowingStateLoss()
                // Finishing the activity as well means a successful send also leaves the screen
                // that opened the dialog.
                activity?.finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged each time the view is created, so recreating it logs the page again.
        TrackingManager.trackPageView(Page.EVENT_SEND_COACH_MESSAGE)
    }
}
