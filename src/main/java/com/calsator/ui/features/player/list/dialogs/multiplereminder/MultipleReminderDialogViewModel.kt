/*
 * Sends one reminder request for the profiles whose collective status is pending or
 * parent-pending, and tracks the dialog's state around that request. launchReminder sets the
 * waiting flag, builds the body from the filtered ids and hands the API call to fetchData. Success
 * shows a toast and emits Dismiss, while failure only clears the flag. getFactory passes its
 * arguments straight to the constructor.
 */
package com.calsator.ui.features.player.list.dialogs.multiplereminder

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.calsator.data.remote.api.PlayerAPI
import com.calsator.domain.models.ProfileDetails
import com.calsator.domain.models.ReminderInformation
import com.calsator.domain.models.players.Status
import com.calsator.domain.models.players.getCollectiveStatusType
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.mvi.ViewModel
import org.koin.core.component.inject

class MultipleReminderDialogViewModel(
    reminderInformation: ReminderInformation,
    private val profiles: List<ProfileDetails>
) : ViewModel<MultipleReminderDialogState>(
    MultipleReminderDialogState(numberOfReminders = reminderInformation.reminderEmails)
) {
    private val playerAPI: PlayerAPI by inject()

    fun launchReminder() {
        updateState {
            it.copy(
                isWaitingForResponse = true
            )
        }

        // Only pending statuses are kept; e.g. four profiles with two pending give a two-id body.
        // An empty filter result still sends a request.
        val pendingProfiles = profiles.filter {
            it.getCollectiveStatusType() == Status.Type.Pending ||
                    it.getCollectiveStatusType() == Status.Type.ParentPending
        }
        val apiObject = MultipleReminderObject(pendingProfiles.map { it.id }.toList())
        fetchData(
            block = { playerAPI.sendMultipleReminder(body = apiObject) }
        ) { result ->
            if (result.isSuccess) {
                toastOnUIThread(R.string.sent_reminder_by_mail, 1)
                sendEvent(MultipleReminderDialogEvent.Dismiss)
            }

            // On failure no event is sent, so only the waiting flag is reset and the dialog gets
            // no Dismiss.
            result.exceptionOrNull()?.let {
                updateState {
                    it.copy(isWaitingForResponse = false)
                }
            }
        }
    }

    companion object {
        fun getFactory(
            reminderInformation: ReminderInformation,
            profiles: List<ProfileDetails>
        ) = viewModelFactory {
            initializer {
                MultipleReminderDialogViewModel(reminderInformation, profiles)
            }
        }
    }

}
