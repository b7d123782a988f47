/*
 * Backs a dialog that edits a member's first name, last name and email, then either sends an
 * invitation or a reminder. The constructor fills the state from the parent when one is given,
 * otherwise from the member, and fixes once whether the dialog is in not-invited mode. The update
 * functions change single fields, and handleAction checks the current state, sets loading and
 * picks sendInvites or remindMember. Both requests run through fetchData, refetch the member's
 * profile, and end in handleMemberEditionResult, which clears loading and then either shows a
 * toast and dismisses or shows an error.
 */
package com.calsator.ui.features.player.dialogs.editmember

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.calsator.R
import com.calsator.CalsaTorApp
import com.calsator.data.remote.api.PlayerAPI
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.BusinessException
import com.calsator.domain.models.ProfileDetails
import com.calsator.domain.models.players.Member
import com.calsator.domain.models.players.Status
import com.calsator.domain.models.players.getStatusType
import com.calsator.domain.repositories.ProfileRepository
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isFalse
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.views.mvi.ViewModel
import org.koin.core.component.inject
import retrofit2.awaitResponse

/**
 * State notes
 * - isInNotInvitedMode: True if the player has the state "NOT_INVITED". Otherwise false.
 */
class EditMemberDialogViewModel(
    private val effectiveMember: Member,
    private val parent: Member?
) : ViewModel<EditMemberDialogState>(EditMemberDialogState()) {
    companion object {
        /**
         * The view model takes a member and an optional parent in its constructor, so the provider
         * needs this factory to create it with those arguments.
         */
        fun getFactory(
            member: Member,
            parent: Member?
        ): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    EditMemberDialogViewModel(member, parent)
                }
            }
        }
    }

    /**
     * Both dependencies are resolved through Koin on first use.
     */
    private val playerAPI: PlayerAPI by inject()
    private val profileRepository: ProfileRepository by inject()

    /**
     * Evaluated once at construction from the parent if present. The mode stays fixed for the
     * dialog's lifetime even when the fields are edited.
     */
    private val isInNotInvitedMode =
        (parent ?: effectiveMember).getStatusType() == Status.Type.NotInvited

    init {
        // The parent takes precedence, so when a parent exists the dialog shows and edits the
        // parent's status, name and email rather than the member's.
        val member: Member = parent ?: effectiveMember

        updateState {
            copy(
                statusName = member.status.name.orEmpty(),
                statusHelp = member.status.localizedHelp.orEmpty(),
                firstName = member.firstName,
                lastName = member.lastName,
                email = member.email.orEmpty(),
                isInNotInvitedMode = isInNotInvitedMode
            )
        }
    }

    /**
     * Editing a field clears that field's error and the general error, so old messages disappear
     * as soon as the user types.
     */
    fun updateEmail(email: String) = updateState {
        copy(
            email = email,
            emailError = null,
            generalError = null
        )
    }

    fun updateFirstName(firstName: String) = updateState {
        copy(
            firstName = firstName,
            firstNameError = null,
            generalError = null
        )
    }

    fun updateLastName(lastName: String) = updateState {
        copy(
            lastName = lastName,
            lastNameError = null,
            generalError = null
        )
    }

    /**
     * Loading is cleared whatever the outcome. On success the toast is shown and a Dismiss event
     * is sent. On failure only a BadRequest with a non-empty user message is shown: an error id of
     * "email" goes to the email field and any other id goes to generalError. Any other exception
     * only clears loading.
     */
    private fun <T> handleMemberEditionResult(
        result: Result<T>,
        @StringRes successMessage: Int
    ) {
        updateState {
            copy(
                isLoading = false
            )
        }

        if (result.isSuccess) {
            toastOnUIThread(successMessage, Toast.LENGTH_LONG)
            sendEvent(EditMemberDialogEvent.Dismiss)
        }

        result.exceptionOrNull()?.let {
            if (it is BusinessException.BadRequest && it.error.userMessage.isNullOrEmpty().isFalse()) {
                when (it.error.id) {
                    "email" -> updateState {
                        copy(
                            emailError = it.error.userMessage
                        )
                    }

                    else -> updateState {
                        copy(
                            generalError = it.error.userMessage
                        )
                    }
                }
            }
        }
    }


    /**
     * Remind or Remind Parent
     */
    private fun remindMember(
        firstName: String,
        lastName: String,
        email: String,
        message: String
    ) {
        // Status is taken from the parent when one exists. invalidate is true only for Pending;
        // for example, an Invalid or NotInvited status sends false.
        val statusType = (parent ?: effectiveMember).getStatusType()
        val remindObject = RemindPlayerObject(
            email = email,
            firstName = firstName,
            lastName = lastName,
            message = message,
            invalidate = statusType == Status.Type.Pending
        )

        // With no parent the player is reminded directly. Otherwise the parent endpoint is called
        // with the member's id as playerId, and the parent's id. The toast text follows the same
        // choice.
        val remindPayer = parent.isNull()
        // The profile is refetched in the same block, after the remind call returns, so the
        // member's status can be refreshed.
        fetchData(
            block = {
                if (remindPayer) {
                    playerAPI.remindPlayer(
                        playerId = effectiveMember.id,
                        remindPlayerObject = remindObject
                    )
                } else {
                    playerAPI.remindParent(
                        playerId = effectiveMember.id,
                        parentId = parent!!.id,
                        remindPlayerObject = remindObject
                    )
                }

                profileRepository.fetchProfile(effectiveMember.id)
            },
            onResult = { result ->
                handleMemberEditionResult(
                    result = result,
                    successMessage = if (remindPayer) R.string.action_remind_payer_toast else R.string.action_remind_success
                )
            }
        )
    }


    /**
     * Send invitation
     */
    private fun sendInvites(message: String) = fetchData(
        block = {
            NetworkManager.javaAPI.sendPlayerInvites(
                NetworkManager.getRequestHeaders(true, true),
                UserDataManager.getCurrentTeamId(),
                mapOf(
                    "profile_ids" to arrayOf(effectiveMember.id),
                    "message" to message
                )
            ).awaitResponse()

            profileRepository.fetchProfile(effectiveMember.id)
        },
        onResult = { result ->
            handleMemberEditionResult(
                result = result,
                successMessage = R.string.action_invite_success_toast
            )
        }
    )


    /**
     * Checks stop at the first failure, and each sets one field error. Names are required only
     * outside not-invited mode, and the first name is checked before the last name.
     */
    fun handleAction(message: String? = null) {
        val firstName = state.value.firstName
        val lastName = state.value.lastName
        val email = state.value.email
        val requiredFieldMessage =
            CalsaTorApp.applicationContext.getString(R.string.required_field)
        val ctx = CalsaTorApp.applicationContext

        if (isInNotInvitedMode.isFalse()) {
            if (firstName.isEmpty()) {
                updateState {
                    copy(
                        firstNameError = requiredFieldMessage
                    )
                }
                return
            }

            if (lastName.isEmpty()) {
                updateState {
                    copy(
                        lastNameError = requiredFieldMessage
                    )
                }
                return
            }
        }

        val member = parent ?: effectiveMember
        // The email may be empty only when the member has parents. For example, an empty email
        // with one parent passes, while an empty email with no parents sets the required error.
        if (email.isEmpty() && (effectiveMember as ProfileDetails).parents.isEmpty()) {
            updateState {
                copy(
                    emailError = requiredFieldMessage
                )
            }
            return
        }

        // An Invalid member cannot be resubmitted with the unchanged email that is shown, which is
        // the parent's email when there is a parent.
        if (email == member.email && effectiveMember.getStatusType() == Status.Type.Invalid) {
            val errorMessage = ctx.getString(R.string.action_edit_player_same_email)
            updateState {
                copy(
                    emailError = errorMessage
                )
            }
            return
        }

        // Loading is set only once every check passes, and handleMemberEditionResult clears it
        // again.
        updateState {
            copy(
                isLoading = true
            )
        }

        // A null message reaches the request as an empty text.
        if (isInNotInvitedMode) {
            sendInvites(message.orEmpty())
        } else {
            remindMember(
                firstName,
                lastName,
                email,
                message.orEmpty()
            )
        }
    }
}
