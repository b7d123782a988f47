/*
 * Asks the user to confirm a bulk reminder and then sends it. onViewCreated fills the member count
 * and binds the confirm button to launchRequest. launchRequest keeps only pending profiles, posts
 * their ids in the background, and then either closes the dialog or hides the spinner again.
 */
package com.calsator.ui.features.player.list.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.gson.annotations.SerializedName
import com.calsator.android.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.ProfileDetails
import com.calsator.domain.models.ReminderInformation
import com.calsator.domain.models.players.Status
import com.calsator.domain.models.players.getCollectiveStatusType
import com.calsator.ui.core.extensions.setPluralText
import com.calsator.ui.core.extensions.toastOnUIThread
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.setGone
import com.calsator.ui.core.utils.setVisible

/**
 * Sends one reminder to every listed member whose invitation is still pending, then calls
 * onFinished and closes itself. A dialog that the system recreates, after a rotation for example,
 * has no reminder information and closes.
 */
class MultipleReminderDialog(
    private val reminderInformation: ReminderInformation? = null,
    private val profiles: List<ProfileDetails> = emptyList(),
    private val onFinished: () -> Unit = {}
) : DialogFragment() {

    // These lateinit views are assigned only in onViewCreated. They stay unset when the dialog
    // closes early for lack of reminder information.
    private lateinit var tvMembers: TextView

    private lateinit var btnConfirm: View

    private lateinit var loader: View

    // Runs only from the confirm button, so loader is already assigned by then.
    private fun launchRequest() {
        setVisible(loader)
        // Only members whose invitation is still pending get a reminder
        val profileIdList = profiles.filter {
            (it.getCollectiveStatusType() == Status.Type.Pending || it.getCollectiveStatusType() == Status.Type.ParentPending)
        }.map { it.id }
        fetchData(doInBackground = { NetworkManager.getPlayerAPI().sendMultipleReminder(body = MultipleReminderObject(profileIdList)) }) {
            // On success the loader is left visible, because the dialog closes right away.
            if (it.isSuccess) {
                onFinished.invoke()
                toastOnUIThread(R.string.msg_reminder_sent, Toast.LENGTH_LONG)
                // The callback can arrive after the fragment has saved its state, and a plain
                // dismiss would throw there.
                dismissAllowingStateLoss()
            }
            // On failure the loader is hidden so the user can tap confirm again; no error message
            // is shown.
            if (it.exceptionOrNull() != null) {
                setGone(loader)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_multiple_reminder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (reminderInformation == null) {
            dismissAllowingStateLoss()
            return
        }
        tvMembers = view.findViewById(R.id.tv_members)
        // The count comes from reminderEmails in the reminder information, not from the size of
        // profiles or of the filtered list.
        tvMembers.setPluralText(R.plurals.label_members, reminderInformation.reminderEmails)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        btnConfirm.setOnClickListener { launchRequest() }
        loader = view.findViewById(R.id.loader)
    }

    // Gson serializes this as the request body, with the id list under the profile_ids key and
    // message left at its default unless one is passed.
    data class MultipleReminderObject(
        @SerializedName("profile_ids") val profileIds: List<Int>,
        val message: String = ""
    )
}
