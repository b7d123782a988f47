/*
 * Hosts the account details Compose screen and connects its view model to Android pickers.
 * onCreate gives the view model callbacks that open an image picker or a Material date picker, and
 * each picker sends its result back through didPickImage or didPickDate.
 */
package com.calsator.ui.features.account.details

import android.os.Bundle
import android.text.format.DateUtils
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.calsator.android.R
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.views.activities.teamend.picture.TeamEndPickerActivity
import java.util.Date

class AccountDetailsActivity : TeamEndPickerActivity() {

    lateinit var viewModel: AccountDetailsViewModel

    private fun launchDatePicker(date: Date) {
        val datePicker = MaterialDatePicker.Builder
            .datePicker()
            .setTheme(R.style.account_details_activity_style)
            .setSelection(date.time + DateUtils.DAY_IN_MILLIS / 2) // Add 12 hours
            .build()

        datePicker.addOnPositiveButtonClickListener {
            // A null selection is ignored, so the view model is not notified.
            datePicker.selection?.let { selection ->
                viewModel.didPickDate(Date(selection))
            }
        }

        datePicker.show(supportFragmentManager, "DatePicker")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider returns the same view model after a configuration change, so these
        // callbacks are set again on each onCreate and always point at the current activity.
        viewModel = ViewModelProvider(this).get(AccountDetailsViewModel::class.java)
        viewModel.launchAvatarEdit = {
            startImagePicking { file ->
                viewModel.didPickImage(file)
            }
        }
        viewModel.launchDatePicker = { date ->
            launchDatePicker(date)
        }

        setContent {
            AccountDetailsScreen(viewModel = viewModel) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        TrackingManager.trackPageView(Page.ACCOUNT_DETAILS)
    }
}
