/*
 * Hosts the Compose delete-account screen and the motive picker. The ViewModel gets a callback
 * that opens a dialog of motive names, and each tap reports the index, the name and a last-entry
 * flag back to it. The page view is tracked once, on creation.
 */
package com.calsator.android.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager

class DeleteAccountActivity : TeamEndActivity() {

    private lateinit var viewModel: DeleteAccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[DeleteAccountViewModel::class.java]
        setContent {
            DeleteAccountScreen(viewModel) { onBackPressed() }
        }
        viewModel.showMotiveChoiceDialog = {
            showMotiveChoices()
        }
        TrackingManager.trackPageView(this, Page.DELETE_ACCOUNT);
    }

    private fun showMotiveChoices() {
        val motives = viewModel.motives.map { it.name }
        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme_Material)
            .setItems(motives.toTypedArray()) { dialog, which ->
                viewModel.didChooseMotive(which, motives[which], which == motives.size - 1)
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
