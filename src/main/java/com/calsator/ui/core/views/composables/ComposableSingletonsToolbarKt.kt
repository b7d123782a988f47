/*
 * Supplies no-op composable slots for toolbar content, navigation, menu and row actions. It also
 * supplies preview content that shows three toolbar variants with the organization title.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calsator.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.BoxScope

internal object ComposableSingletonsToolbarKt {
    internal val emptyContent: @Composable BoxScope.() -> Unit = { }

    /**
     * Both Modifier-taking slots ignore the modifier they receive and draw nothing.
     */
    internal val emptyNavigationActions: @Composable (Modifier) -> Unit = { }

    internal val emptyMenuActions: @Composable (Modifier) -> Unit = { }

    internal val firstEmptyActions: @Composable RowScope.() -> Unit = { }

    internal val secondEmptyActions: @Composable RowScope.() -> Unit = { }

    /**
     * Shows three toolbars in order: one with the close icon, one with default settings, and one
     * with its divider turned off. Every menu action here does nothing.
     */
    internal val toolbarVariantsPreviewContent: @Composable ColumnScope.() -> Unit = {
        Toolbar(title = R.string.organization, menuAction = { }, icon = Icons.Default.Close)
        Toolbar(title = R.string.organization, menuAction = { })
        Toolbar(title = R.string.organization, showDivider = false, menuAction = { })
    }
}
