/*
 * Shows the create-or-join team screen in the dark theme, passing it the launching intent's back
 * flag and wiring each choice to navigation, back handling or logout.
 */
package com.calsator.ui.features.onboarding.team.createorjoin

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.calsator.ui.core.themes.DarkTheme
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager

class CreateOrJoinTeamActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the launching intent has no "has_back" extra, this reads false and the screen gets
        // hasBack = false.
        val hasBack = intent.getBooleanExtra("has_back", false)
        setContent {
            DarkTheme {
                CreateOrJoinTeamScreen(
                    hasBack = hasBack,
                    onCreate = { NavigationManager.goTo(Destination.CREATE_TEAM) },
                    onJoin = { NavigationManager.goTo(Destination.JOIN_TEAM) },
                    onBack = { onBackPressedDispatcher.onBackPressed() },
                    onLogOut = { NavigationManager.startLogout(true) }
                )
            }
        }
    }
}
