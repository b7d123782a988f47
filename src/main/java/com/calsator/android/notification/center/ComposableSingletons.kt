/*
 * Keeps two composable lambdas in one object so every caller reuses the same instances: a
 * lazy-list item that shows ExtraLoader, and a row label with the delete text in medium weight.
 */
package com.calsator.android.notification.center

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calsator.android.R
import com.calsator.android.ui.common.widgets.RegularLabel
import androidx.compose.ui.text.font.FontWeight

internal object ComposableSingletons {
    val extraLoaderItem: @Composable LazyItemScope.() -> Unit = {
        ExtraLoader()
    }
    val deleteLabel: @Composable RowScope.() -> Unit = {
        RegularLabel(
            textRes = R.string.action_delete,
            fontWeight = FontWeight.Medium,
        )
    }
}
