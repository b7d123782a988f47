/*
 * Holds one shared composable lambda that draws a white close icon, so callers reuse a single
 * instance instead of creating a new lambda on each composition.
 */
package com.calsator.ui.features.onboarding.team.creation.content

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color

@Suppress("ObjectPropertyName")
internal object ComposableSingletonsAgeKt {
    /**
     * The lambda is created untracked because its block captures no values and reads no state that
     * could require recomposing it.
     */
    val closeIcon =
        composableLambdaInstance(
            key = -38970563,
            tracked = false,
        ) @Composable {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "",
                tint = Color.White,
            )
        }
}
