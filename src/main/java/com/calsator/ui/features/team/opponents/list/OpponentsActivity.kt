/*
 * Hosts the opponents list screen. It gets the OpponentsViewModel, renders OpponentsScreen with
 * back clicks sent through the back dispatcher, and logs a page view on each creation.
 */
package com.calsator.ui.features.team.opponents.list

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity

class OpponentsActivity : TeamEndActivity() {

    private lateinit var viewModel: OpponentsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[OpponentsViewModel::class.java]
        setContent {
            OpponentsScreen(viewModel = viewModel, onBackButtonClicked = { onBackPressedDispatcher.onBackPressed() })
        }
        TrackingManager.trackPageView(Page.OPPONENTS_LIST)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Switches the view model into a loading state, either a busy flag over the current list
        // or InitialLoading.
        viewModel.activityWillBeDestroyed()
    }
}
