/*
 * Shows the opponents list as a Compose screen: onCreate gets the view model, hands it to
 * OpponentsScreen with a back callback, then logs a page view, and onDestroy tells the view model.
 */
package com.calsator.android.team.opponents.list

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager

class OpponentsActivity : TeamEndActivity() {

    private lateinit var viewModel: OpponentsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so a configuration change gets back the same view model.
        viewModel = ViewModelProvider(this)[OpponentsViewModel::class.java]
        setContent {
            OpponentsScreen(
                viewModel,
                {
                    onBackPressed()
                }
            )
        }
        TrackingManager.trackPageView(this, Page.OPPONENTS_LIST)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also runs when a configuration change recreates the activity.
        viewModel.activityWillBeDestroyed()
    }
}
