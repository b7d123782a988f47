/*
 * Lets the user resend an invitation or reminder to a player, or to one of the player's parents,
 * after checking and editing contact details. The caller sets player, and optionally parent,
 * isMaterial and onPlayerUpdated before the view is created. onViewCreated fills the fields from
 * the parent's profile if there is one, else from the player's, and picks not-invited mode from
 * that person's status. The OK button runs handleAction, which validates and then hands off to
 * launchRequest. launchRequest picks one of three endpoints, keeps the loader visible while the
 * call runs, and on success shows a toast, runs the callback and closes.
 */
package com.calsator.android.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.annotations.SerializedName
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.manager.UserDataManager
import com.calsator.android.player.PlayerStatus
import com.calsator.android.player.getSpecificStatusType
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.hideSoftKeyboard
import com.calsator.android.utils.notifier.Toaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditPlayerDialog : DialogFragment() {

    /**
     * Read only in onCreateView to choose the layout, so it must be set before the dialog is
     * shown.
     */
    var isMaterial = false
    /**
     * Must be assigned before the dialog is shown; without it onViewCreated closes the dialog at
     * once.
     */
    lateinit var player: Player
    /**
     * When non-null, the parent is the person contacted: its profile fills the fields, its status
     * sets the title and mode, and the request goes to remindParent.
     */
    var parent: Player? = null
    private lateinit var tilFirstName: TextInputLayout
    private lateinit var tilLastName: TextInputLayout
    private lateinit var tilEmail: TextInputLayout
    private lateinit var tilMessage: TextInputLayout
    /**
     * When true, the name and email fields are disabled, name checks are skipped, and the request
     * becomes a team invite.
     */
    private var isInNotInvitedMode = false
    /**
     * Shown just before the request; hidden on failure, while on success the dialog closes around
     * it.
     */
    internal lateinit var loader: View
    lateinit var onPlayerUpdated: () -> Unit

    private fun handleAction() {
        val firstName = tilFirstName.editText?.text.toString()
        val lastName = tilLastName.editText?.text.toString()
        val email = tilEmail.editText?.text.toString()
        val message = tilMessage.editText?.text.toString()

        val error = getString(R.string.error_field_required)

        var valid = true

        // Names are required only outside not-invited mode, since the fields are locked there.
        if (!isInNotInvitedMode) {
            if (firstName.isEmpty()) {
                tilFirstName.error = error
                valid = false
            }

            if (lastName.isEmpty()) {
                tilLastName.error = error
                valid = false
            }
        }

        val profile = parent?.profile ?: player.profile

        // Only the two error branches change valid; otherwise the name result is kept, so an empty
        // first name with a good email still blocks the request. The empty-email rule looks at the
        // player's parents even when a parent is being contacted.
        valid = when {
            email.isEmpty() && player.profile.parents?.isEmpty().isTrue() -> {
                tilEmail.error = error
                false
            }
            // an unchanged email has to be changed when the status of whoever is contacted is invalid
            email == profile.email && (parent ?: player).status?.slug == "invalid" -> {
                tilEmail.error = getString(R.string.error_must_change_email)
                false
            }
            else -> valid
        }

        // The checks never stop early, so name and email errors can show at the same time.
        if (valid) {
            loader.setVisible()
            launchRequest(firstName, lastName, email, message)
        }
    }

    private fun launchRequest(firstName: String, lastName: String, email: String, message: String) {
        activity?.hideSoftKeyboard()
        val context = tilFirstName.context
        // Taken from the contacted person's status and sent as is_reminder; a parent whose slug is
        // "pending" gives true whatever the player's own status is.
        val isPending = (parent ?: player).status?.slug == "pending"
        val remindPlayerObject = RemindPlayerObject(email, firstName, lastName, message, isPending)
        val call: Call<Void>
        @StringRes val callMessage: Int
        if (isInNotInvitedMode) {
            // The invite sends only the profile id and message for the current team; edited names
            // and email are not part of it.
            call = NetworkManager.javaAPI.sendPlayerInvites(
                NetworkManager.getRequestHeaders(true, true),
                UserDataManager.currentTeamId,
                mapOf("profile_ids" to arrayOf(player.profileId), "message" to message)
            )
            callMessage = R.string.label_invitation_sent
        } else if (parent.isNull()) { // sending a reminder for a player
            call = NetworkManager.playerAPI.remindPlayer(
                profileId = player.profileId,
                remindPlayerObject = remindPlayerObject
            )
            callMessage = R.string.msg_reminder_sent
        } else { // send a reminder for a parent of a player
            call = NetworkManager.playerAPI.remindParent(
                profileId = player.profileId,
                parentProfileId = parent!!.profileId,
                remindPlayerObject = remindPlayerObject
            )
            callMessage = R.string.label_parent_reminded
        }

        // Captured before enqueue so both callbacks can report which endpoint failed.
        val url = call.request().url.toString()
        // Both values are fixed, so every failure goes to WsErrorHandler with no custom message.
        val handleError = true
        val errorMessage: String? = null
        call.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                if (handleError) {
                    WsErrorHandler.handleRequestFailure(url, t, errorMessage)
                }
                loader.setGone()
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    // Success shows the toast and calls onPlayerUpdated before dismissing;
                    // onPlayerUpdated is lateinit, so a caller that never sets it makes this
                    // throw. The state-loss variant is used because the answer may come after
                    // the host has saved its state.
                    Toaster.toast(callMessage, Toast.LENGTH_LONG)
                    onPlayerUpdated()
                    dismissAllowingStateLoss()
                } else {
                    if (handleError) {
                        // Uses the context taken from the field view before the call was queued.
                        WsErrorHandler.handleError(url, response, errorMessage, context)
                    }
                    loader.setGone()
                }
            }
        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requesting a window feature has to happen before the dialog's content is set, so it is
        // done while the view is being inflated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // inflate our custom layout for this dialog
        val layoutId = if (isMaterial) R.layout.dialog_edit_player_material else R.layout.dialog_edit_player
        return inflater.inflate(layoutId, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog window exists, so the dialog fills the screen width
        // and wraps its height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog that the system recreates, after a rotation for example, has no player and closes.
        if (!::player.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        // Cancel closes the dialog without sending anything or running onPlayerUpdated.
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btn_ok).setOnClickListener { handleAction() }
        loader = view.findViewById(R.id.loader)

        val title = view.findViewById<TextView>(R.id.tv_title)
        // Title and help text describe the contacted person's status; a null status leaves them
        // blank.
        title.text = (parent ?: player).status?.name
        val text = view.findViewById<TextView>(R.id.tv_text)
        text.text = (parent ?: player).status?.localizedHelp

        // Set before the fields are filled because each field's isEnabled reads it.
        isInNotInvitedMode = (parent ?: player).getSpecificStatusType() == PlayerStatus.NOT_INVITED
        val profile = parent?.profile ?: player.profile

        tilFirstName = view.findViewById(R.id.til_first_name)
        // The watcher is added after setText, so filling in the field does not clear anything. It
        // clears errors only when the user types.
        tilFirstName.editText?.apply {
            setText(profile.firstName)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Reset errors
                    error = null
                    // handleAction sets the error on the layout, so turning error display off here
                    // is what hides it.
                    tilFirstName.isErrorEnabled = false
                }
            })
            isEnabled = !isInNotInvitedMode
        }
        tilLastName = view.findViewById(R.id.til_last_name)
        tilLastName.editText?.apply {
            setText(profile.lastName)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Reset errors
                    error = null
                    tilLastName.isErrorEnabled = false
                }
            })
            isEnabled = !isInNotInvitedMode
        }
        tilEmail = view.findViewById(R.id.til_email)
        tilEmail.editText?.apply {
            setText(profile.email)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Reset errors
                    error = null
                    tilEmail.isErrorEnabled = false
                }
            })
            isEnabled = !isInNotInvitedMode
        }
        // The message is neither filled in nor validated, so it may be sent empty.
        tilMessage = view.findViewById(R.id.til_message)
    }

    // <editor-fold desc="Data">
    data class RemindPlayerObject(val email: String, @SerializedName("first_name") val firstName: String, @SerializedName("last_name") val lastName: String, val message: String?, @SerializedName("is_reminder") val isReminder: Boolean)
    // </editor-fold>
}
