/*
 * Gets the screen's view model, lets the view model close the activity, shows JoinTeamScreen under
 * DarkTheme and sends system back presses to the view model.
 */
package com.calsator.ui.features.onboarding.team.join

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.calsator.ui.core.themes.DarkTheme

class JoinTeamActivity : ComponentActivity() {

    private lateinit var viewModel: JoinTeamViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[JoinTeamViewModel::class.java]
        viewModel.requestFinish = { finish() }
        setContent {
            DarkTheme {
                JoinTeamScreen(viewModel)
            }
        }
        // This enabled callback replaces default back handling, so a back press no longer finishes
        // the activity by itself and handleBackPress decides.
        onBackPressedDispatcher.addCallback {
            viewModel.handleBackPress()
        }
    }
}
