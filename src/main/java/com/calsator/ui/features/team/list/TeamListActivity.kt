/*
 * Hosts the team list screen: it gets the view model, starts a background check for pending
 * invitations, sets the Compose content and records a page view.
 */
package com.calsator.ui.features.team.list

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.launchSafe

class TeamListActivity : AppCompatActivity() {
    private lateinit var viewModel: TeamListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider scoped to this activity returns the same TeamListViewModel across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(TeamListViewModel::class.java)
        // Defaults to false when the launching intent has no such extra.
        val upAsBack = intent.getBooleanExtra("up_as_back", false)

        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed and does not
        // delay setting the content.
        lifecycleScope.launchSafe {
            UserDataManager.checkForPendingInvitations()
        }
        setContent {
            TeamListScreen(viewModel, upAsBack) {
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the default back behaviour.
                onBackPressedDispatcher.onBackPressed()
            }
        }

        TrackingManager.trackPageView(Page.TEAM_LIST)
    }
}
