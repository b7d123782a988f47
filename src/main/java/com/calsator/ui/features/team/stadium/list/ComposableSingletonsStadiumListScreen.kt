/*
 * Holds one composable lambda, kept in a mutable internal property, that draws the filled Add icon
 * with no content description.
 */
package com.calsator.ui.features.team.stadium.list

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

object ComposableSingletonsStadiumListScreen {
    internal var addIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, contentDescription = null)
    }
}
