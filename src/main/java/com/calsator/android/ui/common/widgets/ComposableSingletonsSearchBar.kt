package com.calsator.android.ui.common.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the search bar.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsSearchBar {
    /**
     * Each integer is this lambda's group key and must stay unique and stable; false means the
     * composer does not track it.
     */
    internal var lambda1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-985531781, false, SearchBarHintLambda) as Function2<Composer, Int, Unit>

    /**
     * Distinct key from lambda1, so the two slots are never confused.
     */
    internal var lambda2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-985531148, false, SearchBarIconLambda) as Function2<Composer, Int, Unit>
}
