package com.calsator.android.ui.common.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instance used by the toolbar.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsToolbar {
    /**
     * Built once and reused, so recompositions pass the same instance; the key must differ from
     * the search bar keys.
     */
    internal var lambda1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-985533062, false, ToolbarTitleLambda) as Function2<Composer, Int, Unit>
}
