/*
 * Loads the team deletion reasons, shows them as radio buttons, and after the user confirms in
 * DeleteTeamConfirmationDialog sends the chosen reason to delete the team. onCreate wires the
 * listeners and calls launchConfigRequest, whose success path calls handleConfigResult to store
 * reasons and build one button per reason. The delete button opens the dialog, and its onConfirm
 * runs launchDeletion, which turns the checked button id back into an index into reasons. The
 * reasons field is set only in handleConfigResult and read only in launchDeletion, and the three
 * visibility flags on binding switch between loader, content and error.
 */
package com.calsator.ui.features.team.deletion

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import com.calsator.android.R
import com.calsator.android.databinding.ActivityDeleteTeamBinding
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Label
import com.calsator.data.remote.dtos.responses.TeamDataResponse
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity

class DeleteTeamActivity : TeamEndActivity() {
    private lateinit var binding: ActivityDeleteTeamBinding
    private lateinit var reasons: List<Label>

    /**
     * Hides the loader, shows the content and appends one button per reason in list order, so a
     * button's position matches its index in reasons.
     */
    private fun handleConfigResult(response: TeamDataResponse) {
        binding.loaderVisibility = View.GONE
        binding.contentVisibility = View.VISIBLE

        val reasons = response.deleteReasons

        this.reasons = reasons

        for ((i, reason) in reasons.withIndex()) {
            val button = RadioButton(this).apply {
                text = reason.name
                // Radio button ids are the reason index offset by 1000
                id = i + 1000

                // Only the last reason toggles the free-text field; with three reasons, the button
                // with id 1002 (index 2) shows it when checked and hides it when unchecked.
                if (i == reasons.size - 1) {
                    setOnCheckedChangeListener { _, isChecked ->
                        binding.tvVisibility = if (isChecked) View.VISIBLE else View.GONE
                    }
                }
            }
            binding.radioGroup.addView(button, RadioGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }

    private fun launchConfigRequest() {
        binding.contentVisibility = View.GONE
        binding.loaderVisibility = View.VISIBLE
        fetchData(
            wsCall = { NetworkManager.teamAPI.getTeamsData() },
            wsCallback = { result ->
                result.onSuccess { handleConfigResult(it) }
                result.onFailure { binding.loaderVisibility = View.GONE; binding.errorVisibility = View.VISIBLE }
            }
        )
    }

    private fun launchDeletion() {
        // Undoes the id offset: a checked id of 1001 gives index 1, and with nothing checked the
        // id is -1, giving -1001.
        val selectedId = binding.radioGroup.checkedRadioButtonId - 1000

        // Any id outside 1000 to 1000 + reasons.size - 1 is ignored, so nothing is sent.
        if (selectedId <= -1 || selectedId >= reasons.size) return
        // Typed text is sent only for the last reason, the one that shows the field; for every
        // other reason otherName is an empty string.
        val reason = if (selectedId == reasons.size - 1) binding.tilReason.editText?.text.toString() else ""

        binding.loaderVisibility = View.VISIBLE
        fetchData (
            wsCall = { NetworkManager.teamAPI.deleteTeam(reason = reasons[selectedId].slug, otherName = reason) },
            wsCallback = { result ->
                result.onSuccess { UserDataManager.updateRequiredInformation(true, true) }
                result.onFailure { binding.loaderVisibility = View.GONE }
            }
        )
    }

    private fun showDeleteConfirmation() {
        DeleteTeamConfirmationDialog().apply {
            onConfirm = {
                launchDeletion()
            }
        }.show(supportFragmentManager, DeleteTeamConfirmationDialog::class.java.simpleName)
        // Records a confirmation page view each time the dialog is shown.
        TrackingManager.trackPageView(Page.DELETE_TEAM_CONFIRMATION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_delete_team)
        binding.tvVisibility = View.GONE
        binding.errorVisibility = View.GONE

        // The delete button is enabled as soon as any reason is checked.
        binding.radioGroup.setOnCheckedChangeListener { _, _ -> binding.deleteButtonEnabled = true }

        binding.deleteClickListener = OnClickListener { showDeleteConfirmation() }

        launchConfigRequest()
        TrackingManager.trackPageView(Page.DELETE_TEAM)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow acts like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
