/*
 * Dialog for editing a player's or parent's name and email and then sending either an invitation
 * or a reminder. The caller sets player and onPlayerUpdated before showing it; parent and
 * isMaterial are optional. onViewCreated fills the fields from the parent's profile when a parent
 * is set, and from the player's otherwise. handleAction validates the input, and launchRequest
 * picks one of three requests and enqueues it with RemindPlayerCallback. That callback either
 * hides the loader or dismisses the dialog.
 */
package com.calsator.ui.core.views.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.annotations.SerializedName
import com.calsator.android.R
import com.calsator.data.remote.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.extensions.hideSoftKeyboard
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.utils.isTrue
import com.calsator.ui.core.utils.setVisible
import com.calsator.ui.features.player.PlayerStatus
import com.calsator.ui.features.player.getSpecificStatusType
import retrofit2.Call

class EditPlayerDialog : DialogFragment() {

    /**
     * Must be set before the dialog is shown; onViewCreated dismisses the dialog when it is not.
     */
    lateinit var player: Player
    /**
     * When non-null, the title, help text, mode, prefilled fields and email check all use this
     * parent, and the reminder goes through remindParent.
     */
    var parent: Player? = null
    /**
     * Selects one of two layouts in onCreateView, so it must be set before the view is created.
     */
    var isMaterial = false
    /**
     * Invoked by RemindPlayerCallback only after a successful response, just before dismiss.
     */
    lateinit var onPlayerUpdated: () -> Unit

    private lateinit var tilFirstName: TextInputLayout
    private lateinit var tilLastName: TextInputLayout
    private lateinit var tilEmail: TextInputLayout
    private lateinit var tilMessage: TextInputLayout
    /**
     * Shown when a request starts and hidden by RemindPlayerCallback on failure; it is public so
     * the callback can reach it.
     */
    lateinit var loader: View
    /**
     * True when the subject's status type is NOT_INVITED: the name and email fields are disabled,
     * the name checks are skipped and an invite is sent instead of a reminder.
     */
    private var isInNotInvitedMode = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature has to be requested before the window content is set, which is why it
        // happens here.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(if (isMaterial) R.layout.dialog_edit_player_material else R.layout.dialog_edit_player, container, false)
    }

    override fun onStart() {
        super.onStart()
        //resize width and height
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment that the system recreates comes back without this field set, so it closes
        // instead of crashing.
        if (!::player.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btn_ok).setOnClickListener { handleAction() }

        loader = view.findViewById(R.id.loader)

        view.findViewById<TextView>(R.id.tv_title).text = (parent ?: player).status?.name
        view.findViewById<TextView>(R.id.tv_text).text = (parent ?: player).status?.localizedHelp
        // Example: a player with no parent whose status type is NOT_INVITED puts the dialog in
        // invite mode.
        isInNotInvitedMode = (parent ?: player).getSpecificStatusType() == PlayerStatus.NOT_INVITED

        // handleAction repeats this same profile choice when it compares the email.
        val infos = parent?.profile ?: player.profile

        tilFirstName = view.findViewById<TextInputLayout>(R.id.til_first_name).apply {
            editText?.let { editText ->
                editText.setText(infos.firstName)
                // Each watcher clears its field's error on the next edit, so an error set by
                // handleAction stays visible until the user types.
                editText.addTextChangedListener(FirstNameTextWatcher(editText, this))
                editText.isEnabled = !isInNotInvitedMode
            }
        }
        tilLastName = view.findViewById<TextInputLayout>(R.id.til_last_name).apply {
            editText?.let { editText ->
                editText.setText(infos.lastName)
                editText.addTextChangedListener(LastNameTextWatcher(editText, this))
                editText.isEnabled = !isInNotInvitedMode
            }
        }
        tilEmail = view.findViewById<TextInputLayout>(R.id.til_email).apply {
            editText?.let { editText ->
                editText.setText(infos.email)
                editText.addTextChangedListener(EmailTextWatcher(editText, this))
                editText.isEnabled = !isInNotInvitedMode
            }
        }
        // The message field has no watcher and is never validated.
        tilMessage = view.findViewById(R.id.til_message)
    }

    private fun handleAction() {
        val firstName = tilFirstName.editText?.text.toString()
        val lastName = tilLastName.editText?.text.toString()
        val email = tilEmail.editText?.text.toString()
        val message = tilMessage.editText?.text.toString()

        var isDataValid = true

        val errorRequired = getString(R.string.error_field_required)

        // In invite mode the name fields are disabled, so they are not required.
        if (!isInNotInvitedMode) {
            if (firstName.isEmpty()) {
                tilFirstName.error = errorRequired
                isDataValid = false
            }
            if (lastName.isEmpty()) {
                tilLastName.error = errorRequired
                isDataValid = false
            }
        }

        val infos = parent?.profile ?: player.profile

        // Email is required only when the player has no parents, and a null list counts as none;
        // for example, a player with one parent and a blank email passes this check.
        if (email.isEmpty() && player.profile.parents.isNullOrEmpty().isTrue()) {
            tilEmail.error = errorRequired
            isDataValid = false
        } else if(email == infos.email && (parent ?: player).status?.slug == "invalid") {
            tilEmail.error = getString(R.string.error_must_change_email)
            isDataValid = false
        }

        // Every failing field is flagged in one pass, so all the errors show at once.
        if (isDataValid) {
            // The loader stays visible until the callback hides it on failure or dismisses the
            // dialog on success.
            loader.setVisible()
            launchRequest(firstName, lastName, email, message)
        }

    }

    private fun launchRequest(firstName: String, lastName: String, email: String, message: String) {
        activity?.let { hideSoftKeyboard(it) }

        val remindPlayerCallback: RemindPlayerCallback
        val c: Context = tilFirstName.context

        val requestCall: Call<Void>

        // Each branch pairs its Retrofit call with the string resource that is toasted on success.
        val (caller, successMsgResId) = if (isInNotInvitedMode) {
            // The invite targets the current team with one profile id and the message; edited
            // names and email are not sent.
            val caller = NetworkManager.javaAPI.sendPlayerInvites(
                NetworkManager.getRequestHeaders(true, true),
                UserDataManager.currentTeamId,
                mapOf(
                    Pair("profile_ids", arrayOf(player.profileId)),
                    Pair("message", message)
                )
            )
            caller to R.string.label_invitation_sent
        } else {
            // The reminder flag is true only for the "pending" slug; other statuses send the same
            // body with false.
            val isReminder = (parent ?: player).status?.slug == "pending"
            val reminderBody = RemindPlayerObject(
                email = email,
                firstName = firstName,
                lastName = lastName,
                message = message,
                isReminder = isReminder
            )
            // Without a parent the player is reminded; with one, the parent is reminded using both
            // profile ids.
            if (parent.isNull()) {
                NetworkManager.playerAPI.remindPlayer(
                    userId = player.profileId,
                    body = reminderBody
                ) to R.string.msg_reminder_sent
            } else {
                NetworkManager.playerAPI.remindParent(
                    userId = player.profileId,
                    parentId = parent!!.profileId,
                    body = reminderBody
                ) to R.string.label_parent_reminded
            }
        }
        requestCall = caller
        // The URL is taken from the built request so that errors can be reported against it.
        remindPlayerCallback = RemindPlayerCallback(
            handleError = true,
            url = caller.request().url.toString(),
            errorMessage = null,
            context = c,
            toastMessage = successMsgResId,
            dialog = this
        )

        // Runs asynchronously; Retrofit on Android delivers the callback on the main thread, where
        // it touches the dialog's views.
        requestCall.enqueue(remindPlayerCallback)
    }

    /**
     * Body for both reminder endpoints; SerializedName sets the Gson keys, for example firstName
     * is sent as first_name.
     */
    data class RemindPlayerObject(
            val email: String,
            @SerializedName("first_name") val firstName: String,
            @SerializedName("last_name") val lastName: String,
            val message: String?,
            @SerializedName("is_reminder") val isReminder: Boolean
    )



}
