/*
 * Shows a Compose screen that explains notifications and closes itself once the user acts.
 * Activating below Android 13 opens the system notification settings and finishes at once. From
 * Android 13 on, it tells NotificationWarningManager a request was launched, asks for
 * POST_NOTIFICATIONS, and the launcher callback finishes the activity. NotificationWarningManager
 * is also told on every onCreate that the explanation was shown.
 */
package com.calsator.ui.features.notification.explanation

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import com.calsator.ui.core.utils.doDelayed
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.notification.warning.NotificationWarningManager

class NotificationExplanationActivity : ComponentActivity() {
    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * AndroidX requires; a denial is recorded and the activity finishes after doDelayed(300),
     * while a grant finishes immediately.
     */
    private val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted == false) {
            NotificationWarningManager.permissionWasDenied()
            doDelayed(300) {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NotificationExplanationScreen(
                onActivate = {
                    // The runtime notification permission only exists from Android 13 on, where
                    // the request's answer closes the activity.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        NavigationManager.openNotificationSettings()
                        finish()
                    } else {
                        NotificationWarningManager.didLaunchNotificationRequest()
                        permissionsLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                },
                onSkip = {
                    finish()
                }
            )
        }
        // Runs after setContent on every onCreate, so a recreated activity reports the explanation
        // as shown again.
        NotificationWarningManager.didShowNotificationExplanation()
    }
}
