/*
 * Lets the user pick a reason for deleting the team and sends the deletion request. On creation it
 * hides the content, shows the loader and fetches the team data. LaunchConfigRequestCallback
 * passes the result to handleConfigResult, which adds one radio button per delete reason. Checking
 * any reason enables the delete button, and tapping it opens DeleteTeamConfirmationDialog.
 * Confirming runs launchDeletion, which maps the checked button back to its reason and hands the
 * call to LaunchDeletionCallback. Both callbacks reach back into binding, so it must be set before
 * either request is enqueued.
 */
package com.calsator.android.team.deletion

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Label
import com.calsator.android.data.ws.response.TeamDataResponse
import com.calsator.android.databinding.ActivityDeleteTeamBinding
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager

class DeleteTeamActivity : TeamEndActivity() {

    /**
     * Internal so the two callback classes can switch the loader, content and error views on this
     * binding.
     */
    internal lateinit var binding: ActivityDeleteTeamBinding
    private lateinit var reasons: Array<Label>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityDeleteTeamBinding>(this, R.layout.activity_delete_team).apply {
            tvVisibility = View.GONE
            errorVisibility = View.GONE
            // Checking any reason enables deletion, and nothing in this class disables it again.
            radioGroup.setOnCheckedChangeListener { _, _ ->
                deleteButtonEnabled = true
            }
            deleteClickListener = View.OnClickListener { showDeleteConfirmation() }
        }
        launchConfigRequest()

        TrackingManager.trackPageView(this, Page.DELETE_TEAM)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    internal fun handleConfigResult(response: TeamDataResponse) {
        binding.apply {
            loaderVisibility = View.GONE
            contentVisibility = View.VISIBLE
        }
        // Kept so launchDeletion can turn a checked button id back into the reason's slug and spot
        // the last reason.
        reasons = response.deleteReasons
        reasons.forEachIndexed { index, label ->
            val reasonButton = RadioButton(this).apply {
                text = label.name
                // Button ids are the reason index offset by 1000
                id = index + 1000
                // The last reason shows the free-text field when checked
                if (index == reasons.size - 1) {
                    setOnCheckedChangeListener { _, isChecked ->
                        binding.tvVisibility = if (isChecked) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            }
            binding.radioGroup.addView(reasonButton, RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun launchConfigRequest() {
        binding.apply {
            contentVisibility = View.GONE
            loaderVisibility = View.VISIBLE
        }
        NetworkManager.teamAPI.getTeamsData().apply {
            val url = request().url.toString()
            enqueue(LaunchConfigRequestCallback(true, url, null, this@DeleteTeamActivity, this@DeleteTeamActivity, this@DeleteTeamActivity))
        }
    }

    private fun launchDeletion() {
        // Undoes the 1000 offset, so a button id of 1002 gives reason index 2. With nothing
        // checked the id is -1, giving -1001, which the range check below rejects along with any
        // id outside the reason list.
        val selection: Int = binding.radioGroup.checkedRadioButtonId - 1000
        if (selection > -1 && selection < reasons.size) {
            var reason = ""
            // Only the last reason sends the typed text, and every other reason sends an empty
            // string.
            if (selection == reasons.size - 1) {
                reason = binding.tilReason.editText?.text.toString()
            }
            // LaunchDeletionCallback hides this loader only on a network failure or an
            // unsuccessful response.
            binding.loaderVisibility = View.VISIBLE
            NetworkManager.teamAPI.deleteTeam(slug = reasons[selection].slug, reason = reason).apply {
                val url = request().url.toString()
                enqueue(LaunchDeletionCallback(true, url, null, this@DeleteTeamActivity, this@DeleteTeamActivity))
            }
        }
    }

    private fun showDeleteConfirmation() {
        DeleteTeamConfirmationDialog().apply {
            onConfirm = { launchDeletion() }
        }.show(supportFragmentManager, DeleteTeamConfirmationDialog::class.java.simpleName)

        TrackingManager.trackPageView(this, Page.DELETE_TEAM_CONFIRMATION)
    }
}
