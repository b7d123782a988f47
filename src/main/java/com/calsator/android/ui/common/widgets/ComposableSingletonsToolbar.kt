package com.calsator.android.ui.common.widgets

import androidx.compose.runtime.Composable

// Shared composable lambda instance used by the toolbar.
object ComposableSingletonsToolbar {
    /**
     * Built once and reused, so recompositions pass the same instance.
     */
    internal var toolbarTitle: @Composable () -> Unit = ToolbarTitleLambda
}
