/*
 * Shows a dialog for one member, the player or, when a parent is given, that parent, with the
 * member's status as the title, a help text, prefilled name and email fields and a free message
 * field. Pressing OK runs handleAction, which validates the fields and passes them to
 * launchRequest. launchRequest sends an invitation when the member is not invited yet, otherwise a
 * reminder to the player or to the parent, and then refetches the player's profile. The mode flag,
 * the loader and the input layouts are set in onViewCreated, so both methods rely on it having run
 * first.
 */
package com.calsator.ui.core.views.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.annotations.SerializedName
import com.calsator.android.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.ProfileDetails
import com.calsator.domain.models.players.Member
import com.calsator.domain.models.players.Status
import com.calsator.domain.models.players.getStatusType
import com.calsator.domain.repositories.ProfileRepository
import com.calsator.ui.core.extensions.hideSoftKeyboard
import com.calsator.ui.core.extensions.toastOnUIThread
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.utils.setGone
import com.calsator.ui.core.utils.setVisible
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * Both constructor arguments have defaults, so the class also has the no-argument constructor that
 * the system uses when it recreates a fragment.
 */
class EditMemberDialog(
    player: Member? = null,
    val parent: Member? = null
) : DialogFragment(), KoinComponent {
    /**
     * Given by the caller. A dialog that the system recreates, after a rotation for example, has
     * none and closes.
     */
    lateinit var player: Member
    /**
     * Found in onViewCreated; shown while a request runs and hidden again if it fails.
     */
    lateinit var loader: View
    /**
     * Resolved lazily through Koin on first use, which is inside the request lambdas.
     */
    private val profileRepository: ProfileRepository by inject()
    /**
     * Stays false until onViewCreated reads the member's status; it then steers validation, field
     * enabling and which request is sent.
     */
    private var isInNotInvitedMode: Boolean = false
    private lateinit var tilEmail: TextInputLayout
    private lateinit var tilFirstName: TextInputLayout
    private lateinit var tilLastName: TextInputLayout
    private lateinit var tilMessage: TextInputLayout

    /**
     * A null player leaves the lateinit field unset, which onViewCreated detects.
     */
    init {
        player?.let { this.player = it }
    }

    private fun handleAction() {
        var isValid = true
        // The fields are read as plain strings, and an empty string counts as a missing value
        // below.
        val firstName = tilFirstName.editText?.text.toString()
        val lastName = tilLastName.editText?.text.toString()
        val email = tilEmail.editText?.text.toString()
        val customMessage = tilMessage.editText?.text.toString()

        // Name checks apply only outside not-invited mode, where the name fields can be edited.
        if (!isInNotInvitedMode) {
            if (firstName.isEmpty()) {
                isValid = false
                tilFirstName.error = getString(R.string.error_field_required)
            }
            if (lastName.isEmpty()) {
                isValid = false
                tilLastName.error = getString(R.string.error_field_required)
            }
        } else {
            isValid = true
        }

        // The parent, when given, is the member being edited; otherwise it is the player.
        val targetMember = parent ?: player
        // Because && binds tighter than ||, this fails when the email is empty and the player has
        // no parents, or when the email still equals the member's stored one while the player's
        // status is Invalid. For example, an empty email passes if the player has a parent. The
        // cast requires player to be a ProfileDetails, or it throws.
        if (email.isEmpty() && (player as ProfileDetails).parents.isEmpty() || email == targetMember.email && player.getStatusType() == Status.Type.Invalid) {
            isValid = false
            // The first clause is re-checked to pick the message, so when both clauses hold the
            // required-field error wins.
            if (email.isEmpty() && (player as ProfileDetails).parents.isEmpty()) {
                tilEmail.error = getString(R.string.error_field_required)
            } else {
                tilEmail.error = getString(R.string.error_must_change_email)
            }
        }

        if (isValid) {
            setVisible(loader)
            launchRequest(firstName, lastName, email, customMessage)
        }
    }

    private fun launchRequest(firstName: String, lastName: String, email: String, customMessage: String) {
        activity?.let { hideSoftKeyboard(it) }

        // The flag is true only when the edited member's status is Pending, so a pending member
        // gets a reminder and any other status a fresh request.
        val isReminder = (parent ?: player).getStatusType() == Status.Type.Pending
        val requestObject = RemindPlayerObject(email, firstName, lastName, customMessage, isReminder)

        val sideEffect: suspend () -> Unit
        val successMessage: Int

        // Each branch only builds the lambda and picks the toast text; nothing is sent until
        // fetchData runs the lambda.
        if (isInNotInvitedMode) {
            successMessage = R.string.label_invitation_sent
            // Only the player's id and the message are sent here, since the other fields cannot be
            // edited in this mode. A response that is not successful is thrown as an HttpException
            // so the completion below sees a failure.
            sideEffect = {
                NetworkManager.javaAPI.sendPlayerInvites(
                    NetworkManager.getRequestHeaders(true, true),
                    UserDataManager.getCurrentTeamId(),
                    mapOf("profile_ids" to arrayOf(player.id), "message" to customMessage)
                ).awaitResponse().also { if (!it.isSuccessful) throw HttpException(it) }
                profileRepository.fetchProfile(player.id)
            }
        } else {
            // A null parent means the player is reminded directly.
            if (isNull(parent)) {
                successMessage = R.string.msg_reminder_sent
                sideEffect = {
                    NetworkManager.playerAPI.remindPlayer(playerId = player.id, remindPlayerObject = requestObject)
                    profileRepository.fetchProfile(player.id)
                }
            } else {
                successMessage = R.string.label_parent_reminded
                // parent is non-null in this branch, as the check above shows.
                sideEffect = {
                    NetworkManager.playerAPI.remindParent(
                        playerId = player.id,
                        parentId = parent!!.id,
                        remindPlayerObject = requestObject
                    )
                    profileRepository.fetchProfile(player.id)
                }
            }
        }

        // On success the toast is shown and the dialog is closed, which also removes the loader,
        // allowing state loss as the answer may come after the host has saved its state.
        // On failure only the loader is hidden, so the dialog stays open and the user can retry
        // with the entered values.
        fetchData(
            sideEffect = sideEffect,
            completion = { result ->
                if (result.isSuccess) {
                    toastOnUIThread(successMessage, Toast.LENGTH_LONG)
                    dismissAllowingStateLoss()
                }
                result.exceptionOrNull()?.let {
                    setGone(loader)
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature has to happen before the dialog's content is set, so it is done before
        // the layout is inflated.
        val dialog = dialog
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_edit_player, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window size is set in onStart, once the dialog window is shown, so the dialog spans
        // the full width and fits its content in height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::player.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        // handleAction reads the input layouts that are assigned further down; a click cannot
        // arrive before this method returns.
        view.findViewById<View>(R.id.btn_ok).setOnClickListener { handleAction() }

        loader = view.findViewById(R.id.loader)
        val title = view.findViewById<TextView>(R.id.tv_title)
        title.text = (parent ?: player).status.name

        val text = view.findViewById<TextView>(R.id.tv_text)
        text.text = (parent ?: player).status.getLocalizedHelp()

        // Fixed once here from the edited member's status, before the fields below are enabled or
        // disabled by it.
        isInNotInvitedMode = (parent ?: player).getStatusType() == Status.Type.NotInvited

        val targetMember = parent ?: player

        val firstNameLayout = view.findViewById<TextInputLayout>(R.id.til_first_name)
        firstNameLayout.editText?.let { firstNameEditText ->
            firstNameEditText.setText(targetMember.firstName)
            // Any edit clears the field's error and turns error display off, so the space for the
            // message collapses; setting error again in handleAction shows it again.
            firstNameEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    firstNameEditText.error = null
                    firstNameLayout.isErrorEnabled = false
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            // In not-invited mode the prefilled values stay visible but cannot be edited.
            firstNameEditText.isEnabled = !isInNotInvitedMode
        }
        tilFirstName = firstNameLayout

        val lastNameLayout = view.findViewById<TextInputLayout>(R.id.til_last_name)
        lastNameLayout.editText?.let { lastNameEditText ->
            lastNameEditText.setText(targetMember.lastName)
            lastNameEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    lastNameEditText.error = null
                    lastNameLayout.isErrorEnabled = false
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            lastNameEditText.isEnabled = !isInNotInvitedMode
        }
        tilLastName = lastNameLayout

        val emailLayout = view.findViewById<TextInputLayout>(R.id.til_email)
        emailLayout.editText?.let { emailEditText ->
            emailEditText.setText(targetMember.email)
            emailEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    emailEditText.error = null
                    emailLayout.isErrorEnabled = false
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            emailEditText.isEnabled = !isInNotInvitedMode
        }
        tilEmail = emailLayout

        // The message field gets no prefill and no watcher, since it is never marked with an
        // error.
        tilMessage = view.findViewById(R.id.til_message)
    }

    /**
     * The request body for both reminder calls. Gson maps the annotated properties to snake_case
     * keys, while email and message keep their property names as keys.
     */
    data class RemindPlayerObject(
        val email: String,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String,
        val message: String?,
        @SerializedName("is_reminder") val isReminder: Boolean
    )
}
