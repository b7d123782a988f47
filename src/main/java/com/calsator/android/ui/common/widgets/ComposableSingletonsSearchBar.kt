package com.calsator.android.ui.common.widgets

import androidx.compose.runtime.Composable

// Shared composable lambda instances used by the search bar.
object ComposableSingletonsSearchBar {
    internal var searchBarHint: @Composable () -> Unit = SearchBarHintLambda

    internal var searchBarIcon: @Composable () -> Unit = SearchBarIconLambda
}
