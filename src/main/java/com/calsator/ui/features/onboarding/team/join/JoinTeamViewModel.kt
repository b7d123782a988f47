/*
 * Runs the join-a-team onboarding flow. The user types a team code and the view model fetches the
 * team's public details. A non-youth team is joined directly. A youth team goes through a role
 * choice and then a children step, where existing or newly described children are picked before
 * the user joins as a parent. Screen state lives in MutableStateFlows and one Compose snapshot
 * list, which the fetchData completion lambdas update. The screen must assign requestFinish,
 * coroutineScope and bottomSheetState, and getTeamDetails must succeed before any join or children
 * call reads teamDetails.
 */
package com.calsator.ui.features.onboarding.team.join

import android.app.Application

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.AndroidViewModel

import com.calsator.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.BusinessException
import com.calsator.domain.models.Profile
import com.calsator.domain.models.PublicTeamDetails
import com.calsator.domain.repositories.team.JoinTeamAsParentObject
import com.calsator.domain.repositories.team.TeamRepository
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.replaceAll
import com.calsator.ui.core.extensions.types.replaceAt
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.views.navigation.PopUpManager

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@OptIn(ExperimentalMaterial3Api::class)
class JoinTeamViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    /**
     * Each step has a fixed position from 0 to 3, and Loading sits between RoleChoice and
     * Children, which is the order getChildrenInTeam moves through.
     */
    sealed class State(val position: Int) {
        data object Code : State(0)
        data object RoleChoice : State(1)
        data object Loading : State(2)
        data object Children : State(3)
    }

    /**
     * Lookup status: Loading while getTeamDetails runs, Team on success, Error only for a NotFound
     * failure, and Initial for any other failure or when the code drops below seven characters.
     */
    sealed class CodeState {
        data object Initial : CodeState()
        data object Loading : CodeState()
        data object Team : CodeState()
        data object Error : CodeState()
    }

    /**
     * A child row is either an existing Profile from getChildrenNotInTeam, with its names left
     * null, or a new child from the creation sheet, with profile left null. joinTeamForChildren
     * splits the rows on that null. isChecked is a var, but didSelectChildren swaps in a copy so
     * the snapshot list sees the change.
     */
    data class ChildrenContainer(
        val profile: Profile? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val role: String? = null,
        var isChecked: Boolean = false
    )

    lateinit var requestFinish: () -> Unit
    /**
     * Only a successful getTeamDetails sets this, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var teamDetails: PublicTeamDetails

    // Remote dependencies
    private val teamRepository: TeamRepository by inject()

    // State
    val isLoading = MutableStateFlow(false)
    val currentState = MutableStateFlow<State>(State.Code)
    val currentCodeState = MutableStateFlow<CodeState>(CodeState.Initial)
    val isSuccessContent = MutableStateFlow(false)

    // Code step
    val codeInput = MutableStateFlow("")
    val showCodeKeyboard = MutableStateFlow(true)
    val codeButtonEnabled = MutableStateFlow(false)
    /**
     * This flag has two writers: didSelectChildren sets it from the checked rows, and
     * checkNewChildrenButton sets it from the form fields, so whichever ran last decides its
     * value.
     */
    val childrenButtonEnabled = MutableStateFlow(false)

    // Children step
    val childrenInTeam = mutableListOf<Profile>()
    val childrenNotInTeam = mutableStateListOf<ChildrenContainer>()
    val newChildrenFirstName = MutableStateFlow("")
    val newChildrenLastName = MutableStateFlow("")
    /**
     * Only first is checked for emptiness and stored on the new child; second is not read in this
     * class.
     */
    val newChildrenRole = MutableStateFlow("" to "")

    // Bottom sheet
    lateinit var coroutineScope: CoroutineScope
    lateinit var bottomSheetState: SheetState

    /**
     * Moves one page back: Children goes to RoleChoice, RoleChoice goes to Code, and Code closes
     * the flow. Back is ignored during Loading, while the children fetch is running.
     */
    fun handleBackPress() {
        when (currentState.value) {
            State.Code -> requestFinish()
            State.RoleChoice -> currentState.value = State.Code
            State.Children -> currentState.value = State.RoleChoice
            State.Loading -> Unit
        }
    }

    fun didEnterCode(code: String) {
        // The code is stored upper-cased with Locale.ROOT so the result does not depend on the
        // device language, while the length check uses the raw input. For example, "abc1234" is
        // stored as "ABC1234" and enables the button, since its length is 7.
        codeInput.value = code.uppercase(Locale.ROOT)
        codeButtonEnabled.value = code.length >= 7
        // Shortening the code clears an earlier Team or Error result, so old details are not shown
        // for an edited code.
        if (code.length < 7) {
            currentCodeState.value = CodeState.Initial
        }
    }

    fun handleFirstClick() {
        // Non-youth teams skip the role step and join at once.
        if (teamDetails.isYouth) {
            currentState.value = State.RoleChoice
        } else {
            joinTeam()
        }
    }

    fun joinTeamIfPossible() {
        if (teamDetails.isMember) {
            toastOnUIThread(R.string.join_team_already_member)
        } else {
            joinTeam()
        }
    }

    fun getTeamDetails() {
        currentCodeState.value = CodeState.Loading

        fetchData(
            block = { NetworkManager.teamAPI.getPublicTeamDetails(code = codeInput.value) },
            completion = { result ->
                result.onSuccess {
                    // teamDetails is assigned before the state becomes Team, so anything reacting
                    // to Team can read it.
                    teamDetails = it
                    currentCodeState.value = CodeState.Team
                }.onFailure {
                    currentCodeState.value = if (it is BusinessException.NotFound) {
                        CodeState.Error
                    } else {
                        CodeState.Initial
                    }
                }
            }
        )
    }

    // Children

    fun didSelectPlayer() = getChildrenInTeam()

    fun didSelectChildren(children: ChildrenContainer) {
        // The row is found by data-class equality, so when two rows hold equal values, the first
        // one is the row replaced.
        replaceAt(
            items = childrenNotInTeam,
            index = childrenNotInTeam.indexOf(children),
            newValue = children.copy(isChecked = !children.isChecked)
        )
        childrenButtonEnabled.value = childrenNotInTeam.any { it.isChecked }
    }

    fun createNewChildren() {
        // The form is cleared before the sheet opens, so a new entry never starts with the
        // previous values.
        newChildrenFirstName.value = ""
        newChildrenLastName.value = ""
        newChildrenRole.value = "" to ""

        coroutineScope.launch {
            bottomSheetState.expand()
        }
    }

    fun closeChildrenCreation() {
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }

    fun didSaveNewChildren() {
        // The hide runs asynchronously, so the new row is added, already checked, while the sheet
        // is still closing.
        closeChildrenCreation()
        childrenNotInTeam.add(
            ChildrenContainer(
                profile = null,
                firstName = newChildrenFirstName.value,
                lastName = newChildrenLastName.value,
                role = newChildrenRole.value.first,
                isChecked = true
            )
        )
    }

    fun didSetFirstName(firstName: String) {
        newChildrenFirstName.value = firstName
        checkNewChildrenButton()
    }

    fun didSetLastName(lastName: String) {
        newChildrenLastName.value = lastName
        checkNewChildrenButton()
    }

    fun didSetRole(role: Pair<String, String>) {
        newChildrenRole.value = role
        checkNewChildrenButton()
    }

    private fun checkNewChildrenButton() {
        childrenButtonEnabled.value = newChildrenFirstName.value.isNotEmpty() &&
                newChildrenLastName.value.isNotEmpty() &&
                newChildrenRole.value.first.isNotEmpty()
    }

    fun launchChildrenJoin() {
        val checkedChildren = childrenNotInTeam.filter { it.isChecked }
        // An empty selection disables the button instead of starting a join.
        if (checkedChildren.isEmpty()) {
            childrenButtonEnabled.value = false
            return
        }
        joinTeamForChildren(
            childrenList = checkedChildren
        )
    }

    // MARK: Private

    private fun joinTeam() {
        // isLoading stays true on success, while isSuccessContent takes over the screen; only a
        // failure resets it.
        isLoading.value = true

        fetchData(
            block = { teamRepository.joinTeam(teamCode = codeInput.value, teamId = teamDetails.id) },
            completion = { result ->
                result.onSuccess {
                    PopUpManager.registerCurrentChallengesAsSeen(getApplication())

                    isSuccessContent.value = true
                }

                result.onFailure {
                    isLoading.value = false
                }
            }
        )
    }

    private fun getChildrenInTeam() {
        // The two children lists load one after the other. Children already in the team come
        // first, then those not in it. The state moves to Children only after both succeed, and
        // either failure returns it to RoleChoice.
        currentState.value = State.Loading

        fetchData(
            block = { NetworkManager.teamAPI.getChildrenInTeam(teamId = teamDetails.id) },
            completion = { result ->
                result.onSuccess { response ->
                    childrenInTeam.replaceAll(response.items)
                    getChildrenNotInTeam()
                }

                result.onFailure {
                    currentState.value = State.RoleChoice
                }
            }
        )
    }

    private fun getChildrenNotInTeam() {
        fetchData(
            block = { NetworkManager.teamAPI.getChildrenNotInTeam(teamId = teamDetails.id) },
            completion = { result ->
                result.onSuccess { response ->
                    childrenNotInTeam.replaceAll(response.items.map { ChildrenContainer(profile = it) })
                    currentState.value = State.Children
                }

                result.onFailure {
                    currentState.value = State.RoleChoice
                }
            }
        )
    }

    private fun joinTeamForChildren(childrenList: List<ChildrenContainer>) {
        isLoading.value = true

        // Existing children are sent in one request by id, and each new child gets its own
        // request, so two existing children and one new child make two requests.
        val childrenProfiles = childrenList.filter { it.profile.isNotNull() }
        val childrenToCreate = childrenList.filter { it.profile.isNull() }
        val parentObjects = mutableListOf<JoinTeamAsParentObject>()

        if (childrenProfiles.isNotEmpty()) {
            parentObjects.add(
                JoinTeamAsParentObject(
                    childrenId = childrenProfiles.map { it.profile!!.id }
                )
            )
        }

        childrenToCreate.forEach { child ->
            parentObjects.add(
                JoinTeamAsParentObject(
                    firstName = child.firstName,
                    lastName = child.lastName,
                    role = child.role
                )
            )
        }

        // The parent's first name comes from the first existing child's profile, or otherwise from
        // the first new child, and is empty if that name is null. The else branch depends on
        // launchChildrenJoin passing a non-empty list, because first() throws on an empty one.
        val firstName = if (childrenProfiles.isNotEmpty()) {
            childrenProfiles.first().profile?.firstName
        } else {
            childrenToCreate.first().firstName
        } ?: ""

        // The requests are started together and are not awaited as a group. Each success sets
        // isSuccessContent and each failure clears isLoading on its own, so mixed results can
        // leave both set.
        parentObjects.forEach { apiObject ->
            fetchData(
                block = {
                    teamRepository.joinTeamAsParent(
                        teamCode = codeInput.value,
                        teamId = teamDetails.id,
                        parentFirstName = firstName,
                        joinObject = apiObject
                    )
                },
                completion = { result ->
                    result.onSuccess {
                        PopUpManager.registerCurrentChallengesAsSeen(getApplication())

                        isSuccessContent.value = true
                    }

                    result.onFailure {
                        isLoading.value = false
                    }
                }
            )
        }
    }
}
