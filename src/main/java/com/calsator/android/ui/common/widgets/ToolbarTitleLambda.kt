/*
 * Draws the filled back-arrow icon, the default toolbarTitle in ComposableSingletonsToolbar.
 */
package com.calsator.android.ui.common.widgets

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack

/**
 * Stateless, so every composition draws the same arrow.
 */
internal val ToolbarTitleLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = ""
    )
}
