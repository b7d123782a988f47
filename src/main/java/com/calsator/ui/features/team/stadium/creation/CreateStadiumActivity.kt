/*
 * Runs the screen for creating or editing a stadium. onCreate builds the view model, passes it the
 * optional "stadium" extra, shows CreateStadiumScreen and makes the view model's onFinish close
 * this activity. When the Places autocomplete screen returns a result, handleActivityResult writes
 * the picked address into the view model's address field.
 */
package com.calsator.ui.features.team.stadium.creation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.libraries.places.widget.Autocomplete
import com.calsator.domain.models.Stadium
import com.calsator.ui.core.extensions.screens.get
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity

class CreateStadiumActivity : TeamEndActivity() {
    private lateinit var viewModel: CreateStadiumViewModel

    override fun handleActivityResult(result: ActivityResult) {
        super.handleActivityResult(result)

        // Address picked through the Places autocomplete screen
        if (result.data != null && result.resultCode == RESULT_OK) {
            val place = Autocomplete.getPlaceFromIntent(result.data!!)
            // If the chosen place has no address, the field is cleared instead of keeping its
            // previous text.
            viewModel.address.value = place.address ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[CreateStadiumViewModel::class.java]

        // Without the extra, the view model gets null and the screen opens in create mode.
        val stadium = if (this.intent.hasExtra("stadium")) this.intent.get<Stadium>("stadium") else null
        viewModel.setCurrentStadium(stadium)

        setContent {
            CreateStadiumScreen(
                viewModel = viewModel,
                onBack = { onBackPressedDispatcher.onBackPressed() }
            )
        }

        // The view model calls this only after a successful save, so it is set before any user
        // action can trigger a save.
        viewModel.onFinish = { this.finish() }
        TrackingManager.trackPageView(Page.STADIUM_CREATE)
    }

}
