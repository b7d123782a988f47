/*
 * Drives the delete-account screen by exposing its state as MutableStateFlows. On creation it
 * fetches a configuration that supplies deletion motives, whether the account is Facebook-linked,
 * and any admin teams. Choosing a motive or editing the password re-evaluates whether deletion is
 * enabled, and handleDeleteClick picks the Facebook or the password-based request. Each request's
 * repository status flow is collected in viewModelScope to toggle loading, error and popup flags,
 * or to leave the screen on success. motives is set only by a successful configuration, so no
 * deletion may start before that. nameAdmin instead switches to a selected admin team.
 */
package com.calsator.android.account

import android.app.Application
import android.content.Intent
import android.widget.Toast
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.data.ws.RequestStatus
import com.calsator.android.data.ws.model.Label
import com.calsator.android.data.ws.response.DeleteAccountTeam
import com.calsator.android.home.HomeActivity
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.ui.compose.DarkGrey
import com.calsator.android.ui.compose.LightGrey
import com.calsator.android.utils.getString
import com.calsator.android.utils.isSingleton
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.walkthrough.WelcomeActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
  application: Application,
) : AndroidViewModel(application) {

  private val repository: DeleteAccountRepository by lazy { DeleteAccountRepository() }
  /**
   * True once the configuration returns at least one admin team.
   */
  val isAdminChoice = MutableStateFlow(false)
  val isError: MutableStateFlow<Boolean> = MutableStateFlow(false)
  /**
   * Starts true because init launches the configuration request straight away.
   */
  val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)
  val hasContent: MutableStateFlow<Boolean> = MutableStateFlow(false)
  /**
   * Stays true until the configuration says otherwise, so no password is required before it loads.
   */
  val isFacebook: MutableStateFlow<Boolean> = MutableStateFlow(true)
  /**
   * Placeholder shown in LightGrey until didChooseMotive replaces it and switches the colour to
   * DarkGrey.
   */
  val motiveString: MutableStateFlow<String> = MutableStateFlow(getString(R.string.label_select_a_motive))
  val motiveColor: MutableStateFlow<Color> = MutableStateFlow(LightGrey)
  /**
   * The UI must assign this before showMotivesChoice runs, or lateinit access throws.
   */
  lateinit var showMotiveChoiceDialog: () -> Unit
  /**
   * -1 means no motive is chosen. Any other value is an index into motives whose slug is sent with
   * the deletion.
   */
  private var selectedMotive = -1
  lateinit var motives: List<Label>
  val otherMotiveVisibility: MutableStateFlow<Boolean> = MutableStateFlow(false)
  val otherMotive: MutableStateFlow<String> = MutableStateFlow("")
  val passwordString: MutableStateFlow<String> = MutableStateFlow("")
  val teams: MutableStateFlow<List<DeleteAccountTeam>> = MutableStateFlow(emptyList())
  val selectedTeam: MutableStateFlow<DeleteAccountTeam?> = MutableStateFlow(null)

  val deleteButtonEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
  val showFacebookPopUp = MutableStateFlow(false)
  val showTeamChoicePopUp = MutableStateFlow(false)
  val nameAdminButtonEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

  init {
    viewModelScope.launch {
      // A StateFlow emits its current value and then each distinct change, so the button state is
      // recomputed on start and on every password edit.
      passwordString.collect {
        checkIfCanDelete()
      }
    }
    launchConfigurationRequest()
  }

  // Facebook accounts only need a motive; other accounts also need a password.
  private fun checkIfCanDelete() {
    deleteButtonEnabled.value = if (isFacebook.value) {
      selectedMotive != -1
    } else {
      selectedMotive != -1 && passwordString.value.isNotEmpty()
    }
  }

  /**
   * selectedMotive must be a valid index into motives, because both deletion paths read
   * motives[selectedMotive].
   */
  fun didChooseMotive(selectedMotive: Int, motive: String, otherMotiveVisible: Boolean) {
    this.selectedMotive = selectedMotive
    this.motiveString.value = motive
    this.motiveColor.value = DarkGrey
    this.otherMotiveVisibility.value = otherMotiveVisible
    checkIfCanDelete()
  }

  private var deletionJob: Job? = null

  private fun launchDeletionRequest() {
    // Cancelling the previous collector keeps repeated clicks from stacking collectors on
    // deleteStatus.
    deletionJob?.cancel()
    deletionJob = viewModelScope.launch {
      repository.deleteStatus.collect {
        if (it == RequestStatus.Loading) {
          isLoading.value = true
        } else if (it is RequestStatus.Success) {
          // On success the account is cleared, and WelcomeActivity starts as a fresh task,
          // replacing the whole back stack.
          NavigationManager.cleanAccount(getApplication())
          val context = getApplication<CalsaTorApp>()
          context.startActivity(Intent(context, WelcomeActivity::class.java).also { intent -> intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) })
          Toaster.toast(R.string.label_account_deleted, Toast.LENGTH_LONG)
        } else {
          isLoading.value = false
        }
      }
    }
    // The free-text motive is sent only while its field is visible. For example, a hidden field
    // sends null even if otherMotive still holds text.
    repository.deleteAccount(
      getApplication(),
      motives[selectedMotive].slug,
      if (otherMotiveVisibility.value) otherMotive.value else null,
      passwordString.value
    )
  }

  private fun launchFacebookDeletion() {
    viewModelScope.launch {
      repository.facebookDeleteStatus.collect {
        if (it == RequestStatus.Loading) {
          isLoading.value = true
        } else if (it is RequestStatus.Success) {
          // A successful Facebook deletion shows a popup instead of navigating away.
          showFacebookPopUp.value = true
          isLoading.value = false
        } else {
          isLoading.value = false
        }
      }
    }
    repository.deleteFacebookAccount(
      getApplication(),
      motives[selectedMotive].slug,
      if (otherMotiveVisibility.value) otherMotive.value else null,
    )
  }

  fun handleDeleteClick() {
    if (isFacebook.value) {
      launchFacebookDeletion()
    } else {
      launchDeletionRequest()
    }
  }

  fun launchConfigurationRequest() {
    viewModelScope.launch {
      repository.configurationStatus.collect {
        if (it == RequestStatus.Loading) {
          // Clearing isError on Loading lets a retry hide an earlier failure.
          isError.value = false
          isLoading.value = true
        } else if (it is RequestStatus.Success) {
          isLoading.value = false
          hasContent.value = true
          motives = it.value.deleteReason
          isFacebook.value = it.value.isFacebook
          isAdminChoice.value = it.value.adminTeams.isNotEmpty()
          teams.value = it.value.adminTeams
          // When isSingleton holds for adminTeams, that team is preselected and the name-admin
          // button enabled. Otherwise the user must pick a team.
          if (it.value.adminTeams.isSingleton()) {
            selectedTeam.value = it.value.adminTeams[0]
            nameAdminButtonEnabled.value = true
          }
        } else {
          isError.value = true
          isLoading.value = false
        }
      }
    }
    repository.fetchConfiguration(getApplication())
  }

  fun showMotivesChoice() {
    showMotiveChoiceDialog.invoke()
  }

  /**
   * Returns silently if no team is selected or its id is missing from UserDataManager.teams.
   * Otherwise it switches team and opens HomeActivity on the team tab with the player list.
   */
  fun nameAdmin() {
    val team = selectedTeam.value ?: return
    val teamFound = UserDataManager.teams.firstOrNull { it.id == team.id } ?: return
    UserDataManager.switchTeam(getApplication(), teamFound, false)
    getApplication<CalsaTorApp>().startActivity(Intent(getApplication(), HomeActivity::class.java).also {
      it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      it.putExtra("home_fragment_id", R.id.mi_team)
      it.putExtra("launch_player_list", true)
    })
    Toaster.toast(getApplication<CalsaTorApp>().getString(R.string.switched_team, teamFound.fullName), Toast.LENGTH_LONG)
  }

}
