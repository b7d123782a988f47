package com.calsator.ui.core.views.composables

import J.f0_2
import K.a_2
import L.f_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.calsator.ui.core.themes.lightGrey

/**
 * Holds composable lambdas as single shared instances, so each use passes the same object instead
 * of allocating a new one per call.
 */
internal object ComposableSingletonsSearchBarKt {
    @Suppress(names = ["PropertyName"])
    internal val `lambda-1`: @Composable () -> Unit = {
        BigLabel(
            text = 2132017756,
            color = lightGrey,
        )
    }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-2`: @Composable () -> Unit = {
        // Icon with only the image vector and a null content description
        f0_2.b(f_2.a(a_2.a), null, null, 0L, currentComposer, 48, 12)
    }
}
