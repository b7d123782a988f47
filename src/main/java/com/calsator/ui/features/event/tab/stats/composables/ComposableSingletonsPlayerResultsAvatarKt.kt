/*
 * Stacks three PlayerResultsAvatar calls in a Column so that each podium rank can be previewed.
 */
package com.calsator.ui.features.event.tab.stats.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

object ComposableSingletonsPlayerResultsAvatarKt {

    // Preview content: one avatar per podium rank
    internal val podiumAvatarsPreview: @Composable () -> Unit = {
        Column {
            // Each call passes an empty first argument, a name and a rank from 1 to 3, and the
            // names get longer down the list.
            PlayerResultsAvatar("", "Alex Sample", 1)
            PlayerResultsAvatar("", "Robin Example", 2)
            PlayerResultsAvatar("", "Charlie Lou Placeholder", 3)
        }
    }
}
