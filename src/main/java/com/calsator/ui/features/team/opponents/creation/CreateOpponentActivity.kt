/*
 * Hosts the screen for creating or editing an opponent. It builds the view model, hands it any
 * opponent passed in the intent, shows the Compose screen, and lets the view model close the
 * activity after a save. A missing "opponent" extra means a new opponent is being created.
 */
package com.calsator.ui.features.team.opponents.creation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.calsator.domain.models.Opponent
import com.calsator.ui.core.extensions.screens.get
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity

class CreateOpponentActivity : TeamEndActivity() {

    private lateinit var viewModel: CreateOpponentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[CreateOpponentViewModel::class.java]
        viewModel.setCurrentOpponent(
            if (this.intent.hasExtra("opponent")) {
                this.intent.get("opponent", Opponent::class.java)
            }
            else {
                null
            })
        setContent {
            CreateOpponentScreen(
                viewModel,
                onBack = { onBackPressedDispatcher.onBackPressed() })
        }
        // The view model's lateinit onFinish is invoked after a successful save, so it is assigned
        // here in onCreate.
        viewModel.onFinish = { this@CreateOpponentActivity.finish() }
        TrackingManager.trackPageView(Page.OPPONENTS_CREATE)
    }
}
