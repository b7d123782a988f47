/*
 * Previews NotificationSubscriptionBottomSheet as a team preview, with the current status set to
 * SUBSCRIBED.
 */
package com.calsator.ui.features.notification.preferences.bottomsheets

import androidx.compose.runtime.Composable
import com.calsator.domain.models.notification.NotificationSubscription
import androidx.compose.foundation.layout.BoxScope

/**
 * The lambda runs in BoxScope, and its onDismiss callback discards the selected option, so
 * dismissing has no effect here.
 */
@Suppress("ktlint")
val NotificationSubscriptionPreviewLambda3: @Composable BoxScope.() -> Unit =
    {
        NotificationSubscriptionBottomSheet(
            isTeamPreview = true,
            currentStatus = NotificationSubscription.SUBSCRIBED,
            onDismiss = NotificationSubscriptionPreviewLambda3Callback)
    }
