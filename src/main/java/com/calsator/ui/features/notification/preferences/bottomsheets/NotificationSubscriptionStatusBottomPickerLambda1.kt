/*
 * Draws the default Material check icon, tinted with the theme's success colour, with spacingLarge
 * of padding on its end side.
 */
package com.calsator.ui.features.notification.preferences.bottomsheets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.success

/**
 * Because the receiver is AnimatedVisibilityScope, this content is meant for an AnimatedVisibility
 * block, which animates the icon in and out.
 */
@Suppress("ktlint")
val NotificationSubscriptionStatusBottomPickerLambda1: @Composable AnimatedVisibilityScope.() -> Unit =
    {
        Image(
            imageVector = Icons.Default.Check,
            contentDescription = "",
            modifier =
                Modifier
                    .padding(end = spacingLarge),
            colorFilter = ColorFilter.tint(success))
    }
