package com.calsator.ui.features.team.list

import A.LazyItemScope
import J.f0_2
import K.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.calsator.ui.core.views.composables.SectionHeader

/**
 * Holds the screen's composable lambdas as single shared instances, so the same lambda object is
 * reused instead of being recreated.
 */
object `ComposableSingletons$TeamListScreenKt` {
    // Icon without content description, default modifier and tint
    internal var `lambda-1`: @Composable () -> Unit = {
        f0_2.b(L.a_2.a(a_2.a), null, null, 0L, currentComposer, 48, 12)
    }

    /**
     * Header rows for the lazy list, each taking its title from a string resource id.
     */
    internal var `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(titleRes = 2132019036)
    }

    internal var `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(titleRes = 2132018228)
    }
}
