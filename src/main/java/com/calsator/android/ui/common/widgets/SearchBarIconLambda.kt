/*
 * Draws the filled search icon, the default searchBarIcon in ComposableSingletonsSearchBar.
 */
package com.calsator.android.ui.common.widgets

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search

/**
 * A null content description leaves the icon decorative.
 */
internal val SearchBarIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = null
    )
}
