/*
 * Runs a screen that creates or edits a parent linked to a child profile, keeping the form in
 * ParentUIState. bind must be called first: it stores the child id and picks the create or update
 * path. The update path loads the child's profile and fills the form from the matching parent; the
 * create path either locks in a given email or loads the child's email. Field callbacks store
 * edits, and validateParent checks them and then sends a create or update request. A successful
 * request shows a toast and sends a FinishActivityRequest event, while a failure clears isLoading.
 */
package com.calsator.ui.features.player.parent

import android.widget.Toast
import com.calsator.R
import com.calsator.CalsaTorApp
import com.calsator.data.repositories.managers.PermissionsManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.players.Status
import com.calsator.domain.models.players.getStatusType
import com.calsator.domain.repositories.ParentRepository
import com.calsator.domain.repositories.ProfileRepository
import com.calsator.ui.core.extensions.models.getErrorModal
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isValidEmail
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.getErrorStatusOrNull
import com.calsator.ui.core.views.composables.fields.FieldAction
import com.calsator.ui.core.views.mvi.ViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.first
import org.koin.core.component.inject

class ParentViewModel : ViewModel<ParentUIState>(initialState = ParentUIState()) {

    //region Repositories
    private val parentRepository by inject<ParentRepository>()
    private val profileRepository by inject<ProfileRepository>()
    //endregion

    //region Artifacts
    private var childId by Delegates.notNull<Int>()
    /**
     * This is set only by the update path, so null means create mode: validateParent then creates,
     * and deleteParent does nothing.
     */
    private var parentId: Int? = null
    //endregion

    //region Private methods
    private fun bindCreateParent(params: ParentActivity.Params.CreateParent) {
        // A given child email skips the network and prefills a locked form; without one, the
        // child's profile is fetched instead.
        params.childEmail?.let { createFromEmail(it) }
            ?: run { createFromScratch() }
    }

    /**
     * parentId is set before the fetch, so validateParent and deleteParent act in update mode even
     * while details are still loading.
     */
    private fun bindUpdateParent(params: ParentActivity.Params.UpdateParent) {
        parentId = params.parentId
        fetchData(
            request = {
                profileRepository.getProfileDetails(profileId = childId, refresh = false).first()
            },
            completion = { result ->
                if (result.isSuccess) {
                    val profileDetails = result.getOrNull()!!
                    // first throws if the child's profile lists no parent with this id.
                    val parent = profileDetails.parents.first { it.id == params.parentId }

                    updateState {
                        val parentPermissions = PermissionsManager.parentPermissions
                        val errorStatus = parent.getErrorStatusOrNull()
                        // canUpdateEmail is true when the signed-in user is this parent. Otherwise
                        // the parent must not be Activated and permissions must allow updates. For
                        // example, a different user viewing an Activated parent cannot edit the
                        // email.
                        copy(
                            isLoading = false,
                            canDeleteParent = parentPermissions.deletable,
                            canUpdateEmail = UserDataManager.user?.id == parent.id
                                    || (parent.getStatusType() != Status.Type.Activated && parentPermissions.updatable),
                            errorStatus = errorStatus,
                            emailError = errorStatus?.let { error ->
                                FieldAction.createErrorFrom(status = error) {
                                    // The error action on the email field opens an error modal
                                    // built from this parent and the child's profile.
                                    sendEvent(getErrorModal(member = parent, target = profileDetails))
                                }
                            },
                            title = CalsaTorApp.applicationContext.getString(R.string.profile_parent_details_title_format, profileDetails.fullName),
                            role = parent.role.slugName to parent.role.localizedName,
                            lastName = parent.lastName,
                            firstName = parent.firstName,
                            phoneNumber = parent.phoneNumber,
                            emailAddress = parent.email,
                            helperText = CalsaTorApp.applicationContext.getString(R.string.profile_parent_details_helper_text)
                        )
                    }
                }
            }
        )
    }

    /**
     * This sets state only, with no request, so isLoading is cleared at once. The same address
     * fills both the child email and the parent email.
     */
    private fun createFromEmail(emailAddress: String) {
        updateState {
            copy(
                isLoading = false,
                isEmailLocked = true,
                childEmailAddress = emailAddress,
                title = CalsaTorApp.applicationContext.getString(R.string.profile_parent_add_or_attach_title),
                emailAddress = emailAddress,
                helperText = CalsaTorApp.applicationContext.getString(R.string.profile_parent_add_or_attach_helper_first)
            )
        }
    }

    /**
     * Unlike the update path, this omits refresh and so uses the repository's default. The email
     * stays editable, and only the child's email is shown.
     */
    private fun createFromScratch() = fetchData(
        request = {
            profileRepository.getProfileDetails(profileId = childId).first()
        },
        completion = { result ->
            if (result.isSuccess) {
                val profileDetails = result.getOrNull()!!

                updateState {
                    copy(
                        isLoading = false,
                        isEmailLocked = false,
                        childEmailAddress = profileDetails.email,
                        title = CalsaTorApp.applicationContext.getString(R.string.profile_parent_add_or_attach_title),
                        helperText = CalsaTorApp.applicationContext.getString(R.string.profile_parent_add_or_attach_helper_first)
                    )
                }
            }
        }
    )

    /**
     * Role and email are force-unwrapped, which relies on validateParent having rejected null
     * values first. The state is read when the request runs.
     */
    private fun createParent() {
        fetchData(
            request = {
                parentRepository.createParent(
                    child = childId,
                    role = state.value.role!!.first,
                    firstName = state.value.firstName,
                    lastName = state.value.lastName,
                    emailAddress = state.value.emailAddress!!,
                    phone = state.value.phoneNumber
                )
            },
            completion = { result ->
                if (result.isSuccess) {
                    // The result carries the new parent's id, which is handed back through the
                    // ParentCreated event.
                    val parentId = result.getOrNull()!!

                    toastOnUIThread(R.string.toast_invitation_sent, Toast.LENGTH_LONG)
                    sendEvent(FinishActivityRequest.ParentCreated(parentId = parentId))
                }

                if (result.exceptionOrNull() != null) {
                    // Reset local loading state
                    updateState { copy(isLoading = false) }
                }
            }
        )
    }

    /**
     * This sends the form as it stands for the parent id from bind, under the current childId.
     */
    private fun updateParent(parentId: Int) {
        fetchData(
            request = {
                parentRepository.updateParent(
                    child = childId,
                    parent = parentId,
                    role = state.value.role!!.first,
                    firstName = state.value.firstName,
                    lastName = state.value.lastName,
                    emailAddress = state.value.emailAddress!!,
                    phone = state.value.phoneNumber
                )
            },
            completion = { result ->
                if (result.isSuccess) {
                    // This local value shadows the parentId field and holds the id returned by the
                    // repository.
                    val parentId = result.getOrNull()!!

                    toastOnUIThread(R.string.profile_parent_details_update_toast_format, Toast.LENGTH_LONG)
                    sendEvent(FinishActivityRequest.ParentUpdated(parent = parentId))
                }

                if (result.exceptionOrNull() != null) {
                    // Reset local loading state
                    updateState { copy(isLoading = false) }
                }
            }
        )
    }
    //endregion

    //region Public methods
    fun bind(params: ParentActivity.Params) {
        // This is assigned before dispatch because both paths' requests read childId.
        childId = params.childProfileId

        when (params) {
            is ParentActivity.Params.CreateParent -> bindCreateParent(params = params)
            is ParentActivity.Params.UpdateParent -> bindUpdateParent(params = params)
        }
    }

    /**
     * In create mode parentId is null, so the whole call is skipped and no loading state is shown.
     */
    fun deleteParent() {
        parentId?.let { parentId ->
            // Generate local loading state
            updateState {
                copy(isLoading = true)
            }

            fetchData(
                request = {
                    parentRepository.deleteParent(
                        child = childId,
                        parent = parentId
                    )
                },
                completion = { result ->
                    if (result.isSuccess) {
                        toastOnUIThread(R.string.profile_parent_details_delete_success, Toast.LENGTH_LONG)
                        sendEvent(FinishActivityRequest.ParentDeleted(profileId = childId))
                    }

                    if (result.exceptionOrNull() != null) {
                        // Reset local loading state
                        updateState { copy(isLoading = false) }
                    }
                }
            )
        }
    }

    /**
     * The field callbacks only store raw input; checks are deferred to validateParent.
     */
    fun onUpdateEmail(emailAddress: String) {
        updateState { copy(emailAddress = emailAddress) }
    }

    fun onUpdateFirstName(firstName: String) {
        updateState { copy(firstName = firstName) }
    }

    fun onUpdateLastName(lastName: String) {
        updateState { copy(lastName = lastName) }
    }

    fun onUpdatePhoneNumber(phoneNumber: String) {
        updateState { copy(phoneNumber = phoneNumber) }
    }

    fun onUpdateRole(role: Pair<String, String>) {
        updateState { copy(role = role) }
    }

    /**
     * Each failed check returns silently without setting an error, so the form stays as it is with
     * isLoading unchanged.
     */
    fun validateParent() {
        // A null email is rejected, and so is an address that fails isValidEmail.
        if (state.value.emailAddress == null || (state.value.emailAddress != null && !state.value.emailAddress!!.isValidEmail())) return
        if (state.value.role == null) return
        // isNullOrEmpty rejects empty names but not names made only of spaces.
        if (state.value.firstName.isNullOrEmpty()) return
        if (state.value.lastName.isNullOrEmpty()) return

        // Generate local loading state
        updateState {
            // isLoading is raised here and cleared by the create or update completion on failure.
            copy(isLoading = true)
        }

        // Update is chosen when bind received UpdateParent params; otherwise a new parent is
        // created.
        parentId?.let { updateParent(parentId = it) } ?: run { createParent() }
    }
    //endregion
}
