package com.calsator.ui.features.onboarding.team.creation.content

import androidx.compose.material.icons.Icons
import L.f_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color

/**
 * Holds a composable lambda created once with tracked set to false, so it is shared rather than
 * rebuilt on each recomposition.
 */
@Suppress("ObjectPropertyName")
internal object `ComposableSingletons$AgeKt` {
    val `lambda-1` =
        composableLambdaInstance(
            key = -38970563,
            tracked = false,
        ) @Composable {
            // The empty content description leaves this icon without a spoken label for
            // accessibility services.
            Icon(
                imageVector = f_2.a(Icons.Default),
                contentDescription = "",
                tint = Color.White,
            )
        }
}
