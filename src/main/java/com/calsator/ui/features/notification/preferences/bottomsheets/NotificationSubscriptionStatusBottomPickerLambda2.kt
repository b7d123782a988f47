/*
 * Shows a Loader inside an AnimatedVisibilityScope, with the same end padding as the check icon in
 * NotificationSubscriptionStatusBottomPickerLambda1.
 */
package com.calsator.ui.features.notification.preferences.bottomsheets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.views.composables.Loader

/**
 * The padding comes before the width, so the Loader itself is spacingLarge wide and its total
 * footprint is twice spacingLarge.
 */
@Suppress("ktlint")
val NotificationSubscriptionStatusBottomPickerLambda2: @Composable AnimatedVisibilityScope.() -> Unit =
    {
        Loader(
            modifier =
                Modifier
                    .padding(end = spacingLarge)
                    .width(spacingLarge))
    }
