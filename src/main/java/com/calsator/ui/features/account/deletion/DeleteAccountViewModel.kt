/*
 * Drives an account-deletion screen: on creation it loads a deletion configuration and exposes the
 * screen's state as MutableStateFlows. The delete button is enabled once a reason is chosen and,
 * for non-Facebook accounts, a password is entered. handleDeleteClick relies on a successful
 * configuration load and a chosen reason, because both deletion paths index motives by
 * selectedMotive. A password deletion restarts the app at WelcomeActivity, while a Facebook
 * deletion only raises a pop-up flag. nameAdmin switches to the selected admin team and opens
 * HomeActivity.
 */
package com.calsator.ui.features.account.deletion

import android.app.Application
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calsator.R
import com.calsator.CalsaTorApp
import com.calsator.data.remote.dtos.responses.DeleteAccountTeam
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Label
import com.calsator.ui.core.extensions.screens.getString
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isSingleton
import com.calsator.ui.core.themes.darkGrey
import com.calsator.ui.core.themes.lightGrey
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.home.HomeActivity
import com.calsator.ui.features.walkthrough.welcome.WelcomeActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DeleteAccountViewModel(application: Application) : AndroidViewModel(application) {
    val isAdminChoice = MutableStateFlow(false)
    val isError = MutableStateFlow(false)
    /**
     * Starts true because init launches the configuration request straight away.
     */
    val isLoading = MutableStateFlow(true)
    val hasContent = MutableStateFlow(false)
    /**
     * Defaults to true, so until the configuration arrives checkIfCanDelete does not require a
     * password.
     */
    val isFacebook = MutableStateFlow(true)

    val motiveString = MutableStateFlow(getString(R.string.myAccount_accountRemove_motive_hint))
    val motiveColor = MutableStateFlow(lightGrey)
    /**
     * Index into motives; -1 means no reason has been chosen and keeps the delete button disabled.
     */
    private var selectedMotive = -1

    val otherMotiveVisibility = MutableStateFlow(false)
    val otherMotive = MutableStateFlow("")
    /**
     * Assigned only when the configuration loads successfully; reading it earlier throws.
     */
    lateinit var motives: List<Label>

    val passwordString = MutableStateFlow("")

    val teams = MutableStateFlow(listOf<DeleteAccountTeam>())
    val selectedTeam = MutableStateFlow<DeleteAccountTeam?>(null)

    val deleteButtonEnabled = MutableStateFlow(false)
    /**
     * The UI must assign this before showMotivesChoice is called, or the lateinit access throws.
     */
    lateinit var showMotiveChoiceDialog: () -> Unit
    val showFacebookPopUp = MutableStateFlow(false)
    val showTeamChoicePopUp = MutableStateFlow(false)
    val nameAdminButtonEnabled = MutableStateFlow(false)

    init {
        // Re-evaluate the delete button each time the password changes
        viewModelScope.launch {
            // A StateFlow emits its current value first, so this also runs once at start; equal
            // consecutive values are not re-emitted.
            passwordString.collect {
                checkIfCanDelete()
            }
        }
        launchConfigurationRequest()
    }

    /**
     * Example: with reason 2 selected and an empty password, a Facebook account gets an enabled
     * button, while a non-Facebook account stays disabled until a password is typed.
     */
    private fun checkIfCanDelete() {
        deleteButtonEnabled.value = if (isFacebook.value) {
            selectedMotive != -1
        } else {
            selectedMotive != -1 && passwordString.value.isNotEmpty()
        }
    }

    private fun launchDeletionRequest() {
        val motive = motives[selectedMotive]
        // The free-text reason is sent only while the "other" field is visible; otherwise null is
        // sent.
        val otherMotive = if (otherMotiveVisibility.value) otherMotive.value else null
        val password = passwordString.value
        isLoading.value = true
        fetchData(
            dataRequest = { NetworkManager.authenticationAPI.deleteAccount(slugDeleteReason = motive.slug, otherReason = otherMotive, password = password) },
            onComplete = {
                if (it.isSuccess) {
                    // On success, account state is cleared and WelcomeActivity starts in a fresh
                    // task; isLoading stays true because the screen is being replaced.
                    NavigationManager.cleanAccount()
                    getApplication<CalsaTorApp>().run {
                        val intent =
                            Intent(this, WelcomeActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK) }
                        startActivity(intent)
                    }
                    toastOnUIThread(R.string.myAccount_accountRemove_success, Toast.LENGTH_LONG)
                }
                it.exceptionOrNull()?.let {
                    // Only a failure clears the loading flag, which leaves the screen usable for a
                    // retry.
                    isLoading.value = false
                }
            }
        )
    }

    private fun launchFacebookDeletion() {
        val motive = motives[selectedMotive]
        val otherMotive = if (otherMotiveVisibility.value) otherMotive.value else null
        isLoading.value = true
        fetchData(
            dataRequest = {
                NetworkManager.authenticationAPI.deleteFacebookAccount(
                    slugDeleteReason = motive.slug,
                    otherReason = otherMotive
                )
            },
            onComplete = {
                if (it.isSuccess) {
                    // A Facebook deletion shows a pop-up instead of navigating, and loading is
                    // cleared in both outcomes.
                    showFacebookPopUp.value = true
                }
                isLoading.value = false
            }
        )
    }

    /**
     * index must be a valid position in motives; displayOtherMotives toggles the free-text reason
     * field.
     */
    fun didChooseMotive(index: Int, motive: String, displayOtherMotives: Boolean) {
        selectedMotive = index
        motiveString.value = motive
        motiveColor.value = darkGrey
        otherMotiveVisibility.value = displayOtherMotives
        checkIfCanDelete()
    }

    fun handleDeleteClick() {
        if (isFacebook.value) {
            launchFacebookDeletion()
        } else {
            launchDeletionRequest()
        }
    }

    /**
     * Public so the UI can retry after an error; it resets isError before the new request.
     */
    fun launchConfigurationRequest() {
        isError.value = false
        isLoading.value = true
        fetchData(
            dataRequest = {
                NetworkManager.authenticationAPI.getDeleteAccountConfiguration()
            },
            onComplete = {
                isLoading.value = false
                if (it.isSuccess) {
                    it.getOrThrow().run {
                        hasContent.value = true
                        motives = deleteReason
                        // Qualified with this@ because inside run the response's own isFacebook
                        // member would shadow the view model's flow.
                        this@DeleteAccountViewModel.isFacebook.value = this.isFacebook
                        isAdminChoice.value = this.adminTeams.isNotEmpty()
                        teams.value = this.adminTeams
                        // When there is exactly one admin team, it is preselected and the admin
                        // button is enabled; with several teams, the user has to choose one.
                        if (adminTeams.isSingleton()) {
                            selectedTeam.value = this.adminTeams[0]
                            nameAdminButtonEnabled.value = true
                        }
                    }
                }
                it.exceptionOrNull()?.let {
                    isError.value = true
                }
            }
        )
    }

    fun nameAdmin() {
        // Does nothing if no team has been selected.
        val selected = selectedTeam.value ?: return
        // Also does nothing when the selected team's id is not found among UserDataManager.teams.
        UserDataManager.teams.firstOrNull { team -> team.id == selected.id }?.let {
            UserDataManager.switchTeam(getApplication(), it, false)
            getApplication<CalsaTorApp>().run {
                val intent = Intent(this, HomeActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtra("home_fragment_id", R.id.playersFragment)
                    putExtra("launch_player_list", true)
                }
                startActivity(intent)
            }
            toastOnUIThread(getApplication<CalsaTorApp>().getString(R.string.replaceAdmin_terminateAccount_success, it.fullName), Toast.LENGTH_LONG)
        }
    }

    fun showMotivesChoice() {
        showMotiveChoiceDialog()
    }
}
