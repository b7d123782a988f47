package com.calsator.ui.core.views.composables

import K.a_2
import L.f_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calsator.R
import z.I_2
import z.d_2

/**
 * Shared lambda instances for toolbar slots; the empty ones stand for slots with no content.
 */
internal object ComposableSingletonsToolbarKt {
    @Suppress(names = ["PropertyName"])
    internal val `lambda-1`: @Composable d_2.() -> Unit = { }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-2`: @Composable (Modifier) -> Unit = { }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-3`: @Composable (Modifier) -> Unit = { }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-4`: @Composable I_2.() -> Unit = { }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-5`: @Composable I_2.() -> Unit = { }

    /**
     * Shows three toolbar variants stacked: with an explicit icon, with the default icon, and
     * without a divider.
     */
    @Suppress(names = ["PropertyName"])
    internal val `lambda-6`: @Composable ColumnScope.() -> Unit = {
        Toolbar(title = R.string.organization, menuAction = { }, icon = f_2.a(a_2.a))
        Toolbar(title = R.string.organization, menuAction = { })
        Toolbar(title = R.string.organization, showDivider = false, menuAction = { })
    }
}
