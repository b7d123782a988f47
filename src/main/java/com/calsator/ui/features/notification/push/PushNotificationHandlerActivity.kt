/*
 * Handles a tapped push notification and then closes itself. It reads the
 * PushNotificationContainer from the intent's "notification_holder" extra and passes it to
 * RoutingManager. If the extra is missing, it navigates home instead.
 */
package com.calsator.ui.features.notification.push

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calsator.ui.core.extensions.screens.tryToGet
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.core.views.navigation.RoutingManager

class PushNotificationHandlerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.tryToGet("notification_holder", PushNotificationContainer::class.java)?.let {
            RoutingManager.handlePushNotification(this, it)
        }?: kotlin.run {
            NavigationManager.goTo(Destination.HOME, true)
        }

        // The activity finishes whichever branch ran.
        finish()
    }
}
