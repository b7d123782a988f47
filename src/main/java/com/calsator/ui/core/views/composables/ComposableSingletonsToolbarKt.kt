package com.calsator.ui.core.views.composables

import androidx.compose.material.icons.Icons
import L.f_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calsator.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.BoxScope

/**
 * Shared lambda instances for toolbar slots; the empty ones stand for slots with no content.
 */
internal object ComposableSingletonsToolbarKt {
    @Suppress(names = ["PropertyName"])
    internal val `lambda-1`: @Composable BoxScope.() -> Unit = { }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-2`: @Composable (Modifier) -> Unit = { }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-3`: @Composable (Modifier) -> Unit = { }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-4`: @Composable RowScope.() -> Unit = { }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-5`: @Composable RowScope.() -> Unit = { }

    /**
     * Shows three toolbar variants stacked: with an explicit icon, with the default icon, and
     * without a divider.
     */
    @Suppress(names = ["PropertyName"])
    internal val `lambda-6`: @Composable ColumnScope.() -> Unit = {
        Toolbar(title = R.string.organization, menuAction = { }, icon = f_2.a(Icons.Default))
        Toolbar(title = R.string.organization, menuAction = { })
        Toolbar(title = R.string.organization, showDivider = false, menuAction = { })
    }
}
