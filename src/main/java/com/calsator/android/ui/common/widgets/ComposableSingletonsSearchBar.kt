package com.calsator.android.ui.common.widgets

import androidx.compose.runtime.Composable

// Shared composable lambda instances used by the search bar.
object ComposableSingletonsSearchBar {
    internal var lambda1: @Composable () -> Unit = SearchBarHintLambda

    internal var lambda2: @Composable () -> Unit = SearchBarIconLambda
}
