/*
 * Hosts the notification preferences Compose screen inside a TeamEndActivity and records a page
 * view when it is created. The view model reloads preferences in onResume, so the screen refreshes
 * on first start and on every return to the foreground.
 */
package com.calsator.ui.features.notification.preferences

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity

class NotificationsPreferencesActivity : TeamEndActivity() {
    private val viewModel: NotificationsPreferencesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NotificationsPreferencesScreen(
                onBackClick = {
                    onBackPressedDispatcher.onBackPressed()
                }
            )
        }
        TrackingManager.trackPageView(Page.SEE_NOTIFICATIONS_SETTINGS)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshPreferences()
    }
}
